/*
 * Resolves the result layout's player view, thumbnail and thumbnail background once from the root
 * and keeps them in final fields. bind expects the layout's root itself: any view that is not a
 * FrameLayout fails the cast.
 */
package ixvelio.app.remove.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.media3.ui.PlayerView;
import ixvelio.app.remove.R;

/**
 * Binding of layout fragment_anime_video_result (a result video over its thumbnail).
 */
public final class FragmentAnimeVideoResultBinding {
    public final FrameLayout root;
    public final PlayerView playerView;
    public final View thumbnailBackground;
    public final ImageView thumbnail;

    private FragmentAnimeVideoResultBinding(FrameLayout root) {
        this.root = root;
        // An id missing from the layout leaves its field null instead of failing here.
        this.playerView = root.findViewById(R.id.player_view);
        this.thumbnailBackground = root.findViewById(R.id.thumbnail_background);
        this.thumbnail = root.findViewById(R.id.thumbnail);
    }

    public static FragmentAnimeVideoResultBinding bind(View view) {
        return new FragmentAnimeVideoResultBinding((FrameLayout) view);
    }
}

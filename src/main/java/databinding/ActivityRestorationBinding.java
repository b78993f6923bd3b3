/*
 * Holds the restoration result screen's views, each found by id once when the binding is built
 * from an inflated LinearLayout. The constructor is private, so inflate is the only way in. The
 * nested share row gets its own binding from the view under layoutAnimeResultShare.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import ixvelio.app.remove.R;

/**
 * Binding of layout activity_restoration (the restoration result screen).
 */
public final class ActivityRestorationBinding {
    public final LinearLayout root;
    public final TextView imgBack;
    public final TextView save;
    public final FrameLayout mediaContainer;
    public final View blockView;
    public final TextView btnRetry;
    public final TextView imageOnly;
    public final TextView videoEffect;
    public final LayoutAnimeResultShareBinding layoutAnimeResultShare;

    private ActivityRestorationBinding(LinearLayout root) {
        this.root = root;
        this.imgBack = root.findViewById(R.id.imgBack);
        this.save = root.findViewById(R.id.save);
        this.mediaContainer = root.findViewById(R.id.media_container);
        this.blockView = root.findViewById(R.id.blockView);
        this.btnRetry = root.findViewById(R.id.btnRetry);
        this.imageOnly = root.findViewById(R.id.imageOnly);
        this.videoEffect = root.findViewById(R.id.videoEffect);
        // The layout must contain layoutAnimeResultShare, because bind casts the found view and
        // then calls findViewById on it.
        this.layoutAnimeResultShare = LayoutAnimeResultShareBinding.bind(root.findViewById(R.id.layoutAnimeResultShare));
    }

    public static ActivityRestorationBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must place root itself.
        // The cast needs the layout's root to be a LinearLayout.
        return new ActivityRestorationBinding((LinearLayout) inflater.inflate(R.layout.activity_restoration, null, false));
    }
}

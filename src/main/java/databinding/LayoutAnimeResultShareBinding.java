/*
 * Wraps an already inflated share row and finds its five share buttons by id once, when bind is
 * called.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import ixvelio.app.remove.R;

/**
 * Binding of layout layout_anime_result_share (the share buttons under a result).
 */
public final class LayoutAnimeResultShareBinding {
    public final LinearLayout root;
    public final TextView ivMessage;
    public final TextView btnFacebook;
    public final TextView ivZalo;
    public final TextView tvWhatsApp;
    public final TextView tvShare;

    private LayoutAnimeResultShareBinding(LinearLayout root) {
        this.root = root;
        this.ivMessage = root.findViewById(R.id.ivMessage);
        this.btnFacebook = root.findViewById(R.id.btnFacebook);
        this.ivZalo = root.findViewById(R.id.ivZalo);
        this.tvWhatsApp = root.findViewById(R.id.tvWhatsApp);
        this.tvShare = root.findViewById(R.id.tvShare);
    }

    /**
     * Casts the given view to LinearLayout, so it must be the share row's non-null root.
     * ActivityRestorationBinding passes the view it finds under layoutAnimeResultShare.
     */
    public static LayoutAnimeResultShareBinding bind(View view) {
        return new LayoutAnimeResultShareBinding((LinearLayout) view);
    }
}

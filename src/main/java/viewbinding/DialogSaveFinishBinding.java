/*
 * Inflates dialog_save_finish with no parent, then looks up each field by id in the private
 * constructor: the close, new, share, home and unlock actions, the result image with its size
 * text, the services list and the mini ad. inflate is the only way to get an instance.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import com.airbnb.epoxy.EpoxyRecyclerView;
import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.MiniNativeAdView;

/**
 * Binding of layout dialog_save_finish (the popup shown once an image is saved).
 */
public final class DialogSaveFinishBinding {
    public final ConstraintLayout root;
    public final View statusBar;
    /**
     * The scroll container that holds the popup's content below the status bar view.
     */
    public final NestedScrollView contentLayout;
    public final ImageButton btnClose;
    public final ImageView imgResult;
    public final TextView tvOutputSize;
    /**
     * vNew, tvShare, btnHome and unlockPro are all TextViews used as actions, so a caller wires
     * them by field name and not by type.
     */
    public final TextView vNew;
    public final TextView tvShare;
    public final TextView btnHome;
    public final TextView unlockPro;
    public final EpoxyRecyclerView rvServices;
    public final View viewDivider;
    public final MiniNativeAdView miniNativeAd;

    /**
     * None of these lookups is checked, so an id that is absent from dialog_save_finish leaves its
     * field null instead of failing here.
     */
    private DialogSaveFinishBinding(ConstraintLayout root) {
        this.root = root;
        this.statusBar = root.findViewById(R.id.statusBar);
        this.contentLayout = root.findViewById(R.id.contentLayout);
        this.btnClose = root.findViewById(R.id.btnClose);
        this.imgResult = root.findViewById(R.id.imgResult);
        this.tvOutputSize = root.findViewById(R.id.tvOutputSize);
        this.vNew = root.findViewById(R.id.vNew);
        this.tvShare = root.findViewById(R.id.tvShare);
        this.btnHome = root.findViewById(R.id.btnHome);
        this.unlockPro = root.findViewById(R.id.unlockPro);
        this.rvServices = root.findViewById(R.id.rvServices);
        this.viewDivider = root.findViewById(R.id.viewDivider);
        this.miniNativeAd = root.findViewById(R.id.miniNativeAd);
    }

    public static DialogSaveFinishBinding inflate(LayoutInflater inflater) {
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout. With
        // a null parent the root's layout_ params are not applied until a container adds it.
        return new DialogSaveFinishBinding((ConstraintLayout) inflater.inflate(R.layout.dialog_save_finish, null, false));
    }
}

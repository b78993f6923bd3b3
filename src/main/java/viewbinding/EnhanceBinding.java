package viewbinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of the enhance screen: the enhance model choices and the 2x/4x factor controls,
 * the header and footer the tutorials line up with, and the zoom buttons. */
public final class EnhanceBinding {

    public final ConstraintLayout root;
    public final View firstModelOption;
    public final View secondModelOption;
    public final View toggleButton;
    public final View btnZoom2x;
    public final View btnZoom4x;
    public final View headerView;
    public final View footerView;
    public final View zoomInButton;
    public final View zoomOutButton;

    public EnhanceBinding(
            ConstraintLayout root,
            View firstModelOption,
            View secondModelOption,
            View toggleButton,
            View btnZoom2x,
            View btnZoom4x,
            View headerView,
            View footerView,
            View zoomInButton,
            View zoomOutButton) {
        this.root = root;
        this.firstModelOption = firstModelOption;
        this.secondModelOption = secondModelOption;
        this.toggleButton = toggleButton;
        this.btnZoom2x = btnZoom2x;
        this.btnZoom4x = btnZoom4x;
        this.headerView = headerView;
        this.footerView = footerView;
        this.zoomInButton = zoomInButton;
        this.zoomOutButton = zoomOutButton;
    }
}

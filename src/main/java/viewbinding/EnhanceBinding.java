package viewbinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of the enhance screen: the enhance model choices and the 2x/4x factor controls. */
public final class EnhanceBinding {

    public final ConstraintLayout root;
    public final View firstModelOption;
    public final View secondModelOption;
    public final View toggleButton;
    public final View btnZoom2x;
    public final View btnZoom4x;

    public EnhanceBinding(
            ConstraintLayout root,
            View firstModelOption,
            View secondModelOption,
            View toggleButton,
            View btnZoom2x,
            View btnZoom4x) {
        this.root = root;
        this.firstModelOption = firstModelOption;
        this.secondModelOption = secondModelOption;
        this.toggleButton = toggleButton;
        this.btnZoom2x = btnZoom2x;
        this.btnZoom4x = btnZoom4x;
    }
}

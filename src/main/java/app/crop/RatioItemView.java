/*
 * Frame layout showing one crop-ratio choice. It inflates the ratio item layout, binds its icon,
 * icon container and title, and stores the ratio, selection flag and click listener that callers
 * set. The icon size is 32 dp converted to pixels once at construction. The setters shown only
 * store values and trigger no redraw.
 */
package app.crop;

import ab.RatioItemViewBinding;
import ab.ScreenUtils;
import shared.ViewBindings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ixvelio.app.remove.R;

import kotlin.jvm.internal.Intrinsics;

public final class RatioItemView extends FrameLayout {
    public final RatioItemViewBinding binding;
    public View.OnClickListener clickListener;
    public final int iconSize;
    public boolean itemSelected;
    public CropRatio ratio;

    public RatioItemView(Context context) {
        super(context, null);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflated with attachToRoot false and then added by hand, so the layout's root becomes
        // this view's single child.
        View inflate = LayoutInflater.from(context).inflate(R.layout.ratio_item_view, this, false);
        addView(inflate);
        // i tracks the ID being looked up (icon, then icon_layout, then title), so the exception
        // below names the first view that was not found.
        int i = R.id.icon;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.icon);
        if (appCompatImageView != null) {
            i = R.id.icon_layout;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.icon_layout);
            if (frameLayout != null) {
                // The root ConstraintLayout is passed twice, as the binding root and as a named
                // field.
                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                i = R.id.title;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.title);
                if (textView != null) {
                    this.binding = new RatioItemViewBinding(constraintLayout, appCompatImageView, frameLayout, constraintLayout, textView);
                    this.iconSize = ScreenUtils.dpToPx(context, 32);
                    return;
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        // Construction fails outright rather than leaving binding unset.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    /**
     * setRatio must be called before this, otherwise UninitializedPropertyAccessException is
     * thrown.
     */
    public final CropRatio getRatio() {
        CropRatio cropRatio = this.ratio;
        if (cropRatio != null) {
            return cropRatio;
        }
        Intrinsics.throwUninitializedPropertyAccessException("ratio");
        throw null;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final void setItemSelected(boolean selected) {
        this.itemSelected = selected;
    }

    public final void setRatio(CropRatio cropRatio) {
        // Null is rejected, so once ratio is set it stays non-null.
        Intrinsics.checkNotNullParameter(cropRatio, "<set-?>");
        this.ratio = cropRatio;
    }
}

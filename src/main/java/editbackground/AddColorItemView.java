/*
 * Builds a card view that inflates add_color_item_view into itself and styles it with default card
 * elevation, the margin_3 corner radius and the theme's touch-feedback foreground. The click
 * listener is only kept in a field here: AddColorItemViewModel_ writes it during bind and attaches
 * it as the view's OnClickListener in handlePostBind.
 */
package editbackground;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import shared.ViewBindings;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;

import ixvelio.app.remove.R;

public final class AddColorItemView extends CardView {

    /**
     * Setting this alone does not make the card clickable; it takes effect only when the model's
     * post-bind step passes it to setOnClickListener.
     */
    public View.OnClickListener clickListener;

    public AddColorItemView(Context context) {
        super(context, null);

        Intrinsics.checkNotNullParameter(context, "context");

        LayoutInflater.from(context).inflate(R.layout.add_color_item_view, this);

        // Fails fast with the full resource name when the inflated layout lacks image_view; the
        // found view is used only for this check.
        ShapeableImageView viewById = (ShapeableImageView) ViewBindings.findChildViewById(this, R.id.image_view);
        if (viewById == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(R.id.image_view)));
        }

        setCardElevation(getResources().getDimensionPixelSize(R.dimen.card_elevation_default));
        setRadius(getResources().getDimensionPixelSize(R.dimen.margin_3));
        
        TypedValue outValue = new TypedValue();
        // Passing true follows references, so resourceId names a drawable that
        // ContextCompat.getDrawable can load as the foreground.
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);

        setForeground(ContextCompat.getDrawable(context, outValue.resourceId));
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }
}

/*
 * Builds the large add-photo card: it inflates add_photo_item_view_large, lies flat with zero
 * elevation, and uses the radius_6dp corner, a theme touch-feedback foreground and the ink50
 * background colour. Like the smaller card it only stores its click listener;
 * AddPhotoItemViewLargeModel_ attaches it after binding.
 */
package editbackground;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;

public final class AddPhotoItemViewLarge extends CardView {

    public View.OnClickListener clickListener;

    public AddPhotoItemViewLarge(Context context) {
        super(context, null);
        Intrinsics.checkNotNullParameter(context, "context");

        LayoutInflater.from(context).inflate(R.layout.add_photo_item_view_large, this);
        // Zero elevation means the card draws no shadow.
        setCardElevation(0.0f);
        setRadius(getResources().getDimensionPixelSize(R.dimen.radius_6dp));
        
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);

        setForeground(ContextCompat.getDrawable(context, outValue.resourceId));
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.ink50));
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }
}

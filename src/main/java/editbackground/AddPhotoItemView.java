/*
 * Builds a card view that inflates add_photo_item_view into itself with banner elevation, the
 * radius_6dp corner and the theme's selectableItemBackground as touch-feedback foreground. The
 * click listener is held in a field only; the view registers no handler itself and leaves that to
 * a model's post-bind step.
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

public final class AddPhotoItemView extends CardView {

    public View.OnClickListener clickListener;

    public AddPhotoItemView(Context context) {
        super(context, null);
        Intrinsics.checkNotNullParameter(context, "context");

        LayoutInflater.from(context).inflate(R.layout.add_photo_item_view, this);
        
        setCardElevation(getResources().getDimensionPixelSize(R.dimen.elevation_banner));
        setRadius(getResources().getDimensionPixelSize(R.dimen.radius_6dp));

        TypedValue outValue = new TypedValue();
        // Following references gives a drawable resource id that ContextCompat can load.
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

/*
 * A card view for one color swatch: the constructor inflates its layout and binds three child
 * views, and ColorModel writes the color, color type, selection flag and click listener into the
 * public fields before reading them back in its post-bind step to paint the swatch. The color and
 * color type getters act like late-initialized properties and throw until a value has been set.
 */
package editbackground;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;

import editbackground.BackgroundType.ColorBackgroundType;

import kotlin.jvm.internal.Intrinsics;

import shared.ViewBindings;
import viewbinding.ColorItemViewBinding;

import ixvelio.app.remove.R;

public final class ColorItemView extends CardView {

  public final ColorItemViewBinding binding;

  public String color;

  public ColorBackgroundType colorType;

  public boolean itemSelected;

  public View.OnClickListener clickListener;

  public final View.OnClickListener getClickListener() {
    return this.clickListener;
  }

  public final void setClickListener(View.OnClickListener onClickListener) {
    this.clickListener = onClickListener;
  }

  /**
   * Throws instead of returning null when read before setColor has run.
   */
  public final String getColor() {
    String string = this.color;
    if (string != null) {
      return string;
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("color");
      throw null;
    }
  }

  public final void setColor(String str) {
    // Rejects null, so a model must hold a non-null color before it binds; setColorType follows
    // the same rule.
    Intrinsics.checkNotNullParameter(str, "<set-?>");
    this.color = str;
  }

  public final ColorBackgroundType getColorType() {
    ColorBackgroundType background = this.colorType;
    if (background != null) {
      return background;
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("colorType");
      throw null;
    }
  }

  public final void setColorType(ColorBackgroundType background) {
    Intrinsics.checkNotNullParameter(background, "<set-?>");
    this.colorType = background;
  }

  public final void setItemSelected(boolean z) {
    this.itemSelected = z;
  }

  public ColorItemView(Context context) {
    super(context, null);
    Intrinsics.checkNotNullParameter(context, "context");
    LayoutInflater.from(context).inflate(R.layout.color_item_view, this);
    // i tracks the ID being looked up so the error below names the first child view that is
    // missing.
    int i = R.id.image_view;
    ShapeableImageView imageView = (ShapeableImageView) ViewBindings.findChildViewById(this, R.id.image_view);
    if (imageView != null) {
      i = R.id.selected_bg1;
      View selectedBg1 = ViewBindings.findChildViewById(this, R.id.selected_bg1);
      if (selectedBg1 != null) {
        i = R.id.selected_bg2;
        View selectedBg2 = ViewBindings.findChildViewById(this, R.id.selected_bg2);
        if (selectedBg2 != null) {
          this.binding = new ColorItemViewBinding(this, imageView, selectedBg1, selectedBg2);
          // Elevation and corner radius come from dimension resources, read as whole pixel sizes
          // and converted to float.
          setCardElevation((float) getResources().getDimensionPixelSize(R.dimen.card_elevation_default));
          setRadius((float) getResources().getDimensionPixelSize(R.dimen.margin_3));
          return;
        }
      }
    }
    String resName = getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resName));
  }
}

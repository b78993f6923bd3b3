/*
 * Epoxy model for one color swatch item, built through ColorItemModelBuilder setters or the fluent
 * aliases at the end. Setters record the mutation through onMutation and mark required fields in a
 * bit set, and addTo throws unless color and color type have been set. bind copies state into a
 * ColorItemView, either wholesale or only the fields that differ from the previous model, and
 * handlePostBind then paints the swatch, shows or hides the selection views and attaches the click
 * listener. equals and hashCode feed Epoxy's diffing and its checks that a model was not changed
 * after being added.
 */
package editbackground;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.BitSet;

import editbackground.BackgroundType.ColorBackgroundType;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;

public class ColorModel extends EpoxyModel<Object> implements GeneratedModel, ColorItemModelBuilder {
  /**
   * Bit 0 marks that setColor ran and bit 1 that setColorType ran; addTo checks both.
   */
  public final BitSet requiredFields = new BitSet(4);

  public String color;

  public boolean itemSelected = false;

  public View.OnClickListener clickListener = null;

  public ColorBackgroundType colorType;

  /**
   * Clears the view's stored listener field; the listener attached to the card is replaced on the
   * next post-bind.
   */
  @Override
  public void unbind(Object object) {
    ((ColorItemView) object).setClickListener(null);
  }

  @Override
  public ColorItemModelBuilder setId(CharSequence text) {
    id(text);
    return this;
  }

  @Override
  public ColorItemModelBuilder setItemSelected(boolean itemSelected) {
    onMutation();
    this.itemSelected = itemSelected;
    return this;
  }

  @Override
  public ColorItemModelBuilder setClickListener6(OnModelClickListener<ColorModel, ColorItemView> clickListener) {
    onMutation();
    // Wraps the model-aware listener so a click reports this model, its view and the item position
    // to the given listener.
    this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    return this;
  }

  @Override
  public void handlePostBind(Object object, int position) {
    ColorItemView view = (ColorItemView) object;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    ShapeableImageView imageView = view.binding.imageView;
    String color = view.getColor();
    int parseColor;
    // A color string that cannot be parsed is treated like a fully transparent one
    try {
      parseColor = Color.parseColor(color);
    } catch (Exception unused) {
      parseColor = 0;
    }
    // Only a value of exactly 0 picks the drawable: "#00000000" does, while "#00FF0000" has zero
    // alpha but parses to 0x00FF0000 and still goes to setBackgroundColor, as does "#FF0000" at
    // 0xFFFF0000.
    if (parseColor == 0) {
      imageView.setBackgroundResource(R.drawable.ic_transparent_circle);
    } else {
      imageView.setBackgroundColor(parseColor);
    }
    View view2 = view.binding.selectedBg1;
    Intrinsics.checkNotNullExpressionValue(view2, "binding.selectedBg1");
    // 0 is View.VISIBLE and 8 is View.GONE, so both selection views appear only for the selected
    // item and take no space otherwise.
    view2.setVisibility(view.itemSelected ? 0 : 8);
    View view3 = view.binding.selectedBg2;
    Intrinsics.checkNotNullExpressionValue(view3, "binding.selectedBg2");
    view3.setVisibility(view.itemSelected ? 0 : 8);
    // Reads the listener from the view, where bind stored it, so bind must run before this step.
    view.setOnClickListener(view.clickListener);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ColorModel)) return false;
    if (!super.equals(o)) return false;
    ColorModel that = (ColorModel) o;
    if ((color != null ? !color.equals(that.color) : that.color != null)) return false;
    if ((colorType != null ? !colorType.equals(that.colorType) : that.colorType != null)) return false;
    if (itemSelected != that.itemSelected) return false;
    // Listeners count only by being set or not, so replacing one listener with another does not
    // make models unequal.
    return (clickListener == null) == (that.clickListener == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (color != null ? color.hashCode() : 0);
    result = 31 * result + (colorType != null ? colorType.hashCode() : 0);
    result = 31 * result + (itemSelected ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public ColorItemModelBuilder setColorType(ColorBackgroundType colorType) {
    this.requiredFields.set(1);
    onMutation();
    this.colorType = colorType;
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
    ColorItemView view = (ColorItemView) object;
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ColorItemModelBuilder setColor(String color) {
    // null is rejected before the bit is set, so a set bit 0 always means a non-null color.
    if (color == null) {
      throw new IllegalArgumentException("color cannot be null");
    }
    this.requiredFields.set(0);
    onMutation();
    this.color = color;
    return this;
  }

  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    addWithDebugValidation(holder);
    if (!this.requiredFields.get(0)) {
      throw new IllegalStateException("A value is required for setColor");
    }
    if (!this.requiredFields.get(1)) {
      throw new IllegalStateException("A value is required for setColorType");
    }
  }

  @Override
  public void bind(Object object) {
    ColorItemView view = (ColorItemView) object;
    view.setColor(color);
    view.setClickListener(clickListener);
    view.setItemSelected(itemSelected);
    view.setColorType(colorType);
  }

  @Override
  public void bind(Object object, EpoxyModel previousModel) {
    ColorItemView view = (ColorItemView) object;
    // With no previous ColorModel to compare against, every field is pushed to the view as in
    // bind(Object).
    if (!(previousModel instanceof ColorModel)) {
      view.setColor(color);
      view.setClickListener(clickListener);
      view.setItemSelected(itemSelected);
      view.setColorType(colorType);
      return;
    }
    // Each field is written only when it differs from the previous model, so unchanged values keep
    // what the view already holds.
    ColorModel that = (ColorModel) previousModel;
    if ((color != null ? !color.equals(that.color) : that.color != null)) {
      view.setColor(color);
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      view.setClickListener(clickListener);
    }
    if (itemSelected != that.itemSelected) {
      view.setItemSelected(itemSelected);
    }
    if ((colorType != null ? !colorType.equals(that.colorType) : that.colorType != null)) {
      view.setColorType(colorType);
    }
  }

  @Override
  public String toString() {
    return "ColorItemViewModel_{"
        + "color_String=" + color
        + ", colorType_Color=" + colorType
        + ", itemSelected_Boolean=" + itemSelected
        + ", clickListener_OnClickListener=" + clickListener
        + "}"
        + super.toString();
  }

  @Override
  public View buildView(ViewGroup parent) {
    Context context = parent.getContext();
    ColorItemView view = new ColorItemView(context);
    // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, for both width and height.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
    return view;
  }

  @Override
  public int getViewType() {
    // Returning 0 leaves Epoxy to assign a view type per model class, since there is no layout
    // resource to key on.
    return 0;
  }

  @Override
  public int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The item fills every span of its row in a grid layout.
    return totalSpanCount;
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  // The fluent names of Epoxy's generated model, as BackgroundSelectionController calls them.
  @Override
  public ColorModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public ColorModel colorType(ColorBackgroundType colorType) {
    setColorType(colorType);
    return this;
  }

  public ColorBackgroundType colorType() {
    return colorType;
  }

  public ColorModel isSelected(boolean selected) {
    setItemSelected(selected);
    return this;
  }

  public ColorModel color(String color) {
    setColor(color);
    return this;
  }

  public ColorModel clickListener(OnModelClickListener<ColorModel, ColorItemView> clickListener) {
    setClickListener6(clickListener);
    return this;
  }
}

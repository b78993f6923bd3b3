/*
 * Declares the chainable setters that ColorModel implements for one color swatch item; each
 * returns the builder so calls can be strung together, and setId sets the Epoxy model id.
 */
package editbackground;

import com.airbnb.epoxy.OnModelClickListener;

import editbackground.BackgroundType.ColorBackgroundType;

public interface ColorItemModelBuilder {
  ColorItemModelBuilder setId(CharSequence id);

  ColorItemModelBuilder setColor(String color);

  ColorItemModelBuilder setClickListener6(OnModelClickListener<ColorModel, ColorItemView> clickListener);

  ColorItemModelBuilder setItemSelected(boolean itemSelected);

  ColorItemModelBuilder setColorType(ColorBackgroundType colorType);
}

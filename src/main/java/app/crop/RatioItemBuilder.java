/*
 * Fluent builder for a ratio list item; each setter returns the builder so calls can chain.
 */
package app.crop;

import android.view.View;

public interface RatioItemBuilder {
    RatioItemBuilder setClickListener(View.OnClickListener onClickListener);

    RatioItemBuilder setRatio(CropRatio cropRatio);

    RatioItemBuilder setSelected(boolean selected);

    RatioItemBuilder setTitle(CharSequence charSequence);
}

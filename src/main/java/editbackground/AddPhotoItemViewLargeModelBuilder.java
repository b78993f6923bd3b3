/*
 * Declares the chainable setters of the large add-photo item model; each returns the builder.
 */
package editbackground;

import android.view.View;

public interface AddPhotoItemViewLargeModelBuilder
{
    AddPhotoItemViewLargeModelBuilder setTitle(CharSequence title);
    
    AddPhotoItemViewLargeModelBuilder setClickListener(View.OnClickListener onClickListener);
}

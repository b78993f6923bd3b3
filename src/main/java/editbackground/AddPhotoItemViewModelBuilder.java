/*
 * Declares the chainable setters of the add-photo item model; each returns the builder.
 */
package editbackground;

import android.view.View;

public interface AddPhotoItemViewModelBuilder
{
    AddPhotoItemViewModelBuilder setClickListener(View.OnClickListener onClickListener);
    
    AddPhotoItemViewModelBuilder setTitle(CharSequence title);
}

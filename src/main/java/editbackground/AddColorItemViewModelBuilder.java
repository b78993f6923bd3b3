/*
 * Declares the chainable setters of the add-color item model; each returns the builder.
 */
package editbackground;

import android.view.View;

public interface AddColorItemViewModelBuilder {

    AddColorItemViewModelBuilder setClickListener(View.OnClickListener onClickListener);
    
    AddColorItemViewModelBuilder setTitle(CharSequence title);
}

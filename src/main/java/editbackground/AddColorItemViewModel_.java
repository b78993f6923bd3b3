/*
 * Describes one add-color card for an Epoxy list. buildView creates the AddColorItemView, bind
 * copies the click listener into the view's field, and handlePostBind then attaches that field as
 * the view's OnClickListener, so bind must run first. Setters call onMutation, and handlePreBind
 * and handlePostBind check that the model was not changed after being added to a controller.
 * Equality and hashing look only at whether a listener is set.
 */
package editbackground;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class AddColorItemViewModel_ extends EpoxyModel implements GeneratedModel, AddColorItemViewModelBuilder {

  /**
   * Null until setClickListener or clickListener is called; unbind clears the view's copy, not
   * this field.
   */
  public View.OnClickListener clickListener_OnClickListener = null;

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(Object object, EpoxyModel previousModel) {
    AddColorItemView view = (AddColorItemView) object;
    // With no earlier model of this type to diff against, the listener is always written.
    if (!(previousModel instanceof AddColorItemViewModel_)) {
      view.setClickListener(clickListener_OnClickListener);
      return;
    }

    AddColorItemViewModel_ that = (AddColorItemViewModel_) previousModel;
    // The view's field is rewritten only when exactly one of the old and new models has a
    // listener; for example old null and new set rewrites it, while two different non-null
    // listeners leave the field as it was.
    if((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      view.setClickListener(clickListener_OnClickListener);
    }
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public View buildView(ViewGroup parent) {
    AddColorItemView v = new AddColorItemView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public AddColorItemViewModelBuilder setClickListener(View.OnClickListener clickListener) {
    // onMutation runs before the write so Epoxy can detect a change to a model that is already
    // added to a controller.
    onMutation();
    clickListener_OnClickListener = clickListener;
    return this;
  }

  @Override
  public AddColorItemViewModelBuilder setTitle(CharSequence title) {
    // The title becomes the model's id, so two models with the same title get the same id; the
    // title is not stored anywhere else.
    id(title);
    return this;
  }

  @Override
  public void bind(Object viewToBind) {
    ((AddColorItemView) viewToBind).setClickListener(clickListener_OnClickListener);
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    return spanCount;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof AddColorItemViewModel_)) return false;
    if (!super.equals(o)) return false;
    AddColorItemViewModel_ that = (AddColorItemViewModel_) o;
    // Only nullness is compared, matching the diff rule in bind and the hash below.
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // four reserved hash slots that are always zero
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // Adds 1 when a listener is set and 0 otherwise, keeping hashCode consistent with equals.
    result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AddColorItemViewModel_{" +
        "clickListener_OnClickListener=" + clickListener_OnClickListener +
        "}" + super.toString();
  }

  @Override
  public int getDefaultLayout() {
    // Throws because the view comes from buildView, not from a layout resource.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getViewType() {
    return 0;
  }

  @Override
  public void unbind(Object view) {
    AddColorItemView mBinding = (AddColorItemView) view;
    mBinding.setClickListener(null);
  }

  @Override
  public void handlePostBind(Object object, int position) {
    AddColorItemView view = (AddColorItemView) object;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Runs after bind, so getClickListener returns the listener bind just stored; a null value
    // clears the view's click handler.
    view.setOnClickListener(view.getClickListener());
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  // The fluent names of Epoxy's generated model, as BackgroundSelectionController calls them.
  @Override
  public AddColorItemViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * Fluent form of setClickListener that keeps the concrete model type for further chaining.
   */
  public AddColorItemViewModel_ clickListener(View.OnClickListener clickListener) {
    setClickListener(clickListener);
    return this;
  }
}

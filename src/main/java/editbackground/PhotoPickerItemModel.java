/*
 * Epoxy model for the add-photo tile, whose only state is a click listener passed to an
 * AddPhotoItemView. Unlike the color and photo models it has no required fields, so addTo only
 * runs Epoxy's own add and validation. bind copies the listener into the view, or on a rebind only
 * when its presence differs from the previous model, and handlePostBind then attaches the stored
 * listener to the view as its click handler.
 */
package editbackground;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class PhotoPickerItemModel extends EpoxyModel implements GeneratedModel, AddPhotoItemViewModelBuilder {
  public View.OnClickListener clickListener = null;

  @Override
  public void unbind(Object object) {
    ((AddPhotoItemView) object).setClickListener(null);
  }

  /**
   * The title becomes the model id and is not stored in any field here.
   */
  @Override
  public AddPhotoItemViewModelBuilder setTitle(CharSequence title) {
    id(title);
    return this;
  }

  @Override
  public AddPhotoItemViewModelBuilder setClickListener(View.OnClickListener clickListener) {
    onMutation();
    // The listener is stored as given, with no model wrapping, so clicks reach it as a plain
    // View.OnClickListener.
    this.clickListener = clickListener;
    return this;
  }

  @Override
  public void handlePostBind(Object object, int position) {
    AddPhotoItemView view = (AddPhotoItemView) object;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Reads the listener bind stored on the view, so bind must run before this step.
    view.setOnClickListener(view.clickListener);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PhotoPickerItemModel)) return false;
    if (!super.equals(o)) return false;
    PhotoPickerItemModel that = (PhotoPickerItemModel) o;
    // Beyond what super.equals compares, models differ only when one has a listener and the other
    // does not.
    return (clickListener == null) == (that.clickListener == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
    AddPhotoItemView view = (AddPhotoItemView) object;
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    addWithDebugValidation(holder);
  }

  @Override
  public void bind(Object object) {
    ((AddPhotoItemView) object).setClickListener(clickListener);
  }

  @Override
  public void bind(Object object, EpoxyModel previousModel) {
    AddPhotoItemView view = (AddPhotoItemView) object;
    // Without a previous model of this class the listener is always pushed; otherwise only when it
    // changes between set and unset.
    if (!(previousModel instanceof PhotoPickerItemModel)) {
      view.setClickListener(clickListener);
      return;
    }

    PhotoPickerItemModel that = (PhotoPickerItemModel) previousModel;
    if ((clickListener == null) != (that.clickListener == null)) {
      view.setClickListener(clickListener);
    }
  }

  @Override
  public String toString() {
    return "AddPhotoItemViewModel_{"
        + "clickListener_OnClickListener=" + clickListener
        + "}"
        + super.toString();
  }

  @Override
  public View buildView(ViewGroup parent) {
    Context context = parent.getContext();
    AddPhotoItemView view = new AddPhotoItemView(context);
    // -2 is WRAP_CONTENT for both width and height.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
    return view;
  }

  @Override
  public int getViewType() {
    // Returning 0 leaves Epoxy to assign a view type per model class, since no layout resource
    // exists.
    return 0;
  }

  @Override
  public int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  // The fluent names of Epoxy's generated model, as BackgroundSelectionController calls them.
  @Override
  public PhotoPickerItemModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public PhotoPickerItemModel clickListener(View.OnClickListener clickListener) {
    setClickListener(clickListener);
    return this;
  }
}

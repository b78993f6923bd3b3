/*
 * Describes one large add-photo card for an Epoxy list. buildView creates an AddPhotoItemViewLarge
 * that spans the parent's width, bind stores the click listener in the view, and handlePostBind
 * attaches it, so the order bind then post-bind matters. Every setter calls onMutation, letting
 * the pre- and post-bind checks catch changes made after the model joined a controller. equals and
 * hashCode consider only whether a listener is present, not which one.
 */
package editbackground;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class AddPhotoItemViewLargeModel_ extends EpoxyModel implements GeneratedModel, AddPhotoItemViewLargeModelBuilder {

  /**
   * Stays null until a listener is set through either setter.
   */
  public View.OnClickListener clickListener_OnClickListener = null;

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(Object object, EpoxyModel previousModel) {
    AddPhotoItemViewLarge view = (AddPhotoItemViewLarge) object;
    // A previous model of another type, or none, gives nothing to compare, so the listener is
    // written unconditionally.
    if (!(previousModel instanceof AddPhotoItemViewLargeModel_)) {
      view.setClickListener(clickListener_OnClickListener);
      return;
    }

    AddPhotoItemViewLargeModel_ that = (AddPhotoItemViewLargeModel_) previousModel;
    // Written again only when one model has a listener and the other has none; two distinct
    // non-null listeners count as unchanged here.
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
    AddPhotoItemViewLarge v = new AddPhotoItemViewLarge(parent.getContext());
    // Width follows the parent while height wraps the content.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public AddPhotoItemViewLargeModelBuilder setClickListener(View.OnClickListener clickListener) {
    // Must precede the assignment so a change after the model was added is reported.
    onMutation();
    clickListener_OnClickListener = clickListener;
    return this;
  }

  @Override
  public AddPhotoItemViewLargeModelBuilder setTitle(CharSequence title) {
    // Uses the title as the model id; two cards with the same title share an id.
    id(title);
    return this;
  }

  @Override
  public void bind(Object viewToBind) {
    ((AddPhotoItemViewLarge) viewToBind).setClickListener(clickListener_OnClickListener);
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // Full span count: the card occupies the whole row of a grid.
    return spanCount;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof AddPhotoItemViewLargeModel_)) return false;
    if (!super.equals(o)) return false;
    AddPhotoItemViewLargeModel_ that = (AddPhotoItemViewLargeModel_) o;
    // Compares presence only, consistent with bind and hashCode.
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
    // Presence of a listener adds 1, absence 0.
    result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AddPhotoItemViewLargeModel_{" +
        "clickListener_OnClickListener=" + clickListener_OnClickListener +
        "}" + super.toString();
  }

  @Override
  public int getDefaultLayout() {
    // Always throws; this model has no layout resource because buildView constructs the view.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getViewType() {
    return 0;
  }

  @Override
  public void unbind(Object view) {
    AddPhotoItemViewLarge mBinding = (AddPhotoItemViewLarge) view;
    mBinding.setClickListener(null);
  }

  @Override
  public void handlePostBind(Object object, int position) {
    AddPhotoItemViewLarge view = (AddPhotoItemViewLarge) object;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Reads back what bind stored, so calling it before bind would attach a stale or null
    // listener.
    view.setOnClickListener(view.getClickListener());
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  // The fluent names of Epoxy's generated model, as BackgroundSelectionController calls them.
  @Override
  public AddPhotoItemViewLargeModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * Delegates to setClickListener but returns the concrete model type.
   */
  public AddPhotoItemViewLargeModel_ clickListener(View.OnClickListener clickListener) {
    setClickListener(clickListener);
    return this;
  }
}

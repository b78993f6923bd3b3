/*
 * Epoxy model for a SkyBackgroundItemView, whose view is built in code rather than from a layout.
 * The controller configures it through the builder setters. On bind the values are copied into the
 * view's setters, and after the bind the view's bindData draws them. A photo background must be
 * set before the model is added, and each setter calls onMutation so that Epoxy can detect changes
 * made after adding.
 */
package app.zalvonor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import java.util.BitSet;

import ixvelio.app.remove.data.PhotoBackground;

public class SkyBackgroundItemViewModel extends EpoxyModel<SkyBackgroundItemView> implements GeneratedModel<SkyBackgroundItemView>, SkyBackgroundItemViewModelBuilder {

  /**
   * Bit 0 records that photoBackground was set, and no other bit is set in this class.
   */
  public final BitSet assignedFlags = new BitSet(4);
  public PhotoBackground photoBackground;
  public boolean itemSelected = false;
  public boolean loading = false;
  public View.OnClickListener clickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // This check runs after adding, so a model with no photo background fails in addTo.
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for setPhotoBackground");
    }
  }

  @Override
  public int getDefaultLayout() {
    // buildView creates the view, so no layout id is used.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public EpoxyModel<SkyBackgroundItemView> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SkyBackgroundItemViewModelBuilder photoBackground(PhotoBackground photoBackground) {
    assignedFlags.set(0);
    onMutation();
    this.photoBackground = photoBackground;
    return this;
  }

  @Override
  public SkyBackgroundItemViewModelBuilder itemSelected(boolean itemSelected) {
    onMutation();
    this.itemSelected = itemSelected;
    return this;
  }

  @Override
  public SkyBackgroundItemViewModelBuilder loading(boolean loading) {
    onMutation();
    this.loading = loading;
    return this;
  }

  @Override
  public SkyBackgroundItemViewModelBuilder clickListener(OnModelClickListener<SkyBackgroundItemViewModel, SkyBackgroundItemView> clickListener) {
    onMutation();
    // Wraps the Epoxy listener into a plain View.OnClickListener that the view can hold.
    this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    return this;
  }

  @Override
  public SkyBackgroundItemViewModelBuilder title(CharSequence title) {
    // The title only sets the model id and is not stored, so two items with the same title get the
    // same id.
    id(title);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SkyBackgroundItemViewModel)) return false;
    if (!super.equals(o)) return false;
    SkyBackgroundItemViewModel that = (SkyBackgroundItemViewModel) o;
    if ((photoBackground != null ? !photoBackground.equals(that.photoBackground) : that.photoBackground != null)) {
      return false;
    }
    if (itemSelected != that.itemSelected) {
      return false;
    }
    if (loading != that.loading) {
      return false;
    }
    // Listeners are compared only by whether they are set, so replacing one listener with another
    // does not count as a change.
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // four slots that are always zero
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (photoBackground != null ? photoBackground.hashCode() : 0);
    result = 31 * result + (itemSelected ? 1 : 0);
    result = 31 * result + (loading ? 1 : 0);
    // Counts only whether a listener is present, to match equals.
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SkyBackgroundItemViewModel_{" +
        "photoBackground_PhotoBackground=" + photoBackground +
        ", itemSelected_Boolean=" + itemSelected +
        ", loading_Boolean=" + loading +
        ", clickListener_OnClickListener=" + clickListener +
        "}" + super.toString();
  }

  @Override
  public void bind(SkyBackgroundItemView object) {
    object.setClickListener(clickListener);
    object.setLoading(loading);
    object.setItemSelected(itemSelected);
    object.setPhotoBackground(photoBackground);
  }

  /**
   * Against a previous model of this type, only the fields that differ are pushed, and the
   * listener is pushed only when its presence changes. Against any other previous model, every
   * field is pushed.
   */
  @Override
  public void bind(SkyBackgroundItemView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof SkyBackgroundItemViewModel)) {
      object.setClickListener(clickListener);
      object.setLoading(loading);
      object.setItemSelected(itemSelected);
      object.setPhotoBackground(photoBackground);
      return;
    }
    SkyBackgroundItemViewModel that = (SkyBackgroundItemViewModel) previousModel;
    if ((clickListener == null) != (that.clickListener == null)) {
      object.setClickListener(clickListener);
    }
    if (loading != that.loading) {
      object.setLoading(loading);
    }
    if (itemSelected != that.itemSelected) {
      object.setItemSelected(itemSelected);
    }
    if ((photoBackground != null ? !photoBackground.equals(that.photoBackground) : that.photoBackground != null)) {
      object.setPhotoBackground(photoBackground);
    }
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Takes the whole row in a grid layout.
    return totalSpanCount;
  }

  @Override
  public int getViewType() {
    return 0;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, SkyBackgroundItemView object, int position) {
    // Fails if a builder setter ran after the model was added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(SkyBackgroundItemView object) {
    // Drops the listener so that a recycled view does not call back into an item that is gone.
    object.setClickListener(null);
  }

  @Override
  public void handlePostBind(SkyBackgroundItemView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // bindData runs after every bind, full or partial, so the view redraws from the values its
    // setters stored.
    object.bindData();
  }

  @Override
  public View buildView(ViewGroup parent) {
    FrameLayout view = new SkyBackgroundItemView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }
}

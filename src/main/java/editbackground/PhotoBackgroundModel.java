/*
 * Epoxy model for one photo background item, built through PhotoItemModelBuilder setters or the
 * fluent aliases at the end. Each setter records the mutation and marks a bit for the required
 * photo URL, thumbnail URL and photo type, and addTo throws unless all three were set.
 * bindProperties copies state into a PhotoItemView on a fresh bind or when the previous model was
 * of another kind; otherwise only differing fields are copied. handlePostBind then starts an
 * asynchronous thumbnail load into the card's image, toggles the selection views and attaches the
 * click listener.
 */
package editbackground;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.BitSet;

import editbackground.BackgroundType.PhotoBackgroundType;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import kotlin.jvm.internal.Intrinsics;

public class PhotoBackgroundModel extends EpoxyModel<Object> implements GeneratedModel, PhotoItemModelBuilder {
  /**
   * Bits 0, 1 and 2 record setPhotoUrl, setThumbnailUrl and setPhotoType; addTo checks these
   * three.
   */
  public final BitSet requiredFields = new BitSet(5);

  public String photoUrl;

  public String thumbnailUrl;

  public boolean itemSelected = false;

  public View.OnClickListener clickListener = null;

  public PhotoBackgroundType photoType;

  /**
   * Clears the view's stored listener field; the listener attached to the card is replaced on the
   * next post-bind.
   */
  @Override
  public void unbind(Object object) {
    ((PhotoItemView) object).setClickListener(null);
  }

  /**
   * Shared by both bind overloads; the view setters for the URLs and photo type reject null, so
   * all three must hold values when this runs.
   */
  public void bindProperties(PhotoItemView view) {
    view.setPhotoUrl(photoUrl);
    view.setThumbnailUrl(thumbnailUrl);
    view.setClickListener(clickListener);
    view.setItemSelected(itemSelected);
    view.setPhotoType(photoType);
  }

  @Override
  public PhotoItemModelBuilder setId(CharSequence text) {
    id(text);
    return this;
  }

  @Override
  public PhotoItemModelBuilder setItemSelected(boolean itemSelected) {
    onMutation();
    this.itemSelected = itemSelected;
    return this;
  }

  @Override
  public PhotoItemModelBuilder setClickListener5(OnModelClickListener<PhotoBackgroundModel, PhotoItemView> clickListener) {
    onMutation();
    // Wraps the model-aware listener so a click reports this model, its view and the item position
    // to the given listener.
    this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    return this;
  }

  @Override
  public void handlePostBind(Object object, int position) {
    PhotoItemView view = (PhotoItemView) object;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    ImageView imageView = (ShapeableImageView) view.binding.imageView;
    Intrinsics.checkNotNullExpressionValue(imageView, "binding.imageView");
    // Only the thumbnail is displayed here; photoUrl is stored on the view but not loaded by this
    // model.
    String thumbnailUrl = view.getThumbnailUrl();
    // enqueue returns at once and Coil sets the image on the target view when the load finishes,
    // so binding does not wait for the image.
    ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
    ImageRequest.Builder requestBuilder = new ImageRequest.Builder(imageView.getContext());
    requestBuilder.data(thumbnailUrl);
    requestBuilder.target(imageView);
    imageLoader.enqueue(requestBuilder.build());
    View view2 = (View) view.binding.selectedBg1;
    Intrinsics.checkNotNullExpressionValue(view2, "binding.selectedBg1");
    // 0 is View.VISIBLE and 8 is View.GONE, so the selection views show only for the selected item
    // and collapse otherwise.
    view2.setVisibility(view.itemSelected ? 0 : 8);
    View view3 = (View) view.binding.selectedBg2;
    Intrinsics.checkNotNullExpressionValue(view3, "binding.selectedBg2");
    view3.setVisibility(view.itemSelected ? 0 : 8);
    // Reads the listener bind stored on the view, so bind must run before this step.
    view.setOnClickListener(view.clickListener);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PhotoBackgroundModel)) return false;
    if (!super.equals(o)) return false;
    PhotoBackgroundModel that = (PhotoBackgroundModel) o;
    if ((photoUrl != null ? !photoUrl.equals(that.photoUrl) : that.photoUrl != null)) return false;
    if ((thumbnailUrl != null ? !thumbnailUrl.equals(that.thumbnailUrl) : that.thumbnailUrl != null)) return false;
    if ((photoType != null ? !photoType.equals(that.photoType) : that.photoType != null)) return false;
    if (itemSelected != that.itemSelected) return false;
    // Listeners count only by being set or not, so swapping one listener for another leaves
    // equality unchanged.
    return (clickListener == null) == (that.clickListener == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (photoUrl != null ? photoUrl.hashCode() : 0);
    result = 31 * result + (thumbnailUrl != null ? thumbnailUrl.hashCode() : 0);
    result = 31 * result + (photoType != null ? photoType.hashCode() : 0);
    result = 31 * result + (itemSelected ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public PhotoItemModelBuilder setPhotoType(PhotoBackgroundType photoType) {
    this.requiredFields.set(2);
    onMutation();
    this.photoType = photoType;
    return this;
  }

  @Override
  public PhotoItemModelBuilder setThumbnailUrl(String thumbnailUrl) {
    this.requiredFields.set(1);
    onMutation();
    this.thumbnailUrl = thumbnailUrl;
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
    PhotoItemView view = (PhotoItemView) object;
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public PhotoItemModelBuilder setPhotoUrl(String photoUrl) {
    // null is accepted here and still sets bit 0, as with the thumbnail URL and photo type
    // setters.
    this.requiredFields.set(0);
    onMutation();
    this.photoUrl = photoUrl;
    return this;
  }

  @Override
  public void addTo(EpoxyController holder) {
    // The model is handed to the controller before the required-field checks, so a missing field
    // throws only after it has been added.
    super.addTo(holder);
    addWithDebugValidation(holder);
    if (!this.requiredFields.get(0)) {
      throw new IllegalStateException("A value is required for setPhotoUrl");
    }
    if (!this.requiredFields.get(1)) {
      throw new IllegalStateException("A value is required for setThumbnailUrl");
    }
    if (!this.requiredFields.get(2)) {
      throw new IllegalStateException("A value is required for setPhotoType");
    }
  }

  @Override
  public void bind(Object object) {
    PhotoItemView view = (PhotoItemView) object;
    bindProperties(view);
  }

  @Override
  public void bind(Object object, EpoxyModel previousModel) {
    PhotoItemView view = (PhotoItemView) object;
    // A previous model of another class gives nothing to diff against, so every field is pushed.
    if (!(previousModel instanceof PhotoBackgroundModel)) {
      bindProperties(view);
      return;
    }
    // From here each field is written only when it differs from the previous model.
    PhotoBackgroundModel that = (PhotoBackgroundModel) previousModel;
    if ((photoUrl != null ? !photoUrl.equals(that.photoUrl) : that.photoUrl != null)) {
      view.setPhotoUrl(photoUrl);
    }
    if ((thumbnailUrl != null ? !thumbnailUrl.equals(that.thumbnailUrl) : that.thumbnailUrl != null)) {
      view.setThumbnailUrl(thumbnailUrl);
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      view.setClickListener(clickListener);
    }
    if (itemSelected != that.itemSelected) {
      view.setItemSelected(itemSelected);
    }
    if ((photoType != null ? !photoType.equals(that.photoType) : that.photoType != null)) {
      view.setPhotoType(photoType);
    }
  }

  @Override
  public String toString() {
    return "PhotoItemViewModel_{"
        + "photoUrl_String=" + photoUrl
        + ", thumbnailUrl_String=" + thumbnailUrl
        + ", photoType_Photo=" + photoType
        + ", itemSelected_Boolean=" + itemSelected
        + ", clickListener_OnClickListener=" + clickListener
        + "}"
        + super.toString();
  }

  @Override
  public View buildView(ViewGroup parent) {
    Context context = parent.getContext();
    PhotoItemView view = new PhotoItemView(context);
    // -2 is WRAP_CONTENT for both width and height.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
    return view;
  }

  @Override
  public int getViewType() {
    // Returning 0 leaves Epoxy to assign a view type per model class, since there is no layout
    // resource.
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
  public PhotoBackgroundModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public PhotoBackgroundModel photoType(PhotoBackgroundType photoType) {
    setPhotoType(photoType);
    return this;
  }

  public PhotoBackgroundType photoType() {
    return photoType;
  }

  public PhotoBackgroundModel photoUrl(String photoUrl) {
    setPhotoUrl(photoUrl);
    return this;
  }

  public String photoUrl() {
    return photoUrl;
  }

  public PhotoBackgroundModel thumbnailUrl(String thumbnailUrl) {
    setThumbnailUrl(thumbnailUrl);
    return this;
  }

  public PhotoBackgroundModel isSelected(boolean selected) {
    setItemSelected(selected);
    return this;
  }

  public PhotoBackgroundModel clickListener(OnModelClickListener<PhotoBackgroundModel, PhotoItemView> clickListener) {
    setClickListener5(clickListener);
    return this;
  }
}

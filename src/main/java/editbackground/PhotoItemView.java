/*
 * A card view for one photo background: the constructor inflates its layout and binds the image
 * view and two selection views, and PhotoBackgroundModel writes the URLs, photo type, selection
 * flag and click listener into its fields before reading them back after binding to load the
 * thumbnail and set the card's state. The URL and photo type getters act like late-initialized
 * properties and throw until a value has been set.
 */
package editbackground;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;

import editbackground.BackgroundType.PhotoBackgroundType;

import kotlin.jvm.internal.Intrinsics;

import views.PhotoItemViewBinding;
import shared.ViewBindings;

import ixvelio.app.remove.R;

public final class PhotoItemView extends CardView {

  public final PhotoItemViewBinding binding;

  public String photoUrl;

  public String thumbnailUrl;

  public PhotoBackgroundType photoType;

  public boolean itemSelected;

  /**
   * OnClickListener resolves to View.OnClickListener, the same type the accessors use.
   */
  public OnClickListener clickListener;

  public final View.OnClickListener getClickListener() {
    return this.clickListener;
  }

  public final void setClickListener(View.OnClickListener onClickListener) {
    this.clickListener = onClickListener;
  }

  /**
   * Throws instead of returning null when read before setPhotoUrl has run.
   */
  public final String getPhotoUrl() {
    String string = this.photoUrl;
    if (string != null) {
      return string;
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("photoUrl");
      throw null;
    }
  }

  public final void setPhotoUrl(String str) {
    // Rejects null, so the model must hold a non-null photo URL by bind time; the thumbnail and
    // photo type setters follow the same rule.
    Intrinsics.checkNotNullParameter(str, "<set-?>");
    this.photoUrl = str;
  }

  public final String getThumbnailUrl() {
    String string = this.thumbnailUrl;
    if (string != null) {
      return string;
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("thumbnailUrl");
      throw null;
    }
  }

  public final void setThumbnailUrl(String str) {
    Intrinsics.checkNotNullParameter(str, "<set-?>");
    this.thumbnailUrl = str;
  }

  public final PhotoBackgroundType getPhotoType() {
    PhotoBackgroundType background = this.photoType;
    if (background != null) {
      return background;
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("photoType");
      throw null;
    }
  }

  public final void setPhotoType(PhotoBackgroundType background) {
    Intrinsics.checkNotNullParameter(background, "<set-?>");
    this.photoType = background;
  }

  public final void setItemSelected(boolean z) {
    this.itemSelected = z;
  }

  public PhotoItemView(Context context) {
    super(context, null);
    Intrinsics.checkNotNullParameter(context, "context");
    LayoutInflater.from(context).inflate(R.layout.photo_item_view, this);
    // i tracks the ID being looked up so the error below names the first child view that is
    // missing.
    int i = R.id.image_view;
    ShapeableImageView imageView = (ShapeableImageView) ViewBindings.findChildViewById(this, R.id.image_view);
    if (imageView != null) {
      i = R.id.selected_bg1;
      View selectedBg1 = ViewBindings.findChildViewById(this, R.id.selected_bg1);
      if (selectedBg1 != null) {
        i = R.id.selected_bg2;
        View selectedBg2 = ViewBindings.findChildViewById(this, R.id.selected_bg2);
        if (selectedBg2 != null) {
          this.binding = new PhotoItemViewBinding(this, imageView, selectedBg1, selectedBg2);
          // Elevation and corner radius come from dimension resources, read as whole pixel sizes;
          // these dimensions differ from the ones the color card uses.
          setCardElevation((float) getResources().getDimensionPixelSize(R.dimen.elevation_banner));
          setRadius((float) getResources().getDimensionPixelSize(R.dimen.radius_6dp));
          return;
        }
      }
    }
    String resName = getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resName));
  }
}

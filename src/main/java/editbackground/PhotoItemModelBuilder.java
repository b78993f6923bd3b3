/*
 * Declares the chainable setters that PhotoBackgroundModel implements for one photo background
 * item; each returns the builder so calls can be strung together.
 */
package editbackground;

import com.airbnb.epoxy.OnModelClickListener;

import editbackground.BackgroundType.PhotoBackgroundType;

public interface PhotoItemModelBuilder {
  PhotoItemModelBuilder setId(CharSequence id);

  PhotoItemModelBuilder setPhotoUrl(String photoUrl);

  PhotoItemModelBuilder setThumbnailUrl(String thumbnailUrl);

  PhotoItemModelBuilder setClickListener5(OnModelClickListener<PhotoBackgroundModel, PhotoItemView> clickListener);

  PhotoItemModelBuilder setItemSelected(boolean itemSelected);

  PhotoItemModelBuilder setPhotoType(PhotoBackgroundType photoType);
}

package editbackground

import ixvelio.app.remove.data.PhotoBackground

// The names the background row's Kotlin code uses for the Java background types.

/** The photos of a photo background category. */
val BackgroundType.PhotoBackgroundType.photos: List<PhotoBackground> get() = backgrounds

/** The user's own photos (the Upload tab) lead the row with the photo picker. */
val BackgroundType.PhotoBackgroundType.showPhotoPicker: Boolean get() = isLocalPhoto

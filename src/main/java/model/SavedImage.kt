package model

import android.net.Uri

/** An image a tool saved: where it was written ([imageUri]) and the result the next tool takes ([resultUri]). */
data class SavedImage(val imageUri: Uri?, val resultUri: Uri?)

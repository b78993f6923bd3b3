package app.error

import state.ErrorDetails

/** A save of the edited image to the gallery failed (reported with code 1400). */
object SaveImageError : ErrorDetails

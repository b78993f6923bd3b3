package model

/** The error details the enhance screen reports (EnhanceFactor), as the base's [state.ErrorDetails]. */
interface ErrorDetails : state.ErrorDetails

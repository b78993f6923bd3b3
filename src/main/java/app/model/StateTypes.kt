package app.model

/** The sky editor's ui model names the loading state and the saved image in this package. */
typealias ProcessingState = state.ProcessingState

/**
 * These are aliases, not copies. They name the same types with no conversion.
 */
typealias SavedImage = model.SavedImage

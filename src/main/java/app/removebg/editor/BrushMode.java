/*
 * The two brush modes carried by BrushAction and EditorUiState, which defaults to ERASE.
 */
package app.removebg.editor;

public enum BrushMode {
    ERASE,
    RESTORE
}

/*
 * Immutable snapshot of the main editor's UI state: the editing and mask bitmaps, their file
 * paths, the crop rectangle, the brush mode, the last save result and the save-popup flag. copy
 * builds a new instance from replacement values plus a bit mask of fields to keep from the source.
 * The defaults constructor takes a mask with the same bit positions but the opposite meaning: a
 * set bit there picks the default, while in copy it keeps the old value.
 */
package app.removebg.editor;

import android.graphics.Bitmap;
import android.graphics.Rect;

import model.SavedImage;
import kotlin.jvm.internal.Intrinsics;

public final class EditorUiState {
    public final Bitmap editingBitmap;
    public final Bitmap maskBitmap;
    public final Rect cropRect;
    public final String editingBitmapPath;
    public final String maskBitmapPath;
    public final BrushMode brushMode;
    public final SavedImage saveImageResult;
    public final boolean shouldShowSaveImagePopup;

    /**
     * Starts empty: mask 255 sets all eight bits, so every field takes its default, giving null
     * bitmaps, rect, paths and save result, BrushMode.ERASE and no popup.
     */
    public EditorUiState() {
        // The null passed for brushMode never reaches the null check, because bit 0x20 replaces it
        // with ERASE first.
        this(null, null, null, null, null, null, null, false, 255);
    }

    public EditorUiState(Bitmap editingBitmap, Bitmap maskBitmap, Rect cropRect, String editingBitmapPath, String maskBitmapPath, BrushMode brushMode, SavedImage saveImageResult, boolean shouldShowSaveImagePopup) {
        // brushMode is the only field that must be non-null; every other field may be null, and a
        // null brushMode throws here.
        Intrinsics.checkNotNullParameter(brushMode, "brushMode");
        this.editingBitmap = editingBitmap;
        this.maskBitmap = maskBitmap;
        this.cropRect = cropRect;
        this.editingBitmapPath = editingBitmapPath;
        this.maskBitmapPath = maskBitmapPath;
        this.brushMode = brushMode;
        this.saveImageResult = saveImageResult;
        this.shouldShowSaveImagePopup = shouldShowSaveImagePopup;
    }

    // Default-arguments constructor: the mask bits select which defaults apply.
    public EditorUiState(Bitmap bitmap, Bitmap bitmap2, Rect rect, String str, String str2, BrushMode brushMode, SavedImage saveImageResult, boolean shouldShowPopup, int mask) {
        // Only brushMode (0x20) and the popup flag (0x80) have non-null defaults; every other
        // field defaults to null when its bit is set.
        this((mask & 0x01) != 0 ? null : bitmap, (mask & 0x02) != 0 ? null : bitmap2, (mask & 0x04) != 0 ? null : rect, (mask & 0x08) != 0 ? null : str, (mask & 0x10) != 0 ? null : str2, (mask & 0x20) != 0 ? BrushMode.ERASE : brushMode, (mask & 0x40) != 0 ? null : saveImageResult, (mask & 0x80) != 0 ? false : shouldShowPopup);
    }

    // Copies the state; each set bit in the mask keeps the current value of that field.
    public static EditorUiState copy(EditorUiState editorUiState, Bitmap bitmap, Bitmap bitmap2, Rect cropRect, String str, String str2, BrushMode brushMode, SavedImage saveImageResult, boolean shouldShowPopup, int mask) {
        // Bit positions: 1 editingBitmap, 2 maskBitmap, 4 cropRect, 8 editingBitmapPath, 16
        // maskBitmapPath, 32 brushMode, 64 saveImageResult, 128 shouldShowSaveImagePopup. For
        // example, mask 223 (0xDF) keeps everything but brushMode, so copy(state, null, null,
        // null, null, null, RESTORE, null, false, 223) changes only the mode.
        Bitmap bitmap3;
        Bitmap bitmap4;
        Rect rect;
        String editingBitmapPath;
        boolean shouldShow;
        String maskBitmapPath;
        SavedImage saveImageResult2;
        if ((mask & 1) != 0) {
            bitmap3 = editorUiState.editingBitmap;
        } else {
            bitmap3 = bitmap;
        }
        if ((mask & 2) != 0) {
            bitmap4 = editorUiState.maskBitmap;
        } else {
            bitmap4 = bitmap2;
        }
        if ((mask & 4) != 0) {
            rect = editorUiState.cropRect;
        } else {
            rect = cropRect;
        }
        if ((mask & 8) != 0) {
            editingBitmapPath = editorUiState.editingBitmapPath;
        } else {
            editingBitmapPath = str;
        }
        if ((mask & 16) != 0) {
            maskBitmapPath = editorUiState.maskBitmapPath;
        } else {
            maskBitmapPath = str2;
        }
        // With bit 32 clear, the brushMode argument is used as passed and null-checked below, so a
        // caller replacing the mode must pass a non-null value.
        if ((mask & 32) != 0) {
            brushMode = editorUiState.brushMode;
        }
        if ((mask & 64) != 0) {
            saveImageResult2 = editorUiState.saveImageResult;
        } else {
            saveImageResult2 = saveImageResult;
        }
        if ((mask & 128) != 0) {
            shouldShow = editorUiState.shouldShowSaveImagePopup;
        } else {
            shouldShow = shouldShowPopup;
        }
        // Dereferences the source, so a null source throws even when the mask is 0 and no field
        // was read from it.
        editorUiState.getClass();
        Intrinsics.checkNotNullParameter(brushMode, "brushMode");
        // A new instance is returned even when nothing changed; the source object is left
        // untouched.
        return new EditorUiState(bitmap3, bitmap4, rect, editingBitmapPath, maskBitmapPath, brushMode, saveImageResult2, shouldShow);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditorUiState)) {
            return false;
        }
        EditorUiState editorUiState = (EditorUiState) obj;
        // Compares all eight fields: brushMode by reference, which is exact for enum constants,
        // and the nullable objects through their own equals, with null equal to null.
        if (!Intrinsics.areEqual(this.editingBitmap, editorUiState.editingBitmap) || !Intrinsics.areEqual(this.maskBitmap, editorUiState.maskBitmap) || !Intrinsics.areEqual(this.cropRect, editorUiState.cropRect) || !Intrinsics.areEqual(this.editingBitmapPath, editorUiState.editingBitmapPath) || !Intrinsics.areEqual(this.maskBitmapPath, editorUiState.maskBitmapPath) || this.brushMode != editorUiState.brushMode || !Intrinsics.areEqual(this.saveImageResult, editorUiState.saveImageResult) || this.shouldShowSaveImagePopup != editorUiState.shouldShowSaveImagePopup) {
            return false;
        }
        return true;
    }

    /**
     * A 31-fold over the eight fields in declaration order, with 0 for each null field and 1 or 0
     * for the popup flag; a default state hashes to ERASE.hashCode() * 961, since every other term
     * is 0.
     */
    public final int hashCode() {
        Bitmap bitmap = this.editingBitmap;
        int i1 = (bitmap == null ? 0 : bitmap.hashCode()) * 31;
        Bitmap bitmap2 = this.maskBitmap;
        int i2 = (i1 + (bitmap2 == null ? 0 : bitmap2.hashCode())) * 31;
        Rect rect = this.cropRect;
        int i3 = (i2 + (rect == null ? 0 : rect.hashCode())) * 31;
        String editingPath = this.editingBitmapPath;
        int i4 = (i3 + (editingPath == null ? 0 : editingPath.hashCode())) * 31;
        String maskPath = this.maskBitmapPath;
        int i5 = (i4 + (maskPath == null ? 0 : maskPath.hashCode())) * 31;
        int i6 = (this.brushMode.hashCode() + i5) * 31;
        SavedImage result = this.saveImageResult;
        int i7 = (i6 + (result != null ? result.hashCode() : 0)) * 31;
        int showPopup = this.shouldShowSaveImagePopup ? 1 : 0;
        return i7 + showPopup;
    }

    public final String toString() {
        // The printed label is MainEditorUiModel rather than the class name, so log searches
        // should use that text.
        StringBuilder b6 = new StringBuilder("MainEditorUiModel(editingBitmap=");
        b6.append(this.editingBitmap);
        b6.append(", maskBitmap=");
        b6.append(this.maskBitmap);
        b6.append(", cropRect=");
        b6.append(this.cropRect);
        b6.append(", editingBitmapPath=");
        b6.append(this.editingBitmapPath);
        b6.append(", maskBitmapPath=");
        b6.append(this.maskBitmapPath);
        b6.append(", brushMode=");
        b6.append(this.brushMode);
        b6.append(", saveImageResult=");
        b6.append(this.saveImageResult);
        b6.append(", shouldShowSaveImagePopup=");
        b6.append(this.shouldShowSaveImagePopup);
        b6.append(')');
        return b6.toString();
    }
}

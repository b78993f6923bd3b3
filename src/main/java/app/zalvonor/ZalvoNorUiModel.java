/*
 * An immutable snapshot of the editor screen's UI state, held in the view model's uiState flow:
 * the edit and mask bitmaps, the backgrounds, the selected tab and item, the sky and average
 * colour alphas, the average colour, the loading progress, the save result and two flags. The
 * listeners shown never change it in place; they build a copy with copy$default and swap it in
 * with compareAndSet. Equality and hashing cover all twelve fields, so a copy with identical
 * values compares equal to the current state.
 */
package app.zalvonor;

import android.graphics.Bitmap;

import java.util.List;

import editbackground.BackgroundType;
import kotlin.jvm.internal.Intrinsics;
import state.ProcessingState;
import model.SavedImage;

public final class ZalvoNorUiModel {
    public final Bitmap editBitmap;
    public final Bitmap maskBitmap;
    public final List<BackgroundType.PhotoBackgroundType> backgrounds;
    /**
     * Index of the chosen category tab, written by the tab listener, with 0 as the default.
     */
    public final int selectedTabIndex;
    public final String selectedItemId;
    /**
     * Sky opacity written by the sky alpha slider, with 100 as the default.
     */
    public final float skyAlpha;
    /**
     * Opacity of the average colour written by its slider, with 50 as the default.
     */
    public final float averageColorAlpha;
    /**
     * Boxed so that it can be null, and null is its default.
     */
    public final Integer averageColor;
    public final ProcessingState.MaskInfo progressLoading;
    public final SavedImage saveImageResult;
    public final boolean shouldShowSaveImagePopup;
    public final boolean hasError;

    /**
     * Mask 4095 sets all twelve bits, so every field takes its default: null references, tab 0,
     * sky alpha 100, average colour alpha 50 and both flags false.
     */
    public ZalvoNorUiModel() {
        this(null, null, null, 0, null, 0.0F, 0.0F, null, null, null, false, false, 4095);
    }

    public ZalvoNorUiModel(Bitmap editBitmap, Bitmap maskBitmap, List<BackgroundType.PhotoBackgroundType> backgrounds, int selectedTabIndex, String selectedItemId, float skyAlpha, float averageColorAlpha, Integer averageColor, ProcessingState.MaskInfo progressLoading, SavedImage saveImageResult, boolean shouldShowSaveImagePopup, boolean hasError) {
        this.editBitmap = editBitmap;
        this.maskBitmap = maskBitmap;
        this.backgrounds = backgrounds;
        this.selectedTabIndex = selectedTabIndex;
        this.selectedItemId = selectedItemId;
        this.skyAlpha = skyAlpha;
        this.averageColorAlpha = averageColorAlpha;
        this.averageColor = averageColor;
        this.progressLoading = progressLoading;
        this.saveImageResult = saveImageResult;
        this.shouldShowSaveImagePopup = shouldShowSaveImagePopup;
        this.hasError = hasError;
    }

    // Each set mask bit picks its field's default: null, or for the tab index, alphas and flags the values below.
    public ZalvoNorUiModel(Bitmap editBitmap, Bitmap maskBitmap, List backgrounds, int selectedTabIndex, String selectedItemId, float skyAlpha, float averageColorAlpha, Integer averageColor, ProcessingState.MaskInfo progressLoading, SavedImage saveImageResult, boolean shouldShowSaveImagePopup, boolean hasError, int mask) {
        // Bits 8, 32, 64, 1024 and 2048 pick the defaults for the tab index, the two alphas and
        // the two flags; the other bits, up to 512, pick null.
        this((mask & 1) != 0 ? null : editBitmap, (mask & 2) != 0 ? null : maskBitmap, (mask & 4) != 0 ? null : backgrounds, (mask & 8) != 0 ? 0 : selectedTabIndex, (mask & 16) != 0 ? null : selectedItemId, (mask & 32) != 0 ? 100.0F : skyAlpha,
                (mask & 64) != 0 ? 50.0F : averageColorAlpha, (mask & 128) != 0 ? null : averageColor, (mask & 256) != 0 ? null : progressLoading, (mask & 512) != 0 ? null : saveImageResult, (mask & 1024) != 0 ? false : shouldShowSaveImagePopup,
                (mask & 2048) == 0 ? hasError : false);
    }

    // Copies the model; each field whose bit is set in mask is taken from the source model.
    public static ZalvoNorUiModel copy$default(ZalvoNorUiModel model, Bitmap editBitmap, Bitmap maskBitmap, List backgrounds, int selectedTabIndex, String selectedItemId, float skyAlpha, float averageColorAlpha, Integer averageColor, ProcessingState.MaskInfo progressLoading, SavedImage saveImageResult,
                                                boolean shouldShowSaveImagePopup, boolean hasError, int mask) {
        // For example, the average colour alpha slider passes mask 4031, which is every bit except
        // 64. Eleven fields then come from the model, and averageColorAlpha takes the passed
        // value; the zeros and nulls passed for the copied fields are ignored.
        if ((mask & 1) != 0) {
            editBitmap = model.editBitmap;
        }

        if ((mask & 2) != 0) {
            maskBitmap = model.maskBitmap;
        }

        if ((mask & 4) != 0) {
            backgrounds = model.backgrounds;
        }

        if ((mask & 8) != 0) {
            selectedTabIndex = model.selectedTabIndex;
        }

        if ((mask & 16) != 0) {
            selectedItemId = model.selectedItemId;
        }

        if ((mask & 32) != 0) {
            skyAlpha = model.skyAlpha;
        }

        if ((mask & 64) != 0) {
            averageColorAlpha = model.averageColorAlpha;
        }

        if ((mask & 128) != 0) {
            averageColor = model.averageColor;
        }

        if ((mask & 256) != 0) {
            progressLoading = model.progressLoading;
        }

        if ((mask & 512) != 0) {
            saveImageResult = model.saveImageResult;
        }

        if ((mask & 1024) != 0) {
            shouldShowSaveImagePopup = model.shouldShowSaveImagePopup;
        }

        if ((mask & 2048) != 0) {
            hasError = model.hasError;
        }

        // Builds through the unmasked constructor, so a field whose bit is clear keeps the passed
        // argument as it is, even null or 0, rather than the defaults the masked constructor would
        // give.
        return new ZalvoNorUiModel(editBitmap, maskBitmap, backgrounds, selectedTabIndex, selectedItemId, skyAlpha, averageColorAlpha, averageColor, progressLoading, saveImageResult, shouldShowSaveImagePopup, hasError);
    }

    /** The accessors and copy Kotlin would generate, for the Java listeners. */
    public Bitmap getEditBitmap() { return editBitmap; }
    public Bitmap getMaskBitmap() { return maskBitmap; }
    public List<BackgroundType.PhotoBackgroundType> getBackgrounds() { return backgrounds; }
    public int getSelectedTabIndex() { return selectedTabIndex; }
    public String getSelectedItemId() { return selectedItemId; }
    public float getSkyAlpha() { return skyAlpha; }
    public float getAverageColorAlpha() { return averageColorAlpha; }
    public Integer getAverageColor() { return averageColor; }
    public ProcessingState.MaskInfo getProgressLoading() { return progressLoading; }
    /**
     * Returns saveImageResult, although the accessor name differs from the field name.
     */
    public SavedImage getSavedImage() { return saveImageResult; }
    public boolean getShouldShowSaveImagePopup() { return shouldShowSaveImagePopup; }
    public boolean getHasError() { return hasError; }

    /**
     * Plain copy in which every field takes the passed argument, with no mask and no defaults.
     */
    public ZalvoNorUiModel copy(Bitmap editBitmap, Bitmap maskBitmap, List<BackgroundType.PhotoBackgroundType> backgrounds, int selectedTabIndex, String selectedItemId, float skyAlpha, float averageColorAlpha, Integer averageColor, ProcessingState.MaskInfo progressLoading, SavedImage saveImageResult, boolean shouldShowSaveImagePopup, boolean hasError) {
        return new ZalvoNorUiModel(editBitmap, maskBitmap, backgrounds, selectedTabIndex, selectedItemId, skyAlpha, averageColorAlpha, averageColor, progressLoading, saveImageResult, shouldShowSaveImagePopup, hasError);
    }

    @Override
    public String toString() {
        // Produces text such as ZalvoNorUiModel(editBitmap=null, ..., hasError=false), with the
        // fields in declaration order.
        StringBuilder builder = new StringBuilder("ZalvoNorUiModel(editBitmap=").append(this.editBitmap).append(", maskBitmap=").append(this.maskBitmap).append(", backgrounds=").append(this.backgrounds).append(", selectedTabIndex=").append(this.selectedTabIndex).append(", selectedItemId=");
        builder.append(this.selectedItemId).append(", skyAlpha=").append(this.skyAlpha).append(", averageColorAlpha=").append(this.averageColorAlpha).append(", averageColor=").append(this.averageColor).append(", progressLoading=").append(this.progressLoading).append(", saveImageResult=");
        builder.append(this.saveImageResult).append(", shouldShowSaveImagePopup=").append(this.shouldShowSaveImagePopup).append(", hasError=");
        return builder.append(this.hasError).append(')').toString();
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, counting null as 0 and
        // booleans as 1 or 0, over the same fields that equals compares.
        int result = this.editBitmap == null ? 0 : this.editBitmap.hashCode();
        result = result * 31 + (this.maskBitmap == null ? 0 : this.maskBitmap.hashCode());
        result = result * 31 + (this.backgrounds == null ? 0 : this.backgrounds.hashCode());
        result = result * 31 + Integer.hashCode(this.selectedTabIndex);
        result = result * 31 + (this.selectedItemId == null ? 0 : this.selectedItemId.hashCode());
        // Float.hashCode agrees with Float.compare in equals, so NaN always hashes the same while
        // 0.0 and -0.0 hash differently.
        result = result * 31 + Float.hashCode(this.skyAlpha);
        result = result * 31 + Float.hashCode(this.averageColorAlpha);
        result = result * 31 + (this.averageColor == null ? 0 : this.averageColor.hashCode());
        result = result * 31 + (this.progressLoading == null ? 0 : this.progressLoading.hashCode());
        result = result * 31 + (this.saveImageResult == null ? 0 : this.saveImageResult.hashCode());
        result = result * 31 + (this.shouldShowSaveImagePopup ? 1 : 0);
        return result * 31 + (this.hasError ? 1 : 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ZalvoNorUiModel)) {
            return false;
        } else {
            ZalvoNorUiModel other = (ZalvoNorUiModel) o;
            // Intrinsics.areEqual is a null-safe equals: two nulls are equal, while null and
            // non-null are not.
            if (!Intrinsics.areEqual(this.editBitmap, other.editBitmap)) {
                return false;
            } else if (!Intrinsics.areEqual(this.maskBitmap, other.maskBitmap)) {
                return false;
            } else if (!Intrinsics.areEqual(this.backgrounds, other.backgrounds)) {
                return false;
            } else if (this.selectedTabIndex != other.selectedTabIndex) {
                return false;
            } else if (!Intrinsics.areEqual(this.selectedItemId, other.selectedItemId)) {
                return false;
            } else if (Float.compare(this.skyAlpha, other.skyAlpha) != 0) {
                return false;
            } else if (Float.compare(this.averageColorAlpha, other.averageColorAlpha) != 0) {
                return false;
            } else if (!Intrinsics.areEqual(this.averageColor, other.averageColor)) {
                return false;
            } else if (!Intrinsics.areEqual(this.progressLoading, other.progressLoading)) {
                return false;
            } else if (!Intrinsics.areEqual(this.saveImageResult, other.saveImageResult)) {
                return false;
            } else if (this.shouldShowSaveImagePopup != other.shouldShowSaveImagePopup) {
                return false;
            } else {
                // Fields are compared in declaration order, and the first difference returns
                // false.
                return this.hasError == other.hasError;
            }
        }
    }
}

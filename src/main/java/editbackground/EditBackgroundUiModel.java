/*
 * Immutable snapshot of the edit-background screen state: the bitmap being edited, the background
 * type list, selected tab and item, opacity, blur, mask progress, the save result and whether the
 * save popup shows. Updates build a new instance through copy, whose keepMask picks field by field
 * between the source and the given arguments, as CategoryTabSelectedListener does inside a
 * compare-and-set loop. The masked constructor supplies defaults, and equals, hashCode and
 * toString cover all nine fields in declaration order.
 */
package editbackground;

import android.graphics.Bitmap;

import model.SavedImage;
import state.ProcessingState;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class EditBackgroundUiModel {

    public final Bitmap editBitmap;
    public final List backgroundTypes;
    public final int selectedTabIndex;
    /**
     * A background type paired with a string; null in the default state.
     */
    public final kotlin.Pair<BackgroundType, String> selectedItemId;
    /**
     * Defaults to 100.0 through the masked constructor.
     */
    public final float opacity;
    /**
     * Defaults to 1.0 through the masked constructor.
     */
    public final float blur;
    public final ProcessingState.MaskInfo progressLoading;
    public final SavedImage saveImageResult;
    public final boolean shouldShowSaveImagePopup;

    public EditBackgroundUiModel() {
        // Mask 511 sets every bit from 1 to 256, giving no bitmap, list, item, progress or result,
        // tab 0, opacity 100.0, blur 1.0 and no popup.
        this(null, null, 0, null, 0.0f, 0.0f, null, null, false, 511);
    }

    public EditBackgroundUiModel(Bitmap editBitmap, List backgroundTypes, int selectedTabIndex, kotlin.Pair<BackgroundType, String> selectedItemId, float opacity, float blur, ProcessingState.MaskInfo progressLoading, SavedImage saveImageResult, boolean shouldShowSaveImagePopup) {
        this.editBitmap = editBitmap;
        this.backgroundTypes = backgroundTypes;
        this.selectedTabIndex = selectedTabIndex;
        this.selectedItemId = selectedItemId;
        this.opacity = opacity;
        this.blur = blur;
        this.progressLoading = progressLoading;
        this.saveImageResult = saveImageResult;
        this.shouldShowSaveImagePopup = shouldShowSaveImagePopup;
    }

    // Bits of defaultMask choose the default for the matching argument.
    public EditBackgroundUiModel(Bitmap bitmap, List list, int tabIndex, kotlin.Pair<BackgroundType, String> itemId, float opacity, float blur, ProcessingState.MaskInfo progress, SavedImage result, boolean showPopup, int defaultMask) {
        // Only the tab (4), opacity (16), blur (32) and popup (256) bits choose between a default
        // and the argument; bitmap, list, item id, progress and result are passed as null whatever
        // the arguments. Example: mask 16 with opacity 40 gives 100.0, while mask 0 keeps 40.
        this(null, null, (defaultMask & 4) != 0 ? 0 : tabIndex, null, (defaultMask & 16) != 0 ? 100.0f : opacity, (defaultMask & 32) != 0 ? 1.0f : blur, null, null, (defaultMask & 256) != 0 ? false : showPopup);
    }

    // Bits of keepMask keep the source's value instead of the given argument.
    public static EditBackgroundUiModel copy(EditBackgroundUiModel source, Bitmap bitmap, List list, int tabIndex, kotlin.Pair<BackgroundType, String> itemId, float opacity, float blur, ProcessingState.MaskInfo progress, SavedImage result, boolean showPopup, int keepMask) {
        // Bit values are 1 bitmap, 2 list, 4 tab, 8 item id, 16 opacity, 32 blur, 64 progress, 128
        // result and 256 popup. With 507 every bit but 4 is set, so only tabIndex comes from the
        // argument; with 0 every field comes from the arguments.
        Bitmap copiedBitmap = (keepMask & 1) != 0 ? source.editBitmap : bitmap;
        List copiedTypes = (keepMask & 2) != 0 ? source.backgroundTypes : list;
        int copiedTab = (keepMask & 4) != 0 ? source.selectedTabIndex : tabIndex;
        kotlin.Pair<BackgroundType, String> copiedItemId = (keepMask & 8) != 0 ? source.selectedItemId : itemId;
        float copiedOpacity = (keepMask & 16) != 0 ? source.opacity : opacity;
        float copiedBlur = (keepMask & 32) != 0 ? source.blur : blur;
        ProcessingState.MaskInfo copiedProgress = (keepMask & 64) != 0 ? source.progressLoading : progress;
        SavedImage copiedResult = (keepMask & 128) != 0 ? source.saveImageResult : result;
        boolean copiedPopup = (keepMask & 256) != 0 ? source.shouldShowSaveImagePopup : showPopup;
        Objects.requireNonNull(source);
        // The source is never modified; a new instance is returned even when every bit is set.
        return new EditBackgroundUiModel(copiedBitmap, copiedTypes, copiedTab, copiedItemId, copiedOpacity, copiedBlur, copiedProgress, copiedResult, copiedPopup);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditBackgroundUiModel)) {
            return false;
        }
        EditBackgroundUiModel other = (EditBackgroundUiModel) obj;
        if (!Intrinsics.areEqual(this.editBitmap, other.editBitmap)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.backgroundTypes, other.backgroundTypes)) {
            return false;
        }
        if (this.selectedTabIndex != other.selectedTabIndex) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectedItemId, other.selectedItemId)) {
            return false;
        }
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==.
        if (Float.compare(this.opacity, other.opacity) != 0) {
            return false;
        }
        if (Float.compare(this.blur, other.blur) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.progressLoading, other.progressLoading)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.saveImageResult, other.saveImageResult)) {
            return false;
        }
        return this.shouldShowSaveImagePopup == other.shouldShowSaveImagePopup;
    }

    @Override
    public int hashCode() {
        // Folds each field into the running value with multiplier 31 in declaration order; null
        // fields add 0 and the popup flag adds 1 or 0. Float.hashCode agrees with Float.compare in
        // equals, so equal models hash alike.
        Bitmap bitmap = this.editBitmap;
        int saveResultHash = 0;
        int bitmapHash = (bitmap == null ? 0 : bitmap.hashCode()) * 31;
        List list = this.backgroundTypes;
        int tabHash = (Integer.hashCode(this.selectedTabIndex) + ((bitmapHash + (list == null ? 0 : list.hashCode())) * 31)) * 31;
        kotlin.Pair<BackgroundType, String> pair = this.selectedItemId;
        int opacityHash = (Float.hashCode(this.opacity) + ((tabHash + (pair == null ? 0 : pair.hashCode())) * 31)) * 31;
        int blurHash = (Float.hashCode(this.blur) + opacityHash) * 31;
        ProcessingState.MaskInfo maskInfo = this.progressLoading;
        int progressHash = (blurHash + (maskInfo == null ? 0 : maskInfo.hashCode())) * 31;
        SavedImage result = this.saveImageResult;
        if (result != null) {
            saveResultHash = result.hashCode();
        }
        int resultHash = (progressHash + saveResultHash) * 31;
        return resultHash + (this.shouldShowSaveImagePopup ? 1 : 0);
    }

    @Override
    public String toString() {
        // Produces text of the form EditBackgroundUiModel(editBitmap=..., ...,
        // shouldShowSaveImagePopup=false).
        StringBuilder builder = new StringBuilder("EditBackgroundUiModel(editBitmap=");
        builder.append(this.editBitmap);
        builder.append(", backgroundTypes=");
        builder.append(this.backgroundTypes);
        builder.append(", selectedTabIndex=");
        builder.append(this.selectedTabIndex);
        builder.append(", selectedItemId=");
        builder.append(this.selectedItemId);
        builder.append(", opacity=");
        builder.append(this.opacity);
        builder.append(", blur=");
        builder.append(this.blur);
        builder.append(", progressLoading=");
        builder.append(this.progressLoading);
        builder.append(", saveImageResult=");
        builder.append(this.saveImageResult);
        builder.append(", shouldShowSaveImagePopup=");
        return builder.append(this.shouldShowSaveImagePopup).append(')').toString();
    }
}

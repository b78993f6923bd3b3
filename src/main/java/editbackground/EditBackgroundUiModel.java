package editbackground;

import android.graphics.Bitmap;

import app.model.SaveImageResult;
import processing.ProcessingState;

import java.util.List;
import java.util.Objects;

/**
 * Immutable state for the edit-background screen; changes are made through copy with a bitmask of
 * fields to keep.
 */
public final class EditBackgroundUiModel {

    public final Bitmap editBitmap;
    public final List backgroundTypes;
    public final int selectedTabIndex;
    public final pi.f_2 selectedItemId;
    public final float opacity;
    public final float blur;
    public final ProcessingState.MaskInfo progressLoading;
    public final SaveImageResult saveImageResult;
    public final boolean shouldShowSaveImagePopup;

    public EditBackgroundUiModel() {
        this(null, null, 0, null, 0.0f, 0.0f, null, null, false, 511);
    }

    public EditBackgroundUiModel(Bitmap editBitmap, List backgroundTypes, int selectedTabIndex, pi.f_2 selectedItemId, float opacity, float blur, ProcessingState.MaskInfo progressLoading, SaveImageResult saveImageResult, boolean shouldShowSaveImagePopup) {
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
    public EditBackgroundUiModel(Bitmap bitmap, List list, int tabIndex, pi.f_2 itemId, float opacity, float blur, ProcessingState.MaskInfo progress, SaveImageResult result, boolean showPopup, int defaultMask) {
        this(null, null, (defaultMask & 4) != 0 ? 0 : tabIndex, null, (defaultMask & 16) != 0 ? 100.0f : opacity, (defaultMask & 32) != 0 ? 1.0f : blur, null, null, (defaultMask & 256) != 0 ? false : showPopup);
    }

    // Bits of keepMask keep the source's value instead of the given argument.
    public static EditBackgroundUiModel copy(EditBackgroundUiModel source, Bitmap bitmap, List list, int tabIndex, pi.f_2 itemId, float opacity, float blur, ProcessingState.MaskInfo progress, SaveImageResult result, boolean showPopup, int keepMask) {
        Bitmap copiedBitmap = (keepMask & 1) != 0 ? source.editBitmap : bitmap;
        List copiedTypes = (keepMask & 2) != 0 ? source.backgroundTypes : list;
        int copiedTab = (keepMask & 4) != 0 ? source.selectedTabIndex : tabIndex;
        pi.f_2 copiedItemId = (keepMask & 8) != 0 ? source.selectedItemId : itemId;
        float copiedOpacity = (keepMask & 16) != 0 ? source.opacity : opacity;
        float copiedBlur = (keepMask & 32) != 0 ? source.blur : blur;
        ProcessingState.MaskInfo copiedProgress = (keepMask & 64) != 0 ? source.progressLoading : progress;
        SaveImageResult copiedResult = (keepMask & 128) != 0 ? source.saveImageResult : result;
        boolean copiedPopup = (keepMask & 256) != 0 ? source.shouldShowSaveImagePopup : showPopup;
        // The source is read before this check, so a null source has already thrown at the first
        // masked read.
        Objects.requireNonNull(source);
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
        if (!z.d_2.b(this.editBitmap, other.editBitmap)) {
            return false;
        }
        if (!z.d_2.b(this.backgroundTypes, other.backgroundTypes)) {
            return false;
        }
        if (this.selectedTabIndex != other.selectedTabIndex) {
            return false;
        }
        if (!z.d_2.b(this.selectedItemId, other.selectedItemId)) {
            return false;
        }
        // Floats are compared as boxed values, so NaN equals NaN and 0.0 differs from -0.0.
        if (!z.d_2.b(this.opacity, other.opacity)) {
            return false;
        }
        if (!z.d_2.b(this.blur, other.blur)) {
            return false;
        }
        if (!z.d_2.b(this.progressLoading, other.progressLoading)) {
            return false;
        }
        if (!z.d_2.b(this.saveImageResult, other.saveImageResult)) {
            return false;
        }
        return this.shouldShowSaveImagePopup == other.shouldShowSaveImagePopup;
    }

    @Override
    public int hashCode() {
        Bitmap bitmap = this.editBitmap;
        int saveResultHash = 0;
        int bitmapHash = (bitmap == null ? 0 : bitmap.hashCode()) * 31;
        List list = this.backgroundTypes;
        // Uses the standard 31-multiplier chain over fields in declaration order; nulls contribute
        // 0.
        int tabHash = (Integer.hashCode(this.selectedTabIndex) + ((bitmapHash + (list == null ? 0 : list.hashCode())) * 31)) * 31;
        pi.f_2 pair = this.selectedItemId;
        int opacityHash = (Float.hashCode(this.opacity) + ((tabHash + (pair == null ? 0 : pair.hashCode())) * 31)) * 31;
        int blurHash = (Float.hashCode(this.blur) + opacityHash) * 31;
        ProcessingState.MaskInfo maskInfo = this.progressLoading;
        int progressHash = (blurHash + (maskInfo == null ? 0 : maskInfo.hashCode())) * 31;
        SaveImageResult result = this.saveImageResult;
        if (result != null) {
            saveResultHash = result.hashCode();
        }
        int resultHash = (progressHash + saveResultHash) * 31;
        return resultHash + (this.shouldShowSaveImagePopup ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = android.support.v4.media.b_2.b("EditBackgroundUiModel(editBitmap=");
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
        return e.a_2.c(builder, this.shouldShowSaveImagePopup, ')');
    }
}

/*
 * Immutable snapshot of the restoration screen state: edited and output image paths and ids, a
 * loading marker, an error flag, the saved image with its message flags, three possible video
 * locations and the selected tab. Callers never change a snapshot; they build a new one, as
 * SaveImageToGalleryAction does with copy$default inside a compareAndSet loop on the view model's
 * state flow. Equality and hashing cover all thirteen fields, so snapshots built from the same
 * values compare equal.
 */
package app.restore.ui;

import model.SavedImage;
import kotlin.jvm.internal.Intrinsics;
import state.ProcessingState;

public final class RestorationUiModel {
    /**
     * Selected tab; both the mask constructor and the no-argument constructor default it to 1, not
     * 0.
     */
    public final int tab;
    /**
     * First choice of getVideoPath, and the only path ShareVideoAction shares.
     */
    public final String videoGalleryPath;
    /**
     * Non-null once an image has been saved; SaveImageToGalleryAction checks it so the same output
     * is not saved twice.
     */
    public final SavedImage saveImageResult;
    public final boolean showVideoSavedMessage;
    public final String videoUrl;
    public final boolean showImageSavedMessage;
    public final String outputImageId;
    public final String outputFilePath;
    /**
     * Non-null while work is in progress; isLoading tests only this field.
     */
    public final ProcessingState.MaskInfo progressLoading;
    public final String editBitmapFilePath;
    public final String imageId;
    public final boolean hasError;
    public final String videoInternalStoragePath;

    /**
     * Mask 8191 has all thirteen low bits set, so every argument is replaced: strings and objects
     * become null, flags false, and tab 1, which means the 0 passed for tab is never used.
     */
    public RestorationUiModel() {
        this(null, null, null, null, null, false, null, false, false, null, null, null, 0, 8191);
    }

    /**
     * Stores every value as given with no checks, so any field may be null or empty.
     */
    public RestorationUiModel(String editBitmapFilePath, String imageId, String outputImageId, String outputFilePath, ProcessingState.MaskInfo progressLoading, boolean hasError, SavedImage saveImageResult, boolean showImageSavedMessage, boolean showVideoSavedMessage, String videoUrl, String videoGalleryPath, String videoInternalStoragePath, int tab) {
        this.editBitmapFilePath = editBitmapFilePath;
        this.imageId = imageId;
        this.outputImageId = outputImageId;
        this.outputFilePath = outputFilePath;
        this.progressLoading = progressLoading;
        this.hasError = hasError;
        this.saveImageResult = saveImageResult;
        this.showImageSavedMessage = showImageSavedMessage;
        this.showVideoSavedMessage = showVideoSavedMessage;
        this.videoUrl = videoUrl;
        this.videoGalleryPath = videoGalleryPath;
        this.videoInternalStoragePath = videoInternalStoragePath;
        this.tab = tab;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public RestorationUiModel(String editBitmapFilePath, String imageId, String outputImageId, String outputFilePath, ProcessingState.MaskInfo progressLoading, boolean hasError, SavedImage saveImageResult, boolean showImageSavedMessage, boolean showVideoSavedMessage, String videoUrl, String videoGalleryPath, String videoInternalStoragePath, int tab, int mask) {
        // Bits follow parameter order, from 1 for editBitmapFilePath up to 4096 for tab. For
        // example, mask 4097 (1 + 4096) nulls editBitmapFilePath and sets tab to 1, keeping the
        // other eleven arguments as passed.
        this((mask & 1) != 0 ? null : editBitmapFilePath,
                (mask & 2) != 0 ? null : imageId,
                (mask & 4) != 0 ? null : outputImageId,
                (mask & 8) != 0 ? null : outputFilePath,
                (mask & 16) != 0 ? null : progressLoading,
                (mask & 32) != 0 ? false : hasError,
                (mask & 64) != 0 ? null : saveImageResult,
                (mask & 128) != 0 ? false : showImageSavedMessage,
                (mask & 256) == 0 ? showVideoSavedMessage : false,
                (mask & 512) != 0 ? null : videoUrl,
                (mask & 1024) != 0 ? null : videoGalleryPath,
                (mask & 2048) == 0 ? videoInternalStoragePath : null,
                (mask & 4096) != 0 ? 1 : tab);
    }

    /**
     * A set bit here keeps the receiver's current value and a clear bit takes the argument, the
     * opposite sense to the mask constructor. For example, mask 4095 keeps the first twelve fields
     * and takes only tab from i.
     */
    public static RestorationUiModel copy$default(RestorationUiModel restorationUiModel, String str, String str2, String str3, String str4, ProcessingState.MaskInfo maskInfo, boolean z, SavedImage saveImageResult, boolean z2, boolean z3, String str5, String str6, String str7, int i, int i2) {
        String str15 = (i2 & 1) != 0 ? restorationUiModel.editBitmapFilePath : str;
        String str16 = (i2 & 2) != 0 ? restorationUiModel.imageId : str2;
        String str17 = (i2 & 4) != 0 ? restorationUiModel.outputImageId : str3;
        String str18 = (i2 & 8) != 0 ? restorationUiModel.outputFilePath : str4;
        ProcessingState.MaskInfo maskInfo3 = (i2 & 16) != 0 ? restorationUiModel.progressLoading : maskInfo;
        boolean z7 = (i2 & 32) != 0 ? restorationUiModel.hasError : z;
        SavedImage saveImageResult3 = (i2 & 64) != 0 ? restorationUiModel.saveImageResult : saveImageResult;
        boolean z8 = (i2 & 128) != 0 ? restorationUiModel.showImageSavedMessage : z2;
        boolean z9 = (i2 & 256) != 0 ? restorationUiModel.showVideoSavedMessage : z3;
        String str19 = (i2 & 512) != 0 ? restorationUiModel.videoUrl : str5;
        String str20 = (i2 & 1024) != 0 ? restorationUiModel.videoGalleryPath : str6;
        String str21 = (i2 & 2048) != 0 ? restorationUiModel.videoInternalStoragePath : str7;
        int i4 = (i2 & 4096) != 0 ? restorationUiModel.tab : i;
        return new RestorationUiModel(str15, str16, str17, str18, maskInfo3, z7, saveImageResult3, z8, z9, str19, str20, str21, i4);
    }

    public final String getVideoPath() {
        if (this.videoGalleryPath != null) {
            String str = this.videoGalleryPath;
            // An empty gallery path counts as absent, so the method falls through to the internal
            // copy instead of returning an empty string.
            if (!(str.length() > 0)) {
                str = null;
            }
            if (str != null) {
                return str;
            }
        }
        // With videoGalleryPath empty and videoInternalStoragePath "a.mp4", the result is "a.mp4".
        if (this.videoInternalStoragePath != null) {
            String it = this.videoInternalStoragePath;
            if (!(it.length() > 0)) {
                it = null;
            }
            if (it != null) {
                return it;
            }
        }
        // The URL is the last source, and null becomes "", so callers never receive null.
        String it2 = this.videoUrl;
        if (it2 == null) {
            it2 = "";
        }
        return it2;
    }

    public final boolean isLoading() {
        return this.progressLoading != null;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RestorationUiModel)) {
            return false;
        }
        RestorationUiModel that = (RestorationUiModel) other;
        // Each !(areEqual(a, b) ^ true) equals areEqual(a, b), so two models match only when all
        // thirteen fields do, with two nulls counted as equal.
        return !(Intrinsics.areEqual(this.editBitmapFilePath, that.editBitmapFilePath) ^ true) && !(Intrinsics.areEqual(this.imageId, that.imageId) ^ true) && !(Intrinsics.areEqual(this.outputImageId, that.outputImageId) ^ true) && !(Intrinsics.areEqual(this.outputFilePath, that.outputFilePath) ^ true) && !(Intrinsics.areEqual(this.progressLoading, that.progressLoading) ^ true) && this.hasError == that.hasError && !(Intrinsics.areEqual(this.saveImageResult, that.saveImageResult) ^ true) && this.showImageSavedMessage == that.showImageSavedMessage && this.showVideoSavedMessage == that.showVideoSavedMessage && !(Intrinsics.areEqual(this.videoUrl, that.videoUrl) ^ true) && !(Intrinsics.areEqual(this.videoGalleryPath, that.videoGalleryPath) ^ true) && !(Intrinsics.areEqual(this.videoInternalStoragePath, that.videoInternalStoragePath) ^ true) && this.tab == that.tab;
    }

    @Override
    public int hashCode() {
        // Folds the fields in constructor order as h = (h + fieldHash) * 31, with null as 0 and
        // booleans as 1 or 0, and adds tab last; equal models therefore always hash alike.
        String str = this.editBitmapFilePath;
        int i = 0;
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.imageId;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.outputImageId;
        int hashCode3 = (hashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.outputFilePath;
        int hashCode4 = (hashCode3 + (str4 == null ? 0 : str4.hashCode())) * 31;
        ProcessingState.MaskInfo maskInfo = this.progressLoading;
        int hashCode5 = (hashCode4 + (maskInfo == null ? 0 : maskInfo.hashCode())) * 31;
        boolean z = this.hasError;
        int i2 = z ? 1 : 0;
        if (z) {
            i2 = 1;
        }
        int hashCode6 = (hashCode5 + i2) * 31;
        SavedImage saveImageResult = this.saveImageResult;
        int hashCode7 = (hashCode6 + (saveImageResult == null ? 0 : saveImageResult.hashCode())) * 31;
        boolean z2 = this.showImageSavedMessage;
        int i3 = z2 ? 1 : 0;
        if (z2) {
            i3 = 1;
        }
        int hashCode8 = (hashCode7 + i3) * 31;
        boolean z3 = this.showVideoSavedMessage;
        int i4 = z3 ? 1 : 0;
        if (z3) {
            i4 = 1;
        }
        int hashCode9 = (hashCode8 + i4) * 31;
        String str5 = this.videoUrl;
        int hashCode10 = (hashCode9 + (str5 == null ? 0 : str5.hashCode())) * 31;
        String str6 = this.videoGalleryPath;
        int hashCode11 = (hashCode10 + (str6 == null ? 0 : str6.hashCode())) * 31;
        String str7 = this.videoInternalStoragePath;
        if (str7 != null) {
            i = str7.hashCode();
        }
        return Integer.hashCode(this.tab) + ((hashCode11 + i) * 31);
    }

    @Override
    public String toString() {
        // Lists every field by name in constructor order, with nulls printed as "null".
        StringBuilder k = new StringBuilder("RestorationUiModel(editBitmapFilePath=");
        k.append(this.editBitmapFilePath);
        k.append(", imageId=");
        k.append(this.imageId);
        k.append(", outputImageId=");
        k.append(this.outputImageId);
        k.append(", outputFilePath=");
        k.append(this.outputFilePath);
        k.append(", progressLoading=");
        k.append(this.progressLoading);
        k.append(", hasError=");
        k.append(this.hasError);
        k.append(", saveImageResult=");
        k.append(this.saveImageResult);
        k.append(", showImageSavedMessage=");
        k.append(this.showImageSavedMessage);
        k.append(", showVideoSavedMessage=");
        k.append(this.showVideoSavedMessage);
        k.append(", videoUrl=");
        k.append(this.videoUrl);
        k.append(", videoGalleryPath=");
        k.append(this.videoGalleryPath);
        k.append(", videoInternalStoragePath=");
        k.append(this.videoInternalStoragePath);
        k.append(", tab=");
        k.append(this.tab);
        k.append(')');
        return k.toString();
    }
}

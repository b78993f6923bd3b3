/*
 * Immutable snapshot of the crop screen's state: the offered ratios, the cropped image and mask
 * bitmaps with their paths, the crop rectangle and a progress value. Updates go through copy,
 * which takes a bitmask naming the fields that keep their old values. CropViewModel pairs copy
 * with compareAndSet on its state flow. Equality and hashing cover all seven fields.
 */
package app.crop;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.List;
import java.util.Objects;

import state.ProcessingState.MaskInfo;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

public final class CropUiModel {
    public final Bitmap croppedBitmap;
    public final String croppedBitmapPath;
    public final Bitmap croppedMaskBitmap;
    public final String croppedMaskBitmapPath;
    public final Rect cropRect;
    public final MaskInfo progressLoading;
    public final List<CropRatio> ratios;

    public CropUiModel() {
        // Mask 127 sets all seven bits, which gives an empty ratio list and null everywhere else.
        this(null, null, null, null, null, null, null, 127);
    }

    public CropUiModel(List<? extends CropRatio> list, Bitmap bitmap, Bitmap bitmap2, Rect rect, String str, String str2, MaskInfo maskInfo) {
        // Only ratios must be non-null; every other field may be null.
        Intrinsics.checkNotNullParameter(list, "ratios");
        // The caller's list is kept as is, not copied.
        this.ratios = (List<CropRatio>) list;
        this.croppedBitmap = bitmap;
        this.croppedMaskBitmap = bitmap2;
        this.cropRect = rect;
        this.croppedBitmapPath = str;
        this.croppedMaskBitmapPath = str2;
        this.progressLoading = maskInfo;
    }

    /**
     * Ignores every argument except the mask, and only bit 1 matters: set gives EmptyList, while
     * clear passes a null list that the ratios check above rejects.
     */
    public CropUiModel(List list, Bitmap bitmap, Bitmap bitmap2, Rect rect, String str, String str2, MaskInfo maskInfo, int i) {
        this((i & 1) != 0 ? (List) EmptyList.INSTANCE : null, null, null, null, null, null, null);
    }

    public static CropUiModel copy(CropUiModel cropUiModel, List list, Bitmap bitmap, Bitmap bitmap2, Rect rect, String str, String str2, MaskInfo maskInfo, int i) {
        List<CropRatio> list2;
        // Mask bits: 1 ratios, 2 croppedBitmap, 4 croppedMaskBitmap, 8 cropRect, 16
        // croppedBitmapPath, 32 croppedMaskBitmapPath, 64 progressLoading; a set bit keeps the old
        // value. Example: 126 keeps everything except ratios, so only the list is replaced.
        if ((i & 1) != 0) {
            list2 = cropUiModel.ratios;
        } else {
            list2 = list;
        }
        Bitmap bitmap3 = (i & 2) != 0 ? cropUiModel.croppedBitmap : bitmap;
        Bitmap bitmap4 = (i & 4) != 0 ? cropUiModel.croppedMaskBitmap : bitmap2;
        Rect rect2 = (i & 8) != 0 ? cropUiModel.cropRect : rect;
        String str3 = (i & 16) != 0 ? cropUiModel.croppedBitmapPath : str;
        String str4 = (i & 32) != 0 ? cropUiModel.croppedMaskBitmapPath : str2;
        MaskInfo maskInfo2 = (i & 64) != 0 ? cropUiModel.progressLoading : maskInfo;
        // Rejects a null source model even when the mask reads none of its fields, as with mask 0.
        Objects.requireNonNull(cropUiModel);
        // With bit 1 clear, a null replacement list fails here.
        Intrinsics.checkNotNullParameter(list2, "ratios");
        return new CropUiModel(list2, bitmap3, bitmap4, rect2, str3, str4, maskInfo2);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CropUiModel)) {
            return false;
        }
        CropUiModel cropUiModel = (CropUiModel) obj;
        // areEqual is null-safe, so two null fields count as equal.
        if (!Intrinsics.areEqual(this.ratios, cropUiModel.ratios)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.croppedBitmap, cropUiModel.croppedBitmap)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.croppedMaskBitmap, cropUiModel.croppedMaskBitmap)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cropRect, cropUiModel.cropRect)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.croppedBitmapPath, cropUiModel.croppedBitmapPath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.croppedMaskBitmapPath, cropUiModel.croppedMaskBitmapPath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.progressLoading, cropUiModel.progressLoading)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Standard 31-multiplier chain over all seven fields in declaration order. Null fields add
        // 0, which keeps it consistent with equals.
        int hashCode = this.ratios.hashCode() * 31;
        Bitmap bitmap = this.croppedBitmap;
        int i = 0;
        int hashCode2 = (hashCode + (bitmap == null ? 0 : bitmap.hashCode())) * 31;
        Bitmap bitmap2 = this.croppedMaskBitmap;
        int hashCode3 = (hashCode2 + (bitmap2 == null ? 0 : bitmap2.hashCode())) * 31;
        Rect rect = this.cropRect;
        int hashCode4 = (hashCode3 + (rect == null ? 0 : rect.hashCode())) * 31;
        String str = this.croppedBitmapPath;
        int hashCode5 = (hashCode4 + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.croppedMaskBitmapPath;
        int hashCode6 = (hashCode5 + (str2 == null ? 0 : str2.hashCode())) * 31;
        MaskInfo maskInfo = this.progressLoading;
        if (maskInfo != null) {
            i = maskInfo.hashCode();
        }
        return hashCode6 + i;
    }

    public String toString() {
        StringBuilder b = new StringBuilder("CropUiModel(ratios=");
        b.append(this.ratios);
        b.append(", croppedBitmap=");
        b.append(this.croppedBitmap);
        b.append(", croppedMaskBitmap=");
        b.append(this.croppedMaskBitmap);
        b.append(", cropRect=");
        b.append(this.cropRect);
        b.append(", croppedBitmapPath=");
        b.append(this.croppedBitmapPath);
        b.append(", croppedMaskBitmapPath=");
        b.append(this.croppedMaskBitmapPath);
        b.append(", progressLoading=");
        b.append(this.progressLoading);
        b.append(')');
        return b.toString();
    }
}

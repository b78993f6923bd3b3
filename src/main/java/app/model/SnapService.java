/*
 * Describes one editing service by its key plus icon, background and label resources. It decides
 * whether the service still has free uses from a saved-image counter in the app's "snap_edit"
 * preferences. Three keys map to their own counters: "remove_background", "restoration" and
 * "one_touch". Any other key never has free uses.
 */
package app.model;

import android.content.Context;
import android.content.SharedPreferences;

import ixvelio.app.remove.IxveLioApplication;

import kotlin.jvm.internal.Intrinsics;

public final class SnapService {
    /**
     * Matched by exact string comparison in hasFreeUses.
     */
    public final String service;
    public final int iconRes;
    public final int backgroundRes;
    public final int shortLabelRes;
    public final int fullLabelRes;

    public SnapService(String service, int iconRes, int backgroundRes, int shortLabelRes, int fullLabelRes) {
        this.service = service;
        this.iconRes = iconRes;
        this.backgroundRes = backgroundRes;
        this.shortLabelRes = shortLabelRes;
        this.fullLabelRes = fullLabelRes;
    }

    /**
     * Free while the counter is at most 3, so 0 to 3 gives true and 4 gives false. A counter never
     * written reads as 0 and so counts as free.
     */
    public final boolean hasFreeUses() {
        if (Intrinsics.areEqual(service, "remove_background")) {
            // The application's static instance must be set, otherwise
            // UninitializedPropertyAccessException is thrown.
            Context context = IxveLioApplication.instance;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                throw null;
            }
            SharedPreferences sharedPref = context.getSharedPreferences("snap_edit", Context.MODE_PRIVATE);
            // "remove_background" reads SAVED_REMOVE_BG_IMAGE_COUNT.
            int savedImagesCount = sharedPref.getInt("SAVED_REMOVE_BG_IMAGE_COUNT", 0);
            return savedImagesCount <= 3;
        }
        if (Intrinsics.areEqual(service, "restoration")) {
            Context context = IxveLioApplication.instance;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                throw null;
            }
            SharedPreferences sharedPref = context.getSharedPreferences("snap_edit", Context.MODE_PRIVATE);
            // "restoration" reads SAVED_RESTORATION_IMAGE_COUNT.
            int savedImagesCount = sharedPref.getInt("SAVED_RESTORATION_IMAGE_COUNT", 0);
            return savedImagesCount <= 3;
        }
        if (Intrinsics.areEqual(service, "one_touch")) {
            Context context = IxveLioApplication.instance;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                throw null;
            }
            SharedPreferences sharedPref = context.getSharedPreferences("snap_edit", Context.MODE_PRIVATE);
            // "one_touch" reads SAVED_REMOVE_IMAGE_COUNT.
            int savedImagesCount = sharedPref.getInt("SAVED_REMOVE_IMAGE_COUNT", 0);
            return savedImagesCount <= 3;
        }
        // Unknown keys, null included, fall through to false.
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SnapService)) {
            return false;
        }
        SnapService other = (SnapService) o;
        // areEqual is null-safe, so equals accepts a null key.
        if (!Intrinsics.areEqual(service, other.service)) {
            return false;
        }
        if (iconRes != other.iconRes) {
            return false;
        }
        if (backgroundRes != other.backgroundRes) {
            return false;
        }
        if (shortLabelRes != other.shortLabelRes) {
            return false;
        }
        return fullLabelRes == other.fullLabelRes;
    }

    @Override
    public int hashCode() {
        // hashCode dereferences service, so the key must be non-null for hashing. The four
        // resource IDs follow in the same 31-multiplier chain.
        int i = service.hashCode() * 31;
        int i1 = (Integer.hashCode(iconRes) + i) * 31;
        int i2 = (Integer.hashCode(backgroundRes) + i1) * 31;
        int i3 = (Integer.hashCode(shortLabelRes) + i2) * 31;
        return Integer.hashCode(fullLabelRes) + i3;
    }

    @Override
    public String toString() {
        return new StringBuilder("SnapService(service=").append(service).append(", iconRes=").append(iconRes)
                .append(", backgroundRes=").append(backgroundRes).append(", shortLabelRes=").append(shortLabelRes)
                .append(", fullLabelRes=").append(fullLabelRes).append(')').toString();
    }
}

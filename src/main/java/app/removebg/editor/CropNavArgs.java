/*
 * Navigation directions for the to_crop action, carrying two non-null strings, bitmapPath and
 * maskPath. The constructor stores them in a map keyed by argument name, and getArguments copies
 * them into a fresh Bundle. equals, hashCode and toString all read the same map, so two directions
 * with equal paths compare equal.
 */
package app.removebg.editor;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavDirections;
import ixvelio.app.remove.R;

public class CropNavArgs implements NavDirections {
    /**
     * Keys are the argument names; the constructor always puts both, so the containsKey checks
     * below pass for any instance it builds.
     */
    public final HashMap arguments = new HashMap();

    /**
     * A null path is rejected with IllegalArgumentException before anything is stored, and the
     * marker argument is not read.
     */
    public CropNavArgs(String str, String str2, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        if (str == null) {
            throw new IllegalArgumentException("Argument \"bitmapPath\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("bitmapPath", str);
        if (str2 == null) {
            throw new IllegalArgumentException("Argument \"maskPath\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("maskPath", str2);
    }

    @Override
    public Bundle getArguments() {
        // A new Bundle is built on each call, so callers can change it without affecting this
        // object.
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("bitmapPath")) {
            bundle.putString("bitmapPath", (String) this.arguments.get("bitmapPath"));
        }
        if (this.arguments.containsKey("maskPath")) {
            bundle.putString("maskPath", (String) this.arguments.get("maskPath"));
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.to_crop;
    }

    public String getBitmapPath() {
        return (String) this.arguments.get("bitmapPath");
    }

    public String getMaskPath() {
        return (String) this.arguments.get("maskPath");
    }

    public int hashCode() {
        // Computes ((hash(bitmapPath) + 31) * 31 + hash(maskPath)) * 31 + actionId, with 0 for a
        // missing path; this agrees with equals because both use the same two strings.
        return (((((getBitmapPath() != null ? getBitmapPath().hashCode() : 0) + 31) * 31) + (getMaskPath() != null ? getMaskPath().hashCode() : 0)) * 31) + R.id.to_crop;
    }

    public String toString() {
        return "ToCrop(actionId=" + R.id.to_crop + "){bitmapPath=" + getBitmapPath() + ", maskPath=" + getMaskPath() + "}";
    }

    public boolean equals(Object obj) {
        boolean hasMaskPath;
        if (this == obj) {
            return true;
        }
        // The exact-class check rejects subclasses, so a subclass instance never equals a
        // CropNavArgs even with the same paths.
        if (obj == null || CropNavArgs.class != obj.getClass()) {
            return false;
        }
        CropNavArgs cropNavArgs = (CropNavArgs) obj;
        if (this.arguments.containsKey("bitmapPath") != cropNavArgs.arguments.containsKey("bitmapPath")) {
            return false;
        }
        // Paths are compared null-safely: two nulls count as equal, otherwise String.equals
        // decides, and a bitmapPath mismatch falls through to return false.
        if (getBitmapPath() == null ? cropNavArgs.getBitmapPath() == null : getBitmapPath().equals(cropNavArgs.getBitmapPath())) {
            hasMaskPath = this.arguments.containsKey("maskPath");
            if (hasMaskPath != cropNavArgs.arguments.containsKey("maskPath")) {
                return false;
            }
            if (getMaskPath() == null ? cropNavArgs.getMaskPath() != null : !getMaskPath().equals(cropNavArgs.getMaskPath())) {
                return false;
            }
            return true;
        }
        return false;
    }
}

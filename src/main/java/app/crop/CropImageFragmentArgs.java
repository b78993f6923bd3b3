/*
 * Navigation arguments for the crop screen, holding two required string paths. fromBundle
 * validates them and copies them into a name-keyed map, and the getters read that map back. equals
 * and hashCode compare only these two entries.
 */
package app.crop;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CropImageFragmentArgs implements NavArgs {
    /**
     * Values are stored as String under the keys "bitmapPath" and "maskPath", and the getters cast
     * them back.
     */
    public final HashMap arguments = new HashMap();

    public static CropImageFragmentArgs fromBundle(Bundle bundle) {
        CropImageFragmentArgs cropImageFragmentArgs = new CropImageFragmentArgs();
        // The class loader is set before any read so the bundle can unmarshal its contents with
        // this app's classes.
        bundle.setClassLoader(CropImageFragmentArgs.class.getClassLoader());
        // Order of checks is bitmapPath first, then maskPath. The first key that is missing or
        // null decides which IllegalArgumentException is thrown, and an instance is returned only
        // when both are present and non-null.
        if (bundle.containsKey("bitmapPath")) {
            String string = bundle.getString("bitmapPath");
            if (string != null) {
                cropImageFragmentArgs.arguments.put("bitmapPath", string);
                if (bundle.containsKey("maskPath")) {
                    String string2 = bundle.getString("maskPath");
                    if (string2 != null) {
                        cropImageFragmentArgs.arguments.put("maskPath", string2);
                        return cropImageFragmentArgs;
                    }
                    throw new IllegalArgumentException("Argument \"maskPath\" is marked as non-null but was passed a null value.");
                }
                throw new IllegalArgumentException("Required argument \"maskPath\" is missing and does not have an android:defaultValue");
            }
            throw new IllegalArgumentException("Argument \"bitmapPath\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"bitmapPath\" is missing and does not have an android:defaultValue");
    }

    /**
     * Returns null if the key was never put, as on an instance built with the plain constructor.
     */
    public String getBitmapPath() {
        return (String) this.arguments.get("bitmapPath");
    }

    public String getMaskPath() {
        return (String) this.arguments.get("maskPath");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || CropImageFragmentArgs.class != obj.getClass()) {
            return false;
        }
        CropImageFragmentArgs cropImageFragmentArgs = (CropImageFragmentArgs) obj;
        // Presence is compared apart from value, so a key mapped to null and an absent key are
        // unequal even though both getters return null.
        if (this.arguments.containsKey("bitmapPath") != cropImageFragmentArgs.arguments.containsKey("bitmapPath")) {
            return false;
        }
        if (getBitmapPath() != null) {
            if (!getBitmapPath().equals(cropImageFragmentArgs.getBitmapPath())) {
                return false;
            }
        } else if (cropImageFragmentArgs.getBitmapPath() != null) {
            return false;
        }
        if (this.arguments.containsKey("maskPath") != cropImageFragmentArgs.arguments.containsKey("maskPath")) {
            return false;
        }
        if (getMaskPath() != null) {
            if (getMaskPath().equals(cropImageFragmentArgs.getMaskPath())) {
                return true;
            }
            return false;
        } else if (cropImageFragmentArgs.getMaskPath() == null) {
            return true;
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Null paths hash as 0 to match equals; with both null the result is (0 + 31) * 31 + 0 =
        // 961.
        return ((getBitmapPath() != null ? getBitmapPath().hashCode() : 0) + 31) * 31 + (getMaskPath() != null ? getMaskPath().hashCode() : 0);
    }

    public String toString() {
        return "CropImageFragmentArgs{bitmapPath=" + getBitmapPath() + ", maskPath=" + getMaskPath() + "}";
    }
}

/*
 * Describes a background choice as one of two value types: a named list of color strings, or a
 * named list of PhotoBackground entries with a flag for local photos. Both subclasses keep their
 * own name field, pass the same name to the base constructor, and override getName to return their
 * copy. Equality and hashing compare every field, so list models holding these values can tell
 * changed items from unchanged ones.
 */
package editbackground;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.data.PhotoBackground;

public abstract class BackgroundType  {

    public final String name;

    /**
     * The second parameter is never read; both subclasses pass null for it.
     */
    public BackgroundType(String str, DefaultConstructorMarker defaultConstructorMarker) {
        this.name = str;
    }

    public String getName() {
        return this.name;
    }

    /**
     * The colors list is compared by content, so two instances with equal names and equal lists in
     * the same order are equal.
     */
    public static final class ColorBackgroundType extends BackgroundType {
        
        public final String name;
        
        public final List<String> colors;
        
        public ColorBackgroundType(String name, List<String> colors) {
            super(name,  null);
            this.name = name;
            this.colors = colors;
        }
        
        @Override()
        public String getName() {
            return name;
        }
        
        @Override()
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ColorBackgroundType)) {
                return false;
            }
            ColorBackgroundType that = (ColorBackgroundType) other;
            if (!Intrinsics.areEqual(name, that.name)) {
                return false;
            }
            return Intrinsics.areEqual(colors, that.colors);
        }
        
        @Override()
        public int hashCode() {
            // Example: a name hashing to 2 and a list hashing to 5 give 5 + 2 * 31 = 67;
            // reordering the list changes the list hash and so the result.
            return colors.hashCode() + name.hashCode() * 31;
        }
        
        @Override()
        public String toString() {
            // Renders as Color(name=..., colors=[...]), printing the list through its own
            // toString.
            return "Color(name=" + name + ", colors=" + colors + ')';
        }
    }

    public static final class PhotoBackgroundType extends BackgroundType {
        
        public final String name;
        
        public final List<PhotoBackground> backgrounds;
        
        public final boolean isLocalPhoto;
        
        /**
         * Only backgrounds is checked for null; name may be null, which equals, hashCode and
         * toString all tolerate.
         */
        public PhotoBackgroundType(String name, List<PhotoBackground> backgrounds, boolean isLocalPhoto) {
            super(name,  null);
            Intrinsics.checkNotNullParameter(backgrounds, "backgrounds");
            this.name = name;
            this.backgrounds = backgrounds;
            this.isLocalPhoto = isLocalPhoto;
        }
        
        @Override()
        public String getName() {
            return name;
        }
        
        @Override()
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PhotoBackgroundType)) {
                return false;
            }
            PhotoBackgroundType that = (PhotoBackgroundType) other;
            if (!Intrinsics.areEqual(name, that.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(backgrounds, that.backgrounds)) {
                return false;
            }
            // isLocalPhoto takes part in equality, so the same name and list are unequal when one
            // is local and the other is not.
            return isLocalPhoto == that.isLocalPhoto;
        }
        
        @Override()
        public int hashCode() {
            // For a local photo, hash = (backgrounds.hashCode() + 31 * nameHash) * 31 + 1, where
            // nameHash is name.hashCode(), or 0 when name is null.
            // Toggling isLocalPhoto changes the hash by exactly 1.
            return (backgrounds.hashCode() + (name == null ? 0 : name.hashCode()) * 31) * 31 + (isLocalPhoto ? 1 : 0);
        }
        
        @Override()
        public String toString() {
            return "Photo(name=" + name + ", backgrounds=" + backgrounds + ", isLocalPhoto=" + isLocalPhoto + ')';
        }
    }
}

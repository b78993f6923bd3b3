/*
 * Closed set of crop aspect-ratio choices: a fixed X:Y pair with value equality, and two
 * singletons for free-form cropping and for keeping the original shape. RatioSelectListener
 * branches on exactly these three kinds.
 */
package app.crop;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class CropRatio {

    /**
     * Ratios are not reduced, so FixedRatio(2, 4) is not equal to FixedRatio(1, 2).
     */
    public static final class FixedRatio extends CropRatio {
        public final int aspectRatioX;
        public final int aspectRatioY;

        public FixedRatio(int aspectRatioX, int aspectRatioY) {
            super(null);
            this.aspectRatioX = aspectRatioX;
            this.aspectRatioY = aspectRatioY;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FixedRatio)) {
                return false;
            }
            FixedRatio fixedRatio = (FixedRatio) obj;
            if (this.aspectRatioX != fixedRatio.aspectRatioX) {
                return false;
            }
            if (this.aspectRatioY != fixedRatio.aspectRatioY) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Example: FixedRatio(16, 9) hashes to 16 * 31 + 9 = 505.
            return Integer.hashCode(this.aspectRatioY) + (Integer.hashCode(this.aspectRatioX) * 31);
        }

        public String toString() {
            StringBuilder b = new StringBuilder("FixedRatio(aspectRatioX=");
            b.append(this.aspectRatioX);
            b.append(", aspectRatioY=");
            b.append(this.aspectRatioY);
            b.append(')');
            return b.toString();
        }
    }

    /**
     * Subclasses pass null here; the marker parameter only selects this constructor.
     */
    public CropRatio(DefaultConstructorMarker defaultConstructorMarker) {
    }

    public static final class FreeRatio extends CropRatio {
        /**
         * Does not override equals, so only this shared instance compares equal to itself.
         */
        public static final FreeRatio INSTANCE = new FreeRatio();

        public FreeRatio() {
            super(null);
        }
    }

    public static final class OriginalRatio extends CropRatio {
        /**
         * Also compared by identity, like FreeRatio.INSTANCE.
         */
        public static final OriginalRatio INSTANCE = new OriginalRatio();

        public OriginalRatio() {
            super(null);
        }
    }

    public CropRatio() {
    }
}

/*
 * Shapes that make up a brush stroke. LinePath is a segment from a start point to an end point,
 * and PointPath is one point with a radius. Both are immutable float value types whose equals,
 * hashCode and toString cover every field, so BrushAction lists of them compare by content.
 */
package app.removebg.editor;

import kotlin.jvm.internal.Intrinsics;

public abstract class DrawPath {

    /**
     * Segment from (startX, startY) to (endX, endY); direction counts, so the same segment with
     * its ends swapped is not equal.
     */
    public static final class LinePath extends DrawPath {
        public final float startX;
        public final float startY;
        public final float endX;
        public final float endY;

        public LinePath(float startX, float startY, float endX, float endY) {
            this.startX = startX;
            this.startY = startY;
            this.endX = endX;
            this.endY = endY;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof LinePath) {
                LinePath linePath = (LinePath) obj;
                // Boxed Float.equals compares bit patterns, so 0.0f and -0.0f differ and NaN
                // equals NaN, which matches Float.hashCode below.
                if (Intrinsics.areEqual(Float.valueOf(this.startX), Float.valueOf(linePath.startX)) && Intrinsics.areEqual(Float.valueOf(this.startY), Float.valueOf(linePath.startY)) && Intrinsics.areEqual(Float.valueOf(this.endX), Float.valueOf(linePath.endX)) && Intrinsics.areEqual(Float.valueOf(this.endY), Float.valueOf(linePath.endY))) {
                    return true;
                }
                return false;
            }
            return false;
        }

        public final int hashCode() {
            // Folds the four coordinates in declaration order with multiplier 31, so hash(startX)
            // ends up multiplied by 31 cubed and hash(endY) is added unscaled.
            return Float.hashCode(this.endY) + ((Float.hashCode(this.endX) + ((Float.hashCode(this.startY) + (Float.hashCode(this.startX) * 31)) * 31)) * 31);
        }

        public final String toString() {
            return "Line(startX=" + this.startX + ", startY=" + this.startY + ", endX=" + this.endX + ", endY=" + this.endY + ")";
        }
    }

    /**
     * A single dab at (startX, startY); the radius is stored as given and takes part in equality
     * and hashing.
     */
    public static final class PointPath extends DrawPath {
        public final float startX;
        public final float startY;
        public final float radius;

        public PointPath(float startX, float startY, float radius) {
            this.startX = startX;
            this.startY = startY;
            this.radius = radius;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof PointPath) {
                PointPath pointPath = (PointPath) obj;
                if (Intrinsics.areEqual(Float.valueOf(this.startX), Float.valueOf(pointPath.startX)) && Intrinsics.areEqual(Float.valueOf(this.startY), Float.valueOf(pointPath.startY)) && Intrinsics.areEqual(Float.valueOf(this.radius), Float.valueOf(pointPath.radius))) {
                    return true;
                }
                return false;
            }
            return false;
        }

        public final int hashCode() {
            // Same scheme as LinePath over three fields: hash(startX) * 961 + hash(startY) * 31 +
            // hash(radius).
            return Float.hashCode(this.radius) + ((Float.hashCode(this.startY) + (Float.hashCode(this.startX) * 31)) * 31);
        }

        public final String toString() {
            return "Point(startX=" + this.startX + ", startY=" + this.startY + ", radius=" + this.radius + ")";
        }
    }
}

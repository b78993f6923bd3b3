/*
 * Value type for one brush stroke: the mode, the DrawPath shapes it covers and the brush size.
 * equals compares the mode by reference, which is exact for enum constants, and the paths with
 * List.equals. It compares the size through boxed Float.equals, so NaN equals NaN while 0.0f and
 * -0.0f differ.
 */
package app.removebg.editor;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BrushAction {
    public final BrushMode brushMode;
    public final List<DrawPath> paths;
    public final float brushSize;

    public BrushAction(BrushMode brushMode, List<DrawPath> paths, float brushSize) {
        Intrinsics.checkNotNullParameter(brushMode, "brushMode");
        this.brushMode = brushMode;
        this.paths = paths;
        this.brushSize = brushSize;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BrushAction)) {
            return false;
        }
        BrushAction brushAction = (BrushAction) obj;
        if (this.brushMode != brushAction.brushMode || !Intrinsics.areEqual(this.paths, brushAction.paths) || !Intrinsics.areEqual(Float.valueOf(this.brushSize), Float.valueOf(brushAction.brushSize))) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds mode, then paths, then size with multiplier 31, the same fields equals compares;
        // paths must be non-null here because it is dereferenced.
        return Float.hashCode(this.brushSize) + ((this.paths.hashCode() + (this.brushMode.hashCode() * 31)) * 31);
    }

    public final String toString() {
        return "BrushAction(brushMode=" + this.brushMode + ", paths=" + this.paths + ", brushSize=" + this.brushSize + ")";
    }
}

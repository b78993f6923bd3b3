/*
 * Undo and redo history for the editor, kept as two stacks of EditSnapshot values. Each snapshot
 * records the brush-action undo and redo stacks, the editing and mask bitmap paths and the crop
 * rectangle. One snapshot therefore describes all five pieces of state at once.
 */
package app.removebg.editor;

import android.graphics.Rect;

import java.util.Stack;

import kotlin.jvm.internal.Intrinsics;
import util.HashUtils;

public final class EditHistory {
    /**
     * Starts empty; the class defines no methods, so callers push and pop snapshots on these
     * stacks directly.
     */
    public final Stack<EditSnapshot> undoStack = new Stack<>();

    public final Stack<EditSnapshot> redoStack = new Stack<>();

    public static final class EditSnapshot {
        public final Stack<BrushAction> undoBrushActionStack;
        public final Stack<BrushAction> redoBrushActionStack;
        public final String editingBitmapPath;
        public final String maskBitmapPath;
        public final Rect cropRect;

        /**
         * The brush stacks are kept by reference, not copied, so later pushes or pops on the
         * passed stacks also change this snapshot and its equals and hashCode.
         */
        public EditSnapshot(Stack<BrushAction> undoBrushActionStack, Stack<BrushAction> redoBrushActionStack, String editingBitmapPath, String maskBitmapPath, Rect cropRect) {
            this.undoBrushActionStack = undoBrushActionStack;
            this.redoBrushActionStack = redoBrushActionStack;
            this.editingBitmapPath = editingBitmapPath;
            this.maskBitmapPath = maskBitmapPath;
            this.cropRect = cropRect;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof EditSnapshot)) {
                return false;
            }
            EditSnapshot editSnapshot = (EditSnapshot) obj;
            // Stacks compare element by element through Vector.equals, so snapshots holding
            // different Stack objects with equal BrushAction sequences, paths and rect are equal.
            if (!Intrinsics.areEqual(this.undoBrushActionStack, editSnapshot.undoBrushActionStack) || !Intrinsics.areEqual(this.redoBrushActionStack, editSnapshot.redoBrushActionStack) || !Intrinsics.areEqual(this.editingBitmapPath, editSnapshot.editingBitmapPath) || !Intrinsics.areEqual(this.maskBitmapPath, editSnapshot.maskBitmapPath) || !Intrinsics.areEqual(this.cropRect, editSnapshot.cropRect)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            int hash = HashUtils.combine(this.maskBitmapPath, HashUtils.combine(this.editingBitmapPath, (this.redoBrushActionStack.hashCode() + (this.undoBrushActionStack.hashCode() * 31)) * 31, 31), 31);
            Rect rect = this.cropRect;
            // A null crop rect adds 0; the two stacks must be non-null because their hashCode is
            // called directly.
            return hash + (rect == null ? 0 : rect.hashCode());
        }

        public final String toString() {
            return "Params(undoBrushActionStack=" + this.undoBrushActionStack + ", redoBrushActionStack=" + this.redoBrushActionStack + ", editingBitmapPath=" + this.editingBitmapPath + ", maskBitmapPath=" + this.maskBitmapPath + ", cropRect=" + this.cropRect + ")";
        }
    }
}

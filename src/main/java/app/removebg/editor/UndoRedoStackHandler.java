/*
 * Receives an undo stack and a redo stack, refreshes the fragment's undo and redo buttons, then
 * stores both stacks on the editor view model.
 */
package app.removebg.editor;

import java.util.Stack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

public final class UndoRedoStackHandler extends Lambda implements Function2 {
    public final RemoveBackgroundMainEditorFragment fragment;

    public UndoRedoStackHandler(RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment) {
        super(2);
        this.fragment = removeBackgroundMainEditorFragment;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Stack stack = (Stack) first;
        Stack stack2 = (Stack) second;
        // Both stacks must be non-null; a null argument throws before any button or view model
        // field changes.
        Intrinsics.checkNotNullParameter(stack, "undoStack");
        Intrinsics.checkNotNullParameter(stack2, "redoStack");
        RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment = this.fragment;
        removeBackgroundMainEditorFragment.updateUndoRedoButtons();
        // The view model receives the same Stack objects, not copies, so later pushes through
        // either reference affect the other.
        removeBackgroundMainEditorFragment.getViewModel().undoStack = stack;
        removeBackgroundMainEditorFragment.getViewModel().redoStack = stack2;
        return Unit.INSTANCE;
    }
}

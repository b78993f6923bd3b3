/*
 * Closes the dialog it is given, if any, then passes the error details held by the captured
 * ProcessingError to the fragment's handleEvent as a UiAction.
 */
package app.removebg.editor;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import base.UiAction;
import state.ErrorDetails;
import state.ProcessingError;

import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

public final class DialogDismissHandler extends Lambda implements Function1 {
    public final RemoveBackgroundMainEditorFragment fragment;
    public final ProcessingError error;

    public DialogDismissHandler(RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment, ProcessingError processingError) {
        super(1);
        this.fragment = removeBackgroundMainEditorFragment;
        this.error = processingError;
    }

    @Override
    public final Object invoke(Object value) {
        Dialog dialog = (Dialog) value;
        if (dialog != null) {
            dialog.dismiss();
        }
        RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment = this.fragment;
        // The stored error must be a ProcessingError.RemoveBgSuccess, or this cast throws
        // ClassCastException; its errorDetails must also be a UiAction for the cast two lines
        // below to succeed.
        ProcessingError.RemoveBgSuccess removeBgSuccess = (ProcessingError.RemoveBgSuccess) this.error;
        ErrorDetails errorDetails = removeBgSuccess.errorDetails;
        removeBackgroundMainEditorFragment.handleEvent((UiAction) errorDetails);
        return Unit.INSTANCE;
    }
}

package app.removebg.editor;

import android.view.View;

import state.ProcessingError;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

/**
 * Retries processing with the source held by the failed error state.
 */
public final class ErrorRetryClickListener implements View.OnClickListener {
    public final RemoveBackgroundMainEditorFragment fragment;
    public final ProcessingError errorState;

    public ErrorRetryClickListener(RemoveBackgroundMainEditorFragment fragment, ProcessingError errorState) {
        this.fragment = fragment;
        this.errorState = errorState;
    }

    @Override
    public final void onClick(View view) {
        RemoveBackgroundMainEditorFragment fragment = this.fragment;
        ProcessingError errorState = this.errorState;
        // The cast assumes errorState is a RemoveBgSuccess (the error event); its details are the
        // step to run again.
        fragment.retryProcessing(((ProcessingError.RemoveBgSuccess) errorState).details);
    }
}

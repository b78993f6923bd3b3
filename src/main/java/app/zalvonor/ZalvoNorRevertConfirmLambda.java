/*
 * Runs when a revert is confirmed. It empties the view model's undo and redo stacks, replaces the
 * UI state with a copy built from the current one, then logs the revert event. It holds the
 * activity only to reach the view model at call time.
 */
package app.zalvonor;

import android.os.Bundle;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.screen.zalvonor.ZalvoNorActivity;
import kotlin.Unit;
import com.google.firebase.analytics.ktx.AnalyticsKt;

public final class ZalvoNorRevertConfirmLambda extends Lambda implements Function0 {
    public final ZalvoNorActivity activity;

    public ZalvoNorRevertConfirmLambda(ZalvoNorActivity activity) {
        super(0);
        this.activity = activity;
    }
    @Override
    public Object invoke() {
        ZalvoNorViewModel viewModel = activity.getViewModel();
        // Both stacks are emptied first, so neither undo nor redo can return to a selection made
        // before the revert.
        viewModel.undoStack.clear();
        viewModel.redoStack.clear();
        MutableStateFlow mutableStateFlow = viewModel.uiState;
        Object expectedValue;
        ZalvoNorUiModel newState;
        // This is the same compare-and-set retry used for other state writes: a concurrent change
        // between read and write makes the loop rebuild the copy from the newer value.
        do {
            expectedValue = mutableStateFlow.getValue();
            newState = ZalvoNorUiModel.copy$default(
                    (ZalvoNorUiModel) expectedValue,
                    null, null, null, 0, null,
                    100.0f, 0.0f, null, null, null, false, false, 3919);
        } while (!mutableStateFlow.compareAndSet(expectedValue, newState));

        Bundle bundle = new Bundle();
        AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("SKY_EDITOR_REVERT_CLICK_REVERT", bundle);
        return Unit.INSTANCE;
    }
}

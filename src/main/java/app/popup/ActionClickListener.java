/*
 * Handles clicks for four screens, choosing the action by the integer kind passed to the
 * constructor and casting target to the screen type that kind expects. Kind 0 opens the premium
 * plan screen from the save-finish dialog. Kind 1 logs an editor back event with the session id
 * and then navigates back. Kind 2 logs a tutorial button click and hides the model-selection
 * tutorial. Any other value undoes one step of background-edit history and logs the undo. Each
 * logging branch first creates the shared FirebaseAnalytics instance if it is not set yet.
 */
package app.popup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import kotlin.collections.CollectionsKt;
import kotlin.Pair;
import editbackground.BackgroundType;
import editbackground.EditBackgroundUiModel;
import editbackground.EditBackgroundViewModel;
import com.google.firebase.FirebaseApp;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;

public final class ActionClickListener implements android.view.View.OnClickListener {
    /**
     * Only 0, 1 and 2 have their own branches; every other value, negative ones included, runs the
     * edit-background undo branch.
     */
    public final int kind;
    /**
     * Held as Object and cast inside each branch, so a kind that does not match the target's type
     * throws ClassCastException on click rather than at construction.
     */
    public final Object target;

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                SaveFinishDialog dialog = (SaveFinishDialog) target;
                // A null target passes the cast but fails here with a NullPointerException.
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Intent intent = PremiumPlanActivity.newIntent(dialog.requireContext(), "download_image_banner");
                dialog.startActivity(intent);
                return;
            }
            case 1: {
                RemoveObjectActivity activity = (RemoveObjectActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                String sessionId = activity.getSessionId();
                new Bundle();
                Bundle bundle = new Bundle();
                // A null session id is logged as an empty string, so the event always carries the
                // session_id key.
                String prop = sessionId != null ? sessionId : "";
                bundle.putString("session_id", prop);
                // Double-checked lazy creation of the shared analytics instance under
                // AnalyticsKt.lock. The same block is repeated in every branch that logs an
                // event.
                if (AnalyticsKt.instance == null) {
                    synchronized (AnalyticsKt.lock) {
                        if (AnalyticsKt.instance == null) {
                            FirebaseApp app = FirebaseApp.getInstance();
                            AnalyticsKt.instance = FirebaseAnalytics.getInstance(app.getApplicationContext());
                        }
                    }
                }
                FirebaseAnalytics firebaseAnalytics = AnalyticsKt.instance;
                Intrinsics.checkNotNull(firebaseAnalytics);
                firebaseAnalytics.logEvent("EDITOR_CLICK_BACK", bundle);
                // The event is logged before back navigation, so it is recorded even if the
                // activity finishes here.
                activity.onBackPressed();
                return;
            }
            case 2: {
                EnhanceImageActivity enhanceActivity = (EnhanceImageActivity) target;
                Intrinsics.checkNotNullParameter(enhanceActivity, "this$0");
                Bundle bundleEnhance = new Bundle();
                if (AnalyticsKt.instance == null) {
                    synchronized (AnalyticsKt.lock) {
                        if (AnalyticsKt.instance == null) {
                            FirebaseApp app = FirebaseApp.getInstance();
                            AnalyticsKt.instance = FirebaseAnalytics.getInstance(app.getApplicationContext());
                        }
                    }
                }
                FirebaseAnalytics firebaseAnalytics = AnalyticsKt.instance;
                Intrinsics.checkNotNull(firebaseAnalytics);
                firebaseAnalytics.logEvent("TUTORIAL_VIEW_SELECT_MODEL_CLICK_BUTTON", bundleEnhance);
                enhanceActivity.hideSelectModelTutorial();
                return;
            }
            default: {
                EditBackgroundFragment backgroundFragment = (EditBackgroundFragment) target;
                Intrinsics.checkNotNullParameter(backgroundFragment, "this$0");
                EditBackgroundViewModel viewModel = backgroundFragment.getViewModel();
                // The bottom entry of undoStack is kept as the base state, so undo needs at least
                // two entries. For example, with [A, B], B moves to redoStack and A is restored;
                // with [A], nothing changes and only the event is logged.
                if (viewModel.undoStack.size() > 1) {
                    viewModel.redoStack.add(viewModel.undoStack.pop());
                    // After the pop, the new top holds the opacity, blur and selected item to
                    // restore.
                    EditBackgroundViewModel.HistoryParams param = viewModel.undoStack.peek();
                    MutableStateFlow uiState = viewModel.uiState;
                    Object expected;
                    EditBackgroundUiModel current;
                    int selectedIndex;
                    // Retry until the state update wins the compare-and-set
                    do {
                        // Each pass stores a snapshot in expected. compareAndSet at the loop's end
                        // succeeds only if uiState still holds that snapshot; otherwise the loop
                        // reads the state again and recomputes.
                        Object value;
                        expected = value = uiState.getValue();
                        current = (EditBackgroundUiModel) value;
                        // The lookup uses the background types from the current state, not from
                        // the history entry.
                        List backgroundTypes = viewModel.uiState.getValue().backgroundTypes;
                        if (backgroundTypes != null) {
                            // The restored selection is a pair whose first element is the
                            // background type. A null pair searches the list for null.
                            Pair background = param.getSelectedItemId();
                            Integer index = CollectionsKt.indexOf(backgroundTypes,
                                    background != null ? (BackgroundType) background.getFirst() : null);
                            // indexOf returns -1 when the type is not in the list. That case
                            // becomes null so it falls through to index 0.
                            if ((index.intValue() != -1 ? 1 : 0) == 0) {
                                index = null;
                            }
                            if (index != null) {
                                selectedIndex = index;
                                // In a do-while loop, continue jumps to the condition, so
                                // compareAndSet still runs with the index just found.
                                continue;
                            }
                        }
                        // This fallback applies when the type list is null or does not contain the
                        // restored type.
                        selectedIndex = 0;
                    } while (!uiState.compareAndSet(expected, EditBackgroundUiModel.copy(current, null, null, selectedIndex,
                            param.getSelectedItemId(), param.getOpacity(), param.getBlur(), null, null, false, 451)));
                }
                Bundle bundleUndo = new Bundle();
                if (AnalyticsKt.instance == null) {
                    synchronized (AnalyticsKt.lock) {
                        if (AnalyticsKt.instance == null) {
                            FirebaseApp app = FirebaseApp.getInstance();
                            AnalyticsKt.instance = FirebaseAnalytics.getInstance(app.getApplicationContext());
                        }
                    }
                }
                FirebaseAnalytics firebaseAnalytics = AnalyticsKt.instance;
                Intrinsics.checkNotNull(firebaseAnalytics);
                // Logged on every click, whether or not an undo step happened.
                firebaseAnalytics.logEvent("REMOVEBG_EDITBG_CLICK_UNDO", bundleUndo);
                return;
            }
        }
    }
}

/*
 * Dispatches clicks by the integer kind given at construction, casting target to the type each
 * branch needs. Kind 0 runs the save dialog's share callback. Kind 1 undoes in the object-removal
 * editor. Kind 2 logs a tutorial dismiss and hides the tutorial. Kind 3 redoes one background-edit
 * step. Any other value flips the settings switch. In the editor, undo first reverts brush strokes
 * still on the drawing layer, and only when there are none does it revert the view model's edit
 * history on a background coroutine. Background redo uses the same state-update loop as the undo
 * in ActionClickListener, with the two stacks swapped.
 */
package app.popup;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import kotlin.collections.CollectionsKt;
import kotlin.Pair;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import drawing.DrawingLayerBinding;
import editbackground.BackgroundType;
import editbackground.EditBackgroundUiModel;
import editbackground.EditBackgroundViewModel;
import app.remove.editor.ObjectEraseViewModel;
import app.remove.editor.UndoChangeContinuation;
import com.google.firebase.FirebaseApp;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import ixvelio.app.remove.customview.BottomToolsView;
import ixvelio.app.remove.customview.SnapDrawingView;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;
import ixvelio.app.remove.screen.setting.SettingActivity;
import viewbinding.RemoveObjectBinding;
import viewbinding.SettingBinding;

public final class EditActionClickListener implements android.view.View.OnClickListener {
    /**
     * 0 through 3 have their own branches; every other value toggles the settings switch.
     */
    public final int kind;
    public final Object target;

    public EditActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                SaveFinishDialog dialog = (SaveFinishDialog) target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Function0 shareClick = dialog.onShareClick;
                // The share callback is optional; when it is unset, the click does nothing.
                if (shareClick != null) {
                    shareClick.invoke();
                }
                return;
            }
            case 1: {
                RemoveObjectActivity activity = (RemoveObjectActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                RemoveObjectBinding binding = activity.binding;
                // The binding is assigned after creation; reading it earlier throws
                // UninitializedPropertyAccessException instead of a plain NullPointerException.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The one-touch undo event is logged only in ONE_TOUCH mode, but the undo below
                // runs in every mode.
                if (binding.bottomTools.currentMode == BottomToolsView.ToolMode.ONE_TOUCH) {
                    Bundle bundle = new Bundle();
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
                    firebaseAnalytics.logEvent("EDITOR_1TOUCH_CLICK_UNDO", bundle);
                }

                RemoveObjectBinding drawingBinding = activity.binding;
                if (drawingBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Strokes on the drawing layer take priority. Edit history is reverted only when
                // the layer reports nothing to undo.
                if (drawingBinding.drawingLayer.canUndo()) {
                    RemoveObjectBinding layerOwner = activity.binding;
                    if (layerOwner == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    DrawingLayerBinding layerBinding = layerOwner.drawingLayer.binding;
                    if (layerBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    SnapDrawingView drawingView = (SnapDrawingView) layerBinding.drawingView;
                    // Popping moves the newest stroke onto undonePaths so redo can bring it back.
                    // The view is repainted and onHistoryChanged, if set, is told that the history
                    // changed.
                    if (!drawingView.paths.isEmpty()) {
                        drawingView.undonePaths.add(drawingView.paths.pop());
                        drawingView.invalidate();
                        Function0 undoButtonListener = drawingView.onHistoryChanged;
                        if (undoButtonListener != null) {
                            undoButtonListener.invoke();
                        }
                    }
                } else if (activity.getViewModel().hasEditHistory()) {
                    ObjectEraseViewModel editViewModel = activity.getViewModel();
                    String sessionId = editViewModel.sessionId;
                    String imageId = editViewModel.imageId;
                    new Bundle();
                    Bundle bundleUndo = new Bundle();
                    // Null ids are logged as empty strings, so both keys are always present.
                    String prop = sessionId != null ? sessionId : "";
                    bundleUndo.putString("session_id", prop);
                    bundleUndo.putString("image_id", imageId != null ? imageId : "");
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
                    firebaseAnalytics.logEvent("EDITOR_CLICK_UNDO", bundleUndo);
                    // Checked again here even after hasEditHistory, so a revert is launched only
                    // when editHistory actually has entries.
                    if (!editViewModel.editHistory.isEmpty()) {
                        Job job = editViewModel.jobHandle;
                        // Any undo job still running is cancelled first, so a quick second tap
                        // replaces it instead of adding a second revert.
                        if (job != null) {
                            job.cancel(null);
                        }

                        // The new job is stored so the next tap can cancel it. It runs on the IO
                        // dispatcher inside viewModelScope, so it also stops when the view model
                        // is cleared.
                        editViewModel.jobHandle = kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(editViewModel), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                                new UndoChangeContinuation(editViewModel, null));
                    }
                }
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
                firebaseAnalytics.logEvent("TUTORIAL_VIEW_SELECT_MODEL_CLICK_DISMISS", bundleEnhance);
                enhanceActivity.hideSelectModelTutorial();
                return;
            }
            case 3: {
                EditBackgroundFragment backgroundFragment = (EditBackgroundFragment) target;
                Intrinsics.checkNotNullParameter(backgroundFragment, "this$0");
                EditBackgroundViewModel viewModel = backgroundFragment.getViewModel();
                // Redo needs an entry on redoStack. That entry moves back onto undoStack and
                // becomes the state peeked below.
                if (!viewModel.redoStack.isEmpty()) {
                    viewModel.undoStack.add(viewModel.redoStack.pop());
                    EditBackgroundViewModel.HistoryParams param = viewModel.undoStack.peek();
                    MutableStateFlow uiState = viewModel.uiState;
                    Object expected;
                    EditBackgroundUiModel current;
                    int selectedIndex;
                    // Retry until the state update wins the compare-and-set
                    do {
                        Object value;
                        expected = value = uiState.getValue();
                        current = (EditBackgroundUiModel) value;
                        // The lookup matches the undo branch. For example, with types [X, Y, Z]
                        // and Y restored, the index is 1; if the restored type is missing, indexOf
                        // gives -1, which falls back to 0.
                        List backgroundTypes = viewModel.uiState.getValue().backgroundTypes;
                        if (backgroundTypes != null) {
                            Pair background = param.getSelectedItemId();
                            Integer index = CollectionsKt.indexOf(backgroundTypes,
                                    background != null ? (BackgroundType) background.getFirst() : null);
                            if ((index.intValue() != -1 ? 1 : 0) == 0) {
                                index = null;
                            }
                            if (index != null) {
                                selectedIndex = index;
                                continue;
                            }
                        }
                        selectedIndex = 0;
                    } while (!uiState.compareAndSet(expected, EditBackgroundUiModel.copy(current, null, null, selectedIndex,
                            param.getSelectedItemId(), param.getOpacity(), param.getBlur(), null, null, false, 451)));
                }
                // Logged on every click, whether or not an entry was redone.
                Bundle bundleRedo = new Bundle();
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
                firebaseAnalytics.logEvent("REMOVEBG_EDITBG_CLICK_REDO", bundleRedo);
                return;
            }
            default: {
                SettingActivity settingActivity = (SettingActivity) target;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                SettingBinding settingBinding = settingActivity.binding;
                // Throws UninitializedPropertyAccessException if the click arrives before the
                // settings binding is assigned.
                if (settingBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                SwitchMaterial toggle = settingBinding.settingSwitch;
                // Inverts whatever state the switch has now, so two taps bring it back to where it
                // started.
                toggle.setChecked(!toggle.isChecked());
                return;
            }
        }
    }
}

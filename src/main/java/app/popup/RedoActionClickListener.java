/*
 * Dispatches clicks by the integer kind given at construction, casting target to the screen type
 * each branch needs. Kind 0 cancels the enhance announcement dialog. Kind 1 redoes in the
 * object-removal editor. Kind 2 asks the remove-background editor view for its bitmap and logs an
 * edit-background click. Any other value logs a terms-of-service click and opens the terms URL.
 * Editor redo checks its two sources in the reverse order of the undo in EditActionClickListener:
 * view model redo history first, then drawing-layer strokes only when that history is empty. Each
 * logging branch first creates the shared analytics instance if it is not set yet.
 */
package app.popup;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import kotlinx.coroutines.Dispatchers;
import drawing.DrawingLayerBinding;
import app.remove.editor.ObjectEraseViewModel;
import app.remove.editor.RedoChangeContinuation;
import com.google.firebase.FirebaseApp;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import app.removebg.editor.BitmapProcessLauncher;
import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.BottomToolsView;
import ixvelio.app.remove.customview.SnapDrawingView;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import ixvelio.app.remove.screen.removebg.customview.RemoveBackgroundEditorView;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;
import ixvelio.app.remove.screen.setting.SettingActivity;
import viewbinding.EditorBinding;
import viewbinding.RemoveObjectBinding;

public final class RedoActionClickListener implements android.view.View.OnClickListener {
    /**
     * 0, 1 and 2 have their own branches; every other value runs the terms-of-service branch.
     */
    public final int kind;
    public final Object target;

    public RedoActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                EnhanceAnnouncementDialog dialog = (EnhanceAnnouncementDialog) target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Dialog dialog1 = dialog.getDialog();
                // getDialog is null when no dialog is showing, and then the click does nothing.
                // Cancelling, rather than dismissing, makes the DialogFragment's onCancel run.
                if (dialog1 != null) {
                    dialog1.cancel();
                }
                return;
            }
            case 1: {
                RemoveObjectActivity removeObjectActivity = (RemoveObjectActivity) target;
                Intrinsics.checkNotNullParameter(removeObjectActivity, "this$0");
                RemoveObjectBinding binding = removeObjectActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The one-touch redo event is logged only in ONE_TOUCH mode; the redo itself runs
                // in every mode.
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
                    firebaseAnalytics.logEvent("EDITOR_1TOUCH_CLICK_REDO", bundle);
                }

                // View model history wins here. Drawing-layer strokes are redone only when
                // redoHistory is empty.
                if (!removeObjectActivity.getViewModel().redoHistory.isEmpty()) {
                    ObjectEraseViewModel editViewModel = removeObjectActivity.getViewModel();
                    String sessionId = editViewModel.sessionId;
                    String imageId = editViewModel.imageId;
                    new Bundle();
                    Bundle bundleRedo = new Bundle();
                    // Null ids are logged as empty strings, so both keys are always present.
                    String prop = sessionId != null ? sessionId : "";
                    bundleRedo.putString("session_id", prop);
                    bundleRedo.putString("image_id", imageId != null ? imageId : "");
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
                    firebaseAnalytics.logEvent("EDITOR_CLICK_REDO", bundleRedo);
                    if (!editViewModel.redoHistory.isEmpty()) {
                        // Starts a RedoChangeContinuation on the IO dispatcher inside
                        // viewModelScope. The job is not stored, so nothing here cancels it.
                        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(editViewModel), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                                new RedoChangeContinuation(editViewModel, null));
                    }
                } else {
                    RemoveObjectBinding drawingBinding = removeObjectActivity.binding;
                    if (drawingBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    if (drawingBinding.drawingLayer.canRedo()) {
                        RemoveObjectBinding layerOwner = removeObjectActivity.binding;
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
                        // Popping moves the newest undone stroke back onto paths. The view is
                        // repainted and onHistoryChanged, if set, is notified.
                        if (!drawingView.undonePaths.isEmpty()) {
                            drawingView.paths.add(drawingView.undonePaths.pop());
                            drawingView.invalidate();
                            Function0 redoButtonListener = drawingView.onHistoryChanged;
                            if (redoButtonListener != null) {
                                redoButtonListener.invoke();
                            }
                        }
                    }
                }
                return;
            }
            case 2: {
                RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment = (RemoveBackgroundMainEditorFragment) target;
                Intrinsics.checkNotNullParameter(removeBackgroundMainEditorFragment, "this$0");
                EditorBinding editorBinding = removeBackgroundMainEditorFragment.binding;
                // Throws if the fragment's binding is null. The BitmapProcessLauncher holds the
                // fragment so it can handle the bitmap once the editor view supplies it.
                Intrinsics.checkNotNull(editorBinding);
                ((RemoveBackgroundEditorView) editorBinding.editorView)
                        .requestBitmap(new BitmapProcessLauncher(removeBackgroundMainEditorFragment));
                // The event is logged right after the request, before any bitmap result arrives.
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
                firebaseAnalytics.logEvent("REMOVEBG_RESULT_CLICK_EDITBG", bundle);
                return;
            }
            default: {
                SettingActivity settingActivity = (SettingActivity) target;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                Bundle bundle1 = new Bundle();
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
                firebaseAnalytics.logEvent("SETTING_CLICK_TOS", bundle1);
                // The URL comes from a string resource and opens through a generic view intent.
                Intent intent = new Intent("android.intent.action.VIEW",
                        Uri.parse(settingActivity.getString(R.string.terms_of_service_url)));

                // If no app can handle the intent, startActivity throws. The exception is
                // swallowed, so the tap has no visible effect.
                try {
                    settingActivity.startActivity(intent);
                } catch (Exception exception) {
                }
                return;
            }
        }

    }
}

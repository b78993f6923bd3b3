package app.ui.callback;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import ixvelio.app.remove.screen.enhance.FacesController;
import ixvelio.app.remove.screen.removebg.customview.RemoveBackgroundEditorView;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

import app.removebg.editor.EditorBitmapSetter;

/**
 * Type selects the behaviour for the overloaded methods: 4 is the dialog image pick and any other
 * value is the background editor for results; 2 is dropped-event recording and any other value is
 * task failure for apply; 5 is the save dialog and any other value is a face click for onClick.
 */
public final class ActionCallback implements mediautil.ListenerSet.Event, synchronization.SynchronizationGuard.CriticalSection, persistence.EventStore.Function, rxfunctions.Function, androidx.activity.result.ActivityResultCallback, com.airbnb.epoxy.OnModelClickListener {

    public final Object target;
    public final int type;

    public ActionCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onActivityResult(Object o) {
        switch (type) {
            case 4:
                base.DialogUtils dialog = (base.DialogUtils) this.target;
                androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) o;
                int defaultState = base.DialogUtils.DEFAULT_STATE;
                // -1 is Activity.RESULT_OK
                if (result.A == -1) {
                    Intent intent = result.B;
                    if (intent != null) {
                        dialog.isSampleImage = intent.getBooleanExtra("ARG_IS_SAMPLE_IMAGE", false);
                    }

                    Intent intent0 = result.B;
                    if (intent0 != null) {
                        Uri uri = intent0.getData();
                        if (uri != null) {
                            // An OK result without a URI returns quietly, so onPickCancelled runs
                            // only for a non-OK result.
                            dialog.getViewModel().onImagePicked(uri);
                        }

                        return;
                    }
                    return;
                }

                dialog.getViewModel().onPickCancelled();
                return;

            default:
                RemoveBackgroundMainEditorFragment editorFragment = (RemoveBackgroundMainEditorFragment) this.target;
                var editorResult = (androidx.activity.result.ActivityResult) o;
                int defaultValue = RemoveBackgroundMainEditorFragment.defaultValue;
                // The bitmap is refreshed only when the result is OK; a cancel leaves the editor
                // unchanged.
                if (editorResult.A == -1) {
                    databinding.LayoutBinding binding = editorFragment.binding;
                    ((RemoveBackgroundEditorView) binding.editorView)
                            .updateBitmap(new EditorBitmapSetter(editorFragment));
                }
        }
    }

    @Override
    public Object apply(Object o) {
        switch (type) {
            case 2:
                // Records every row (count, log source) as dropped after too many retries
                persistence.EventStore store = (persistence.EventStore) this.target;
                Cursor cursor = (Cursor) o;
                transport.Encoding encoding = persistence.EventStore.ENCODING;
                // Column 0 is the count and column 1 is the log source; every row is recorded with
                // the same MAX_RETRIES_REACHED reason.
                while (cursor.moveToNext()) {
                    int count = cursor.getInt(0);
                    String logSource = cursor.getString(1);
                    store.recordDroppedEvent(count,
                            events.LogEventDropped.Reason.MAX_RETRIES_REACHED,
                            logSource);
                }
                return null;

            default:
                inappmessaging.TaskAdapter adapter = (inappmessaging.TaskAdapter) this.target;
                Throwable error = (Throwable) o;
                // Non-exception throwables are wrapped so the task can fail with them
                if (error instanceof Exception) {
                    adapter.taskSource.setException((Exception) error);
                } else {
                    RuntimeException wrapped = new RuntimeException(error);
                    adapter.taskSource.setException(wrapped);
                }
                // Returns an empty Maybe so the stream completes after the failure has been passed
                // to the task.
                return rxjava.Maybe.empty();
        }
    }

    @Override
    public void invoke(Object o) {
        media.PlaybackParameters item = (media.PlaybackParameters) this.target;
        ((media.Player.Listener) o).onPlaybackParametersChanged(item);
    }

    @Override
    public Object execute() {
        ((scheduling.Uploader)this.target).metricsStore.resetMetrics();
        return null;
    }

    @Override
    public void onClick(com.airbnb.epoxy.EpoxyModel listViewModel, Object parentView, View view, int position) {
        switch (type) {
            case 5:
                app.popup.SaveFinishDialog dialog = (app.popup.SaveFinishDialog) target;
                services.SaveServiceModel listSaveService = (services.SaveServiceModel_) listViewModel;
                services.SaveServiceModel.Holder holder = (services.SaveServiceModel.Holder) parentView;
                int initialState = app.popup.SaveFinishDialog.INITIAL_STATE;

                String serviceName = listSaveService.getService().name;
                functions.Function1 callback = dialog.onServiceSelected;
                // The selection callback is optional, but the click is logged whether or not one
                // is set.
                if (callback != null) { callback.invoke(serviceName); }

                String str = listSaveService.getService().name;
                Bundle bundle = androidx.activity.m_2.a(new tuples.Pair<>("service_name", str));

                // Lazily create the shared analytics instance
                FirebaseAnalytics firebaseAnalytics = analytics.Analytics.instance;

                // Double-checked creation guarded by the shared lock, the same scheme the home
                // tool click uses.
                if (firebaseAnalytics == null) {
                    Object obj = analytics.Analytics.lock;
                    synchronized (obj) {
                        firebaseAnalytics = analytics.Analytics.instance;
                        if (firebaseAnalytics == null) {
                            com.google.firebase.FirebaseApp app = com.google.firebase.FirebaseApp.getInstance();
                            FirebaseAnalytics created = FirebaseAnalytics.getInstance(app.getApplicationContext());
                            analytics.Analytics.instance = created;
                            firebaseAnalytics = created;
                        }
                    }
                }

                firebaseAnalytics.a.d((String) null, "SELECTOR_CLICK_SERVICE", bundle, false, true, (Long) null);
                return;

            default:
                FacesController.onFaceClicked((FacesController) target, ((faces.FaceItemModel_) listViewModel), ((faces.FaceItemModel.Holder) parentView), view, position);
        }

    }

}

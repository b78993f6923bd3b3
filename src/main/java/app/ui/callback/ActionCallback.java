/*
 * Adapts one target object and an integer type tag to several callback interfaces from media,
 * transport, task, activity-result and list-click libraries. Methods that switch read the tag to
 * decide which class the target is cast to and what happens. The other methods ignore the tag. In
 * onActivityResult, type 4 routes an image-pick result to a dialog's view model, and any other
 * type refreshes the editor bitmap. In apply, type 2 records dropped log events from a cursor, and
 * any other type fails a task. In onClick, type 5 reports a service choice, and any other type
 * forwards a face click.
 */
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

public final class ActionCallback implements androidx.media3.common.util.ListenerSet.Event, com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection, com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore.Function, io.reactivex.rxjava3.functions.Function, androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>, com.airbnb.epoxy.OnModelClickListener {

    /**
     * Cast inside every method to the class that branch expects, so its runtime class must match
     * both the tag and the interface method being called, or a ClassCastException is thrown.
     */
    public final Object target;
    /**
     * Only compared against case labels, so any value without a case takes the default branch: for
     * example type 4 in apply fails a task, just as type 0 would.
     */
    public final int type;

    public ActionCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onActivityResult(androidx.activity.result.ActivityResult o) {
        switch (type) {
            case 4:
                base.DialogUtils dialog = (base.DialogUtils) this.target;
                androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) o;
                int defaultState = base.DialogUtils.DEFAULT_STATE;
                // -1 is Activity.RESULT_OK
                if (result.getResultCode() == -1) {
                    // The sample-image flag is read before the URI, so it is updated even when the
                    // intent carries no URI; without a data intent the flag keeps its previous
                    // value.
                    Intent intent = result.getData();
                    if (intent != null) {
                        dialog.isSampleImage = intent.getBooleanExtra("ARG_IS_SAMPLE_IMAGE", false);
                    }

                    Intent intent0 = result.getData();
                    if (intent0 != null) {
                        Uri uri = intent0.getData();
                        // An OK result whose intent has no URI returns without calling any view
                        // model method, so neither onImagePicked nor onPickCancelled runs.
                        if (uri != null) {
                            dialog.getViewModel().onImagePicked(uri);
                        }

                        return;
                    }
                    return;
                }

                // Any result code other than -1, such as a cancelled pick with code 0, ends here.
                dialog.getViewModel().onPickCancelled();
                return;

            default:
                // Every tag except 4 lands here; results other than OK do nothing in this branch.
                RemoveBackgroundMainEditorFragment editorFragment = (RemoveBackgroundMainEditorFragment) this.target;
                var editorResult = (androidx.activity.result.ActivityResult) o;
                int defaultValue = RemoveBackgroundMainEditorFragment.defaultValue;
                if (editorResult.getResultCode() == -1) {
                    viewbinding.EditorBinding binding = editorFragment.binding;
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
                com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore store = (com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore) this.target;
                Cursor cursor = (Cursor) o;
                com.google.android.datatransport.Encoding encoding = com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore.PROTOBUF_ENCODING;
                // Each row supplies the dropped count in column 0 and the log source in column 1;
                // an empty cursor records nothing.
                while (cursor.moveToNext()) {
                    int count = cursor.getInt(0);
                    String logSource = cursor.getString(1);
                    store.recordLogEventDropped(count,
                            com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason.MAX_RETRIES_REACHED,
                            logSource);
                }
                return null;

            default:
                // Every tag except 2 lands here, with the argument treated as the failure of an Rx
                // stream.
                com.google.android.gms.tasks.TaskCompletionSource adapter = (com.google.android.gms.tasks.TaskCompletionSource) this.target;
                Throwable error = (Throwable) o;
                // Non-exception throwables are wrapped so the task can fail with them
                if (error instanceof Exception) {
                    adapter.setException((Exception) error);
                } else {
                    RuntimeException wrapped = new RuntimeException(error);
                    adapter.setException(wrapped);
                }
                // An empty Maybe completes with no item, so the error is handed to the task
                // instead of being passed downstream.
                return io.reactivex.rxjava3.core.Maybe.empty();
        }
    }

    @Override
    public void invoke(Object o) {
        // Ignores the tag: the target must be the PlaybackParameters sent to every listener in the
        // set.
        androidx.media3.common.PlaybackParameters item = (androidx.media3.common.PlaybackParameters) this.target;
        ((androidx.media3.common.Player.Listener) o).onPlaybackParametersChanged(item);
    }

    @Override
    public Object execute() {
        ((com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader) this.target).clientHealthMetricsStore.resetClientMetrics();
        return null;
    }

    @Override
    public void onClick(com.airbnb.epoxy.EpoxyModel listViewModel, Object parentView, View view, int position) {
        switch (type) {
            case 5:
                app.popup.SaveFinishDialog dialog = (app.popup.SaveFinishDialog) target;
                app.service.ServiceEpoxyModel listSaveService = (app.service.ServiceEpoxyModel) listViewModel;
                app.service.ServiceModel.ServiceViewHolder holder = (app.service.ServiceModel.ServiceViewHolder) parentView;
                int initialState = app.popup.SaveFinishDialog.INITIAL_STATE;

                // The save callback is optional: when it is null, the service name is only logged
                // to analytics.
                String serviceName = listSaveService.getService().service;
                kotlin.jvm.functions.Function1 callback = dialog.getOnSaveCallback();
                if (callback != null) { callback.invoke(serviceName); }

                String str = listSaveService.getService().service;
                Bundle bundle = androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("service_name", str));

                // Lazily create the shared analytics instance
                FirebaseAnalytics firebaseAnalytics = com.google.firebase.analytics.ktx.AnalyticsKt.instance;

                if (firebaseAnalytics == null) {
                    Object obj = com.google.firebase.analytics.ktx.AnalyticsKt.lock;
                    // The instance is read again under the lock, so two threads that both saw null
                    // create only one FirebaseAnalytics.
                    synchronized (obj) {
                        firebaseAnalytics = com.google.firebase.analytics.ktx.AnalyticsKt.instance;
                        if (firebaseAnalytics == null) {
                            com.google.firebase.FirebaseApp app = com.google.firebase.FirebaseApp.getInstance();
                            FirebaseAnalytics created = FirebaseAnalytics.getInstance(app.getApplicationContext());
                            com.google.firebase.analytics.ktx.AnalyticsKt.instance = created;
                            firebaseAnalytics = created;
                        }
                    }
                }

                // The bundle holds one entry, service_name, set to the chosen service.
                firebaseAnalytics.logEvent("SELECTOR_CLICK_SERVICE", bundle);
                return;

            default:
                // Every tag except 5 lands here and passes the model, holder, view and position
                // unchanged to the static face-click handler.
                FacesController.onFaceClick((FacesController) target, ((models.FaceEpoxyModel_) listViewModel), ((models.FaceEpoxyModel.Holder) parentView), view, position);
        }

    }

}

/*
 * Dispatches clicks for several screens from one View.OnClickListener, keyed by the action code
 * given with the target object. Codes 0 to 4 close the download-limit dialog, run a
 * CommonDialogFragment's positive callback, select tab 4 on the anime result screen, start
 * PremiumPlanActivity, and restore purchases. Every other code resets the background-removal
 * editor. Several branches log Firebase Analytics events through AnalyticsKt.instance, creating it
 * under AnalyticsKt.lock on first use.
 */
package app.popup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import kotlinx.coroutines.BuildersKt;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;

import premium.PremiumViewModel;
import premium.RestorePurchaseJob;
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;
import ixvelio.app.remove.screen.home.HomeActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import ixvelio.app.remove.screen.removebg.customview.BrushImageView;
import ixvelio.app.remove.screen.removebg.customview.RemoveBackgroundEditorView;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;
import removebg.RemoveBgViewModel;
import viewbinding.EditorBinding;
import kotlin.jvm.functions.Function2;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.FirebaseApp;
import kotlin.jvm.internal.Intrinsics;

public final class ViewClickListener implements View.OnClickListener {
    /**
     * Each branch casts target to its own type without checking, so the action and the target type
     * must be paired as the branches expect.
     */
    public final int action;
    public final Object target;

    public ViewClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                DownloadLimitDialog this$0 = (DownloadLimitDialog) this.target;
                int i = DownloadLimitDialog.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Bundle bundle = new Bundle();
                // The second null test inside the lock stops two threads that both passed the
                // first test from each creating the instance.
                if (AnalyticsKt.instance == null) {
                    synchronized (AnalyticsKt.lock) {
                        if (AnalyticsKt.instance == null) {
                            FirebaseApp firebaseApp = FirebaseApp.getInstance();
                            firebaseApp.getApplicationContext();
                            AnalyticsKt.instance = FirebaseAnalytics.getInstance(firebaseApp.getApplicationContext());
                        }
                    }
                }
                FirebaseAnalytics analytics = AnalyticsKt.instance;
                Intrinsics.checkNotNull(analytics);
                analytics.logEvent("POPUP_LIMIT_DOWNLOAD_CLICK_CLOSE", bundle);
                this$0.dismiss();
                return;
            case 1:
                CommonDialogFragment this$02 = (CommonDialogFragment) this.target;
                int i2 = CommonDialogFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // A null positiveCallback makes the click do nothing. Otherwise the callback
                // receives the fragment's current Dialog from getDialog(), which can be null if no
                // dialog exists.
                DialogCallback listener = this$02.positiveCallback;
                if (listener != null) {
                    listener.onAction(this$02.getDialog());
                    return;
                }
                return;
            case 2:
                AnimeResultActivity this$03 = (AnimeResultActivity) this.target;
                int i3 = AnimeResultActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // Same call as ButtonClickListener action 2, but selecting tab 4.
                this$03.getViewModel().selectTab(4);
                return;
            case 3:
                HomeActivity this$04 = (HomeActivity) this.target;
                int i4 = HomeActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                Intent actionIntent = new Intent(this$04, PremiumPlanActivity.class);
                // Passes "home_banner" to the started activity under the "source" extra key.
                actionIntent.putExtra("source", "home_banner");
                this$04.startActivity(actionIntent);
                return;
            case 4:
                PremiumPlanActivity this$05 = (PremiumPlanActivity) this.target;
                int i5 = PremiumPlanActivity.DEFAULT_PLAN;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                Bundle bundle2 = new Bundle();
                if (AnalyticsKt.instance == null) {
                    synchronized (AnalyticsKt.lock) {
                        if (AnalyticsKt.instance == null) {
                            FirebaseApp firebaseApp = FirebaseApp.getInstance();
                            firebaseApp.getApplicationContext();
                            AnalyticsKt.instance = FirebaseAnalytics.getInstance(firebaseApp.getApplicationContext());
                        }
                    }
                }
                FirebaseAnalytics analytics2 = AnalyticsKt.instance;
                Intrinsics.checkNotNull(analytics2);
                analytics2.logEvent("PREMIUM_PLAN_CLICK_RESTORE_PURCHASE", bundle2);
                PremiumViewModel viewModel = this$05.getViewModel();
                Objects.requireNonNull(viewModel);
                // Launched in the view model's scope, so the restore job is cancelled if the view
                // model is cleared. The click returns at once without waiting for the job.
                BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RestorePurchaseJob(viewModel, null));
                return;
            default:
                // Any action other than 0 to 4 lands here and expects a
                // RemoveBackgroundMainEditorFragment.
                RemoveBackgroundMainEditorFragment this$06 = (RemoveBackgroundMainEditorFragment) this.target;
                int i6 = RemoveBackgroundMainEditorFragment.defaultValue;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                EditorBinding editorBinding = this$06.binding;
                Intrinsics.checkNotNull(editorBinding);
                BrushImageView brushImageView = editorBinding.editorView.binding.brushImageView;
                // Clearing both paths and undonePaths empties all brush history, and invalidate()
                // redraws the view without strokes.
                brushImageView.paths.clear();
                brushImageView.undonePaths.clear();
                brushImageView.invalidate();
                // The history listener is passed the now-empty lists, so whatever tracks them sees
                // no brush history.
                Function2 function2 = brushImageView.historyListener;
                if (function2 != null) {
                    function2.invoke(brushImageView.paths, brushImageView.undonePaths);
                }
                RemoveBgViewModel removeBgViewModel = this$06.getRemoveBgViewModel();
                String initImageUri = removeBgViewModel.imageUris.getValue().getFirst();
                String removedBgUri = removeBgViewModel.imageUris.getValue().getSecond();
                // The restore runs only when both the first and the second of the current
                // imageUris values are non-null. Otherwise only the brush is reset, and the
                // REMOVEBG_RESULT_CLICK_RESET event is still logged.
                if (initImageUri != null && removedBgUri != null) {
                    removeBgViewModel.restore(initImageUri, removedBgUri, null, true);
                }
                Bundle bundle3 = new Bundle();
                if (AnalyticsKt.instance == null) {
                    synchronized (AnalyticsKt.lock) {
                        if (AnalyticsKt.instance == null) {
                            FirebaseApp firebaseApp = FirebaseApp.getInstance();
                            firebaseApp.getApplicationContext();
                            AnalyticsKt.instance = FirebaseAnalytics.getInstance(firebaseApp.getApplicationContext());
                        }
                    }
                }
                FirebaseAnalytics analytics3 = AnalyticsKt.instance;
                Intrinsics.checkNotNull(analytics3);
                analytics3.logEvent("REMOVEBG_RESULT_CLICK_RESET", bundle3);
                return;
        }
    }
}

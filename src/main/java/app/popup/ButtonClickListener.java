/*
 * Routes clicks from several screens through one View.OnClickListener: the constructor stores a
 * target object and an action code, and onClick casts the target to the type that code expects and
 * runs that screen's handler. Codes 0 to 4 cover the download-limit dialog's watch-ads button,
 * closing a PopupWindow, selecting tab 2 on the anime result screen, the home screen's
 * remove_background permission request, and restoration. Every other code runs a redo step on the
 * ZalvoNor editor. The first and last branches log a Firebase Analytics event through the shared
 * AnalyticsKt.instance, creating it on first use.
 */
package app.popup;

import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import com.google.firebase.analytics.FirebaseAnalytics;

import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;
import ixvelio.app.remove.screen.home.HomeActivity;
import ixvelio.app.remove.screen.restore.RestorationActivity;
import ixvelio.app.remove.screen.zalvonor.ZalvoNorActivity;
import app.zalvonor.ZalvoNorViewModel;
import app.zalvonor.ZalvoNorUiModel;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.FirebaseApp;
import kotlin.jvm.internal.Intrinsics;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. It must agree with the runtime type of target, because each
     * branch casts target without checking and a mismatch throws ClassCastException.
     */
    public final int action;
    public final Object target;

    public ButtonClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // The click is logged before the dialog is dismissed, and control then passes to
                // the caller's callback. onDestroyView clears onWatchAdsClick, so if the callback
                // is null the click only closes the dialog.
                DownloadLimitDialog this$0 = (DownloadLimitDialog) this.target;
                int i = DownloadLimitDialog.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Bundle bundle = new Bundle();
                // This is double-checked creation. The outer test skips locking once the instance
                // exists, and the inner test under AnalyticsKt.lock stops two threads that both
                // saw null from each creating one.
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
                analytics.logEvent("POPUP_LIMIT_DOWNLOAD_CLICK_WATCH_ADS", bundle);
                this$0.dismiss();
                Function0<Unit> function0 = this$0.onWatchAdsClick;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            case 1:
                PopupWindow popupWindow = (PopupWindow) this.target;
                PopupRegistry popupRegistry = PopupRegistry.instance;
                Intrinsics.checkNotNullParameter(popupWindow, "$popupWindow");
                // dismiss() runs any OnDismissListener set on this window. With a
                // TypeDismissListener attached, that also removes the popup's type from
                // PopupRegistry.activePopups.
                popupWindow.dismiss();
                return;
            case 2:
                AnimeResultActivity this$02 = (AnimeResultActivity) this.target;
                int i2 = AnimeResultActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                this$02.getViewModel().selectTab(2);
                return;
            case 3:
                HomeActivity this$03 = (HomeActivity) this.target;
                int i3 = HomeActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                this$03.requestFeaturePermission("remove_background");
                return;
            case 4:
                RestorationActivity this$04 = (RestorationActivity) this.target;
                int i4 = RestorationActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                this$04.getViewModel().restore();
                return;
            // Any action not matched above, for example 5, lands here and expects a
            // ZalvoNorActivity.
            default:
                ZalvoNorActivity this$05 = (ZalvoNorActivity) this.target;
                int i5 = ZalvoNorActivity.defaultTabIndex;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                ZalvoNorViewModel viewModel = this$05.getViewModel();
                // An empty redo stack skips the state change, but the SKY_EDITOR_CLICK_REDO event
                // below is still logged.
                if (!viewModel.redoStack.isEmpty()) {
                    String pop = viewModel.redoStack.pop();
                    viewModel.undoStack.push(pop);
                    MutableStateFlow uiState = viewModel.uiState;
                    // Each attempt copies every field from the freshly read value and replaces
                    // only the fifth argument, using the undo stack's lastOrNull entry (null when
                    // it is empty). Other fields that another thread changed in the meantime are
                    // therefore kept.
                    Object value;
                    // Retries until the state update is applied atomically
                    while (!uiState.compareAndSet(value = uiState.getValue(),
                            ((ZalvoNorUiModel) value).copy(((ZalvoNorUiModel) value).getEditBitmap(), ((ZalvoNorUiModel) value).getMaskBitmap(), ((ZalvoNorUiModel) value).getBackgrounds(), ((ZalvoNorUiModel) value).getSelectedTabIndex(), (String) CollectionsKt.lastOrNull(viewModel.undoStack),
                                    ((ZalvoNorUiModel) value).getSkyAlpha(), ((ZalvoNorUiModel) value).getAverageColorAlpha(), ((ZalvoNorUiModel) value).getAverageColor(), ((ZalvoNorUiModel) value).getProgressLoading(), ((ZalvoNorUiModel) value).getSavedImage(), ((ZalvoNorUiModel) value).getShouldShowSaveImagePopup(), ((ZalvoNorUiModel) value).getHasError()))) {
                    }
                }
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
                analytics2.logEvent("SKY_EDITOR_CLICK_REDO", bundle2);
                return;
        }
    }
}

/*
 * Shows a bottom-sheet dialog about the free download limit, with close, subscribe and watch-ads
 * views. onCreate logs a launch event, and onCreateView inflates dialog_download_limit and builds
 * the ListLayoutBinding that the other callbacks read through this.binding. onViewCreated then
 * fills the count message from remote config and attaches the click listeners. The close listener
 * (ViewClickListener action 0) and the watch-ads listener (ButtonClickListener action 0) both log
 * an event and dismiss, and the latter then calls onWatchAdsClick. onDestroyView drops the binding
 * and both callbacks.
 */
package app.popup;

import shared.ViewBindings;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import repository.RemoteConfigRepository;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import editor.views.PopupClickListener;
import ixvelio.app.remove.R;
import viewbinding.ListLayoutBinding;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadLimitDialog extends BottomSheetDialogFragment {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Non-null only between onCreateView and onDestroyView. onViewCreated asserts it with
     * checkNotNull, so reading it outside that window throws.
     */
    public ListLayoutBinding binding;
    /**
     * Set from outside by the code that shows the dialog, and reset to null in onDestroyView
     * together with onWatchAdsClick.
     */
    public Function0<Unit> onUpgradeClick;
    public Function0<Unit> onWatchAdsClick;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs on every creation of the fragment, including recreation from saved state, so a
        // restored dialog logs the launch event again.
        AnalyticsKt.getAnalytics(Firebase.INSTANCE)
                .logEvent("POPUP_LIMIT_DOWNLOAD_LAUNCH", new Bundle());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.dialog_download_limit, container, false);
        // missingId is moved to each id just before that view is looked up. When a lookup returns
        // null, the exception at the end therefore names exactly that view; for example, if
        // btnWatchAds is absent, the message names R.id.btnWatchAds.
        int missingId = R.id.btnClose;
        ImageButton btnClose = (ImageButton) ViewBindings.findChildViewById(view, R.id.btnClose);
        if (btnClose != null) {
            missingId = R.id.btnSubscribe;
            ConstraintLayout btnSubscribe = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.btnSubscribe);
            if (btnSubscribe != null) {
                missingId = R.id.btnWatchAds;
                ConstraintLayout btnWatchAds = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.btnWatchAds);
                if (btnWatchAds != null) {
                    missingId = R.id.imageView;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView);
                    if (imageView != null) {
                        missingId = R.id.imageViewAds;
                        ImageView imageViewAds = (ImageView) ViewBindings.findChildViewById(view, R.id.imageViewAds);
                        if (imageViewAds != null) {
                            missingId = R.id.saveUsedLayout;
                            View saveUsedLayout = ViewBindings.findChildViewById(view, R.id.saveUsedLayout);
                            if (saveUsedLayout != null) {
                                missingId = R.id.tvSaveUsedSubtitle;
                                TextView tvSaveUsedSubtitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvSaveUsedSubtitle);
                                if (tvSaveUsedSubtitle != null) {
                                    missingId = R.id.tvSaveUsedTitle;
                                    TextView tvSaveUsedTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvSaveUsedTitle);
                                    if (tvSaveUsedTitle != null) {
                                        missingId = R.id.tvUpgradeButtonSubtitle;
                                        TextView tvUpgradeButtonSubtitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvUpgradeButtonSubtitle);
                                        if (tvUpgradeButtonSubtitle != null) {
                                            missingId = R.id.tvUpgradeButtonTitle;
                                            TextView tvUpgradeButtonTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvUpgradeButtonTitle);
                                            if (tvUpgradeButtonTitle != null) {
                                                missingId = R.id.tvUpgradeToSaveMessage;
                                                TextView tvUpgradeToSaveMessage = (TextView) ViewBindings.findChildViewById(view, R.id.tvUpgradeToSaveMessage);
                                                if (tvUpgradeToSaveMessage != null) {
                                                    missingId = R.id.tvWatchAdsSubtitle;
                                                    TextView tvWatchAdsSubtitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvWatchAdsSubtitle);
                                                    if (tvWatchAdsSubtitle != null) {
                                                        missingId = R.id.tvWatchAdsTitle;
                                                        TextView tvWatchAdsTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvWatchAdsTitle);
                                                        if (tvWatchAdsTitle != null) {
                                                            // The cast requires the layout root to be a
                                                            // LinearLayout; the same view becomes both the
                                                            // binding root and the value returned to the
                                                            // fragment.
                                                            LinearLayout root = (LinearLayout) view;
                                                            this.binding = new ListLayoutBinding((LinearLayout) view, btnClose, btnSubscribe, btnWatchAds, imageView, imageViewAds, saveUsedLayout, tvSaveUsedSubtitle, tvSaveUsedTitle, tvUpgradeButtonSubtitle, tvUpgradeButtonTitle, tvUpgradeToSaveMessage, tvWatchAdsSubtitle, tvWatchAdsTitle);
                                                            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                                            return root;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null. getResourceName turns the
        // recorded id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the callbacks and the binding lets the destroyed views, and whatever the
        // callbacks capture, be freed while the fragment object itself may live on.
        this.onUpgradeClick = null;
        this.onWatchAdsClick = null;
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ListLayoutBinding listLayoutBinding = this.binding;
        Intrinsics.checkNotNull(listLayoutBinding);
        TextView textView = listLayoutBinding.defaultTextViewIntro;
        Object[] formatArgs = new Object[2];
        RemoteConfigRepository remoteConfig = RemoteConfigRepository.INSTANCE;
        // Both format arguments come from the same maxFreeDownloadCount, and each falls back to 0
        // when remote config has no value. With a configured count of 3, the string is formatted
        // with (3, 3).
        Integer maxFreeDownloadCount = remoteConfig.getFetchConfig().getMaxFreeDownloadCount();
        formatArgs[0] = maxFreeDownloadCount != null ? maxFreeDownloadCount.intValue() : 0;
        Integer maxFreeDownloadCount2 = remoteConfig.getFetchConfig().getMaxFreeDownloadCount();
        formatArgs[1] = maxFreeDownloadCount2 != null ? maxFreeDownloadCount2.intValue() : 0;
        // getString fills the placeholders of popup_upgrade_to_save_used_count_title with the two
        // values from formatArgs.
        textView.setText(getString(R.string.popup_upgrade_to_save_used_count_title, formatArgs));
        ListLayoutBinding listLayoutBinding2 = this.binding;
        Intrinsics.checkNotNull(listLayoutBinding2);
        // ViewClickListener action 0 logs POPUP_LIMIT_DOWNLOAD_CLICK_CLOSE and dismisses the
        // dialog.
        listLayoutBinding2.backButton.setOnClickListener(new ViewClickListener(this, 0));
        ListLayoutBinding listLayoutBinding3 = this.binding;
        Intrinsics.checkNotNull(listLayoutBinding3);
        listLayoutBinding3.contentListContainer.setOnClickListener(new PopupClickListener(this, 1));
        ListLayoutBinding listLayoutBinding4 = this.binding;
        Intrinsics.checkNotNull(listLayoutBinding4);
        // ButtonClickListener action 0 logs the watch-ads event, dismisses the dialog, then calls
        // onWatchAdsClick if it is set.
        listLayoutBinding4.errorContainer.setOnClickListener(new ButtonClickListener(this, 0));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Returning a BottomSheetDialog themed with ActionSheetStyle in place of the default
        // dialog is what makes the content appear as a bottom sheet.
        return new BottomSheetDialog(requireContext(), R.style.ActionSheetStyle);
    }
}

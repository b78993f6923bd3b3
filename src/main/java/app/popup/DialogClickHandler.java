/*
 * A second multi-purpose click listener, built the same way as ClickHandler: an integer code picks
 * the branch, and the target is cast to the type that branch needs. The branches close a rating
 * dialog, run a common dialog's negative callback, start a save that may first show an ad
 * depending on remote config, and open the premium screen. Others open the stored subscription
 * management link or start the background-removal save. The save branch can show
 * DownloadEnhanceFragment with a SaveAdsCallback listener. ClickHandler action 1 invokes the
 * listener of that fragment, so the two classes form one save path.
 */
package app.popup;

import shared.BoolUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import anime.InterstitialSaveCallback;
import anime.RewardedDismissCallback;
import anime.RewardedFailCallback;
import anime.RewardedSaveCallback;
import repository.RemoteConfigRepository;
import viewbinding.EditorBinding;
import app.removebg.editor.RestoredBitmapSetter;
import app.removebg.editor.SaveAdsCallback;
import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;
import ixvelio.app.remove.screen.home.HomeActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import ixvelio.app.remove.screen.removebg.RemoveBackgroundActivity;
import ixvelio.app.remove.screen.removebg.customview.RemoveBackgroundEditorView;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

public final class DialogClickHandler implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public DialogClickHandler(Object obj, int i) {
        this.actionId = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0: {
                // Closes the rating dialog without running its onConfirm callback. ClickHandler
                // action 0 is the variant that does run it.
                DialogFragment dialog = (RateAppDialog) this.target;
                int classInit = RateAppDialog.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                return;
            }
            case 1: {
                CommonDialogFragment dialog = (CommonDialogFragment) this.target;
                int classInit = CommonDialogFragment.INITIAL_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "this$0");
                DialogCallback negativeCallback = dialog.negativeCallback;
                if (negativeCallback != null) {
                    // The callback receives the fragment's current Dialog and decides whether to
                    // dismiss, since this branch does not dismiss anything. With no negative
                    // callback set, the tap does nothing.
                    negativeCallback.onAction(dialog.getDialog());
                }
                return;
            }
            case 2: {
                AnimeResultActivity activity = (AnimeResultActivity) this.target;
                int classInit = AnimeResultActivity.INITIAL_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                RemoteConfigRepository remoteConfigRepository = RemoteConfigRepository.INSTANCE;
                // There are three outcomes. With ads disabled the result is saved straight away.
                // With ads enabled, the anime config chooses between an interstitial and a
                // rewarded ad, and each ad path gets its own callbacks to finish the save.
                if (!remoteConfigRepository.isAdsEnabled()) {
                    activity.getViewModel().saveResult();
                } else if (!remoteConfigRepository.getAnimeTransformConfig().useRewardedAd()) {
                    AdsService.instance.showInterstitialAd(activity, AdsService.AdsPosition.ON_SAVE, new InterstitialSaveCallback(activity));
                } else {
                    AdsService.showRewardAd$default(AdsService.instance, activity, AdsService.AdsPosition.ON_SAVE, new RewardedSaveCallback(activity), new RewardedDismissCallback(activity), new RewardedFailCallback(activity), false, 32);
                }
                return;
            }
            case 3: {
                HomeActivity activity = (HomeActivity) this.target;
                int classInit = HomeActivity.DEFAULT_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // Same launch as ClickHandler action 3, including the source extra.
                Intent intent = new Intent(activity, PremiumPlanActivity.class);
                intent.putExtra("source", "home_pro_icon");
                activity.startActivity(intent);
                return;
            }
            case 4: {
                PremiumPlanActivity activity = (PremiumPlanActivity) this.target;
                int classInit = PremiumPlanActivity.INITIAL_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                Context context = IxveLioApplication.instance;
                if (context == null) {
                    // The application instance must already be set, otherwise the Kotlin lateinit
                    // access error is thrown here.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                }
                // Mode 0 is MODE_PRIVATE. When the key is missing, an empty string is parsed
                // instead of null, so Uri.parse receives a non-null value.
                String subscriptionUrl = context.getSharedPreferences("snap_edit", 0).getString("SUBSCRIPTION_MANAGEMENT_URL", null);
                Uri parse = Uri.parse(subscriptionUrl == null ? "" : subscriptionUrl);
                // ACTION_VIEW lets the system pick an app to handle the stored URI.
                activity.startActivity(new Intent("android.intent.action.VIEW", parse));
                return;
            }
            default: {
                RemoveBackgroundMainEditorFragment fragment = (RemoveBackgroundMainEditorFragment) this.target;
                int classInit = RemoveBackgroundMainEditorFragment.defaultValue;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                Bundle bundle = new Bundle();
                if (com.google.firebase.analytics.ktx.AnalyticsKt.instance == null) {
                    synchronized (com.google.firebase.analytics.ktx.AnalyticsKt.lock) {
                        if (com.google.firebase.analytics.ktx.AnalyticsKt.instance == null) {
                            com.google.firebase.FirebaseApp firebaseApp = com.google.firebase.FirebaseApp.getInstance();
                            firebaseApp.getApplicationContext();
                            com.google.firebase.analytics.ktx.AnalyticsKt.instance = FirebaseAnalytics.getInstance(firebaseApp.getApplicationContext());
                        }
                    }
                }
                FirebaseAnalytics analytics = com.google.firebase.analytics.ktx.AnalyticsKt.instance;
                kotlin.jvm.internal.Intrinsics.checkNotNull(analytics);
                // The save tap is logged with an empty bundle before any check, so it is recorded
                // even when the save is skipped below.
                analytics.logEvent("REMOVEBG_RESULT_CLICK_SAVE", bundle);
                FragmentActivity hostActivity = fragment.getActivity();
                RemoveBackgroundActivity activity;
                if (hostActivity instanceof RemoveBackgroundActivity) {
                    activity = (RemoveBackgroundActivity) hostActivity;
                } else {
                    activity = null;
                }
                // When the host is a RemoveBackgroundActivity that reports it is still processing,
                // the tap stops after logging.
                if (!BoolUtils.isTrue(activity != null ? Boolean.valueOf(activity.isProcessing()) : null)) {
                    if (RemoteConfigRepository.INSTANCE.isAdsEnabled()) {
                        // The popup is attached to the fragment's child fragment manager, so its
                        // lifetime follows the editor fragment.
                        FragmentManager manager = fragment.getChildFragmentManager();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(manager, "childFragmentManager");
                        SaveAdsCallback saveAdsCallback = new SaveAdsCallback(fragment);
                        DownloadEnhanceFragment downloadEnhanceFragment = new DownloadEnhanceFragment();
                        // BUNDLE_SERVICE tells the popup which service it is for.
                        downloadEnhanceFragment.setArguments(androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("BUNDLE_SERVICE", "remove_background")));
                        // This listener is the one ClickHandler action 1 invokes when the popup's
                        // upgrade button is tapped.
                        downloadEnhanceFragment.listener = saveAdsCallback;
                        downloadEnhanceFragment.show(manager, "DownloadEnhanceImageFragment");
                        // Starts loading the native ad for the save position while the popup is
                        // shown.
                        AdsService.instance.loadNativeAd(AdsService.AdsPosition.ON_SAVE, null);
                    } else {
                        EditorBinding editorBinding = fragment.binding;
                        // Throws if the fragment's view binding has already been released.
                        kotlin.jvm.internal.Intrinsics.checkNotNull(editorBinding);
                        ((RemoveBackgroundEditorView) editorBinding.editorView).requestBitmap(new RestoredBitmapSetter(fragment));
                    }
                }
                return;
            }
        }
    }
}

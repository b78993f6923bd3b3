package editor.views;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;

import app.popup.DownloadEnhanceFragment;
import app.popup.RateAppDialog;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.BottomSheetToolsView;
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;

/**
 * One click listener for several screens. id chooses the branch and the type target is cast to. A
 * mismatched pair throws ClassCastException.
 */
public final class ToolbarClickHandler implements View.OnClickListener {
    public final int id;
    public final Object target;

    public ToolbarClickHandler(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0: {
                BottomSheetToolsView toolsView = (BottomSheetToolsView) this.target;
                int defaultState = BottomSheetToolsView.DEFAULT_STATE;
                z.d_2.h(toolsView, "this$0");
                toolsView.dismiss();
                break;
            }
            case 1: {
                RateAppDialog rateAppDialog = (RateAppDialog) this.target;
                int stable = RateAppDialog.$stable;
                z.d_2.h(rateAppDialog, "this$0");
                rateAppDialog.x0();
                break;
            }
            case 2: {
                final DownloadEnhanceFragment downloadEnhanceFragment = (DownloadEnhanceFragment) this.target;
                int stable = DownloadEnhanceFragment.$stable;
                z.d_2.h(downloadEnhanceFragment, "this$0");
                final String serviceMode = downloadEnhanceFragment.getServiceMode();
                new Bundle();
                Bundle bundle = new Bundle();
                // session_id is always empty for this event.
                bundle.putString("session_id", "");
                // Tier is fixed to "standard"; service_mode comes from the fragment at click time.
                bundle.putAll(androidx.activity.m_2.a(new pi.f_2<>("tier", "standard"),
                        new pi.f_2<>("service_mode", serviceMode)));
                // Lazily create the shared analytics instance
                if (nd.a_2.a == null) {
                    synchronized (nd.a_2.b) {
                        // Checked again under the lock, so threads racing past the first check
                        // create only one instance.
                        if (nd.a_2.a == null) {
                            hd.d_2 app = hd.d_2.b();
                            nd.a_2.a = FirebaseAnalytics.getInstance(app.getApplicationContext());
                        }
                    }
                }
                FirebaseAnalytics analytics = nd.a_2.a;
                z.d_2.e(analytics);
                // The event is logged before the listener is told and before w0 runs.
                analytics.logEvent("POPUP_SELECT_TIER_TAP", bundle);
                DownloadEnhanceFragment.Listener listener = downloadEnhanceFragment.listener;
                // The listener is optional; w0 runs either way.
                if (listener != null) {
                    listener.onTierSelected();
                }
                downloadEnhanceFragment.w0();
                break;
            }
            case 3: {
                AnimeResultActivity animeResultActivity = (AnimeResultActivity) this.target;
                int stable = AnimeResultActivity.$stable;
                z.d_2.h(animeResultActivity, "this$0");
                animeResultActivity.getViewModel().selectMode(1);
                break;
            }
            case 4: {
                RemoveObjectActivity removeObjectActivity = (RemoveObjectActivity) this.target;
                int stable = RemoveObjectActivity.$stable;
                z.d_2.h(removeObjectActivity, "this$0");
                removeObjectActivity.handleClick(null);
                break;
            }
            // Any id outside 0 to 4 is treated as the premium plan screen.
            default: {
                PremiumPlanActivity premiumPlanActivity = (PremiumPlanActivity) this.target;
                int stable = PremiumPlanActivity.$stable;
                z.d_2.h(premiumPlanActivity, "this$0");
                Bundle bundle1 = new Bundle();
                // Same lazy creation as above; both branches share nd.a_2.a.
                if (nd.a_2.a == null) {
                    synchronized (nd.a_2.b) {
                        if (nd.a_2.a == null) {
                            hd.d_2 app = hd.d_2.b();
                            nd.a_2.a = FirebaseAnalytics.getInstance(app.getApplicationContext());
                        }
                    }
                }
                FirebaseAnalytics analytics = nd.a_2.a;
                z.d_2.e(analytics);
                analytics.logEvent("PREMIUM_PLAN_CLICK_TERMS_AND_POLICY", bundle1);
                // Opens the terms and policy address from a string resource with a VIEW intent.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(premiumPlanActivity.getString(R.string.terms_and_policy_url)));
                try {
                    premiumPlanActivity.startActivity(intent);
                    break;
                } catch (Exception e) {
                    Objects.requireNonNull(in.a_2.a);
                    for (in.a_2.c_2 tree : in.a_2.c) {
                        tree.i(6, e);
                    }
                    break;
                }
            }
        }
    }
}

/*
 * Holds four small callbacks that share one target object, each casting it to its own type: a
 * fixed result for a mapping function, player info for listeners, an activity that shows a newly
 * loaded native ad, and a controller for background item clicks.
 */
package app.ui.callback;

import app.ui.anim.ViewFadeAnimator;
import app.ui.anim.BannerBinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;

import ixvelio.app.remove.customview.BottomToolsView;
import ixvelio.app.remove.customview.NativeAdView;
import ixvelio.app.remove.screen.home.HomeActivity;
import ixvelio.app.remove.screen.zalvonor.SkyBackgroundSelectionController;

import app.zalvonor.SkyBackgroundItemView;
import app.zalvonor.SkyBackgroundItemViewModel;
import app.runtime.Intrinsics;
import app.util.Tasks;
import app.rx.functions.Function;
import app.reactive.Consumer;
import app.result.Wrapper;
import app.ads.NativeAd;
import viewbinding.EditorBinding;
import app.model.Player;
import app.model.PlayerInfo;

public final class HomeAdCallback implements Tasks.Listener, Function, BottomToolsView.Listener, Consumer, OnModelClickListener {
    public final Object target;

    public HomeAdCallback(Object target) {
        this.target = target;
    }

    @Override
    public Object apply(Object obj) {
        // Ignores the incoming flag and always returns the wrapper captured at construction.
        Wrapper fetchResponse = (Wrapper) this.target;
        Boolean isPremium = (Boolean) obj;
        return fetchResponse;
    }

    @Override
    public void onEvent(Object obj) {
        // Passes the stored player info to the listener given.
        PlayerInfo playerInfo = (PlayerInfo) this.target;
        ((Player.Listener) obj).onInfoChanged(playerInfo);
    }

    /**
     * Shows a loaded native ad: binds it into the ad view, fades that view in, then fades the
     * banner out, so the banner is hidden only after an ad is bound.
     */
    @Override
    public void accept(Object obj) {
        HomeActivity activity = (HomeActivity) this.target;
        NativeAd it = (NativeAd) obj;
        int state = HomeActivity.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        EditorBinding editorBinding = activity.binding;
        // Reaching here before the activity's binding is set throws an uninitialized-property
        // exception rather than a NullPointerException.
        if (editorBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        NativeAdView binding = (NativeAdView) editorBinding.nativeAdView;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        binding.bind(it);
        EditorBinding editorBinding2 = activity.binding;
        if (editorBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        NativeAdView nativeAdView = (NativeAdView) editorBinding2.nativeAdView;
        Intrinsics.checkNotNullExpressionValue(nativeAdView, "binding.nativeAdView");
        ViewFadeAnimator.show(nativeAdView);
        EditorBinding editorBinding3 = activity.binding;
        if (editorBinding3 != null) {
            ConstraintLayout root = (ConstraintLayout) ((BannerBinding) editorBinding3.imgBanner).root;
            Intrinsics.checkNotNullExpressionValue(root, "binding.imgBanner.root");
            ViewFadeAnimator.hide(root);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public void onClick(EpoxyModel model, Object obj, View view, int position) {
        // Forwards the click unchanged to the controller's static handler, casting the model and
        // holder to the background item types.
        SkyBackgroundSelectionController.handleItemClick((SkyBackgroundSelectionController) this.target, (SkyBackgroundItemViewModel) model, (SkyBackgroundItemView) obj, view, position);
    }
}

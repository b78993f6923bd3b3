/*
 * Holds the home screen's views as a caller has already found them; nothing is inflated or looked
 * up here. The constructor stores each argument once and then sets the two alias fields to the
 * same objects as vAddPhoto and viewStubTutorial, so work done through either name reaches one
 * view. discountText is final and set at its declaration, so it stays null for every instance.
 */
package viewbinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.lottie.LottieAnimationView;

import ixvelio.app.remove.customview.BottomSheetToolsView;
import ixvelio.app.remove.customview.NativeAdView;
import ixvelio.app.remove.customview.RotationFloatingActionButton;
import ixvelio.app.remove.customview.UnlockProBannerView;

import shared.BannerBinding;

/**
 * Binding of layout activity_home (HomeActivity looks the views up). rotateButton and tutorialStub
 * are the names app/home uses for vAddPhoto and viewStubTutorial; the layout has no discount text.
 */
public final class ActivityHomeBinding {
    public final ConstraintLayout root;
    public final FrameLayout containerBanner;
    public final TextView desBanner1;
    public final TextView desBanner2;
    public final ImageButton ibMenu;
    /**
     * A nested binding rather than a view, so the banner's children are reached through its own
     * fields.
     */
    public final BannerBinding imgBanner;
    public final TextView imgLogo;
    public final TextView ivProBadge;
    public final TextView ivProBadgeSetting;
    public final UnlockProBannerView ivUnlockProBanner;
    public final ConstraintLayout layoutBanner1;
    public final ConstraintLayout layoutBanner2;
    public final LottieAnimationView lottieBanner1;
    public final LottieAnimationView lottieBanner2;
    public final NativeAdView nativeAdView;
    public final EpoxyRecyclerView rvServices;
    public final BottomSheetToolsView toolsView;
    public final RotationFloatingActionButton vAddPhoto;
    public final View viewDivider;
    public final ViewStub viewStubTutorial;
    /**
     * The same reference as vAddPhoto, so a listener or visibility set through either name acts on
     * the one button.
     */
    public final RotationFloatingActionButton rotateButton;
    /**
     * The same ViewStub as viewStubTutorial. A ViewStub leaves its parent once inflated, so a
     * second inflate through either name throws IllegalStateException.
     */
    public final ViewStub tutorialStub;
    /**
     * Callers must check for null before using it, because no constructor can assign a final field
     * that already has an initializer.
     */
    public final TextView discountText = null;

    /**
     * Arguments are stored as given with no null checks, and many share a type (six TextViews
     * among them), so swapping two same-typed arguments still compiles but binds the wrong view.
     */
    public ActivityHomeBinding(ConstraintLayout root, FrameLayout containerBanner, TextView desBanner1, TextView desBanner2, ImageButton ibMenu, BannerBinding imgBanner, TextView imgLogo, TextView ivProBadge, TextView ivProBadgeSetting, UnlockProBannerView ivUnlockProBanner, ConstraintLayout layoutBanner1, ConstraintLayout layoutBanner2, LottieAnimationView lottieBanner1, LottieAnimationView lottieBanner2, NativeAdView nativeAdView, EpoxyRecyclerView rvServices, BottomSheetToolsView toolsView, RotationFloatingActionButton vAddPhoto, View viewDivider, ViewStub viewStubTutorial) {
        this.root = root;
        this.containerBanner = containerBanner;
        this.desBanner1 = desBanner1;
        this.desBanner2 = desBanner2;
        this.ibMenu = ibMenu;
        this.imgBanner = imgBanner;
        this.imgLogo = imgLogo;
        this.ivProBadge = ivProBadge;
        this.ivProBadgeSetting = ivProBadgeSetting;
        this.ivUnlockProBanner = ivUnlockProBanner;
        this.layoutBanner1 = layoutBanner1;
        this.layoutBanner2 = layoutBanner2;
        this.lottieBanner1 = lottieBanner1;
        this.lottieBanner2 = lottieBanner2;
        this.nativeAdView = nativeAdView;
        this.rvServices = rvServices;
        this.toolsView = toolsView;
        this.vAddPhoto = vAddPhoto;
        this.viewDivider = viewDivider;
        this.viewStubTutorial = viewStubTutorial;
        // Assigned from the parameter, which holds the same value as this.vAddPhoto set above.
        this.rotateButton = vAddPhoto;
        this.tutorialStub = viewStubTutorial;
    }
}

/*
 * Runs the app's home screen. onCreate inflates the layout and checks that every required view
 * exists, throwing with the name of the first missing one. It then styles the window, fills a
 * service grid and a tools bottom sheet from remote config with duplicate services removed,
 * attaches click handlers, subscribes to the view model's ad slot and launches lifecycle-scoped
 * coroutines, and only then asks the view model for ads and initial data. The plus button and the
 * feature launches both ask for storage permission through Dexter. A grant opens the tools sheet
 * or the chosen feature, and a permanent denial shows a permission popup. openPhotoPicker and the
 * tools permission callbacks read binding, which only onCreate sets, so they must run after it;
 * onDestroy disposes the ad subscription and resets shared static ad and session state.
 */
package ixvelio.app.remove.screen.home;

import com.google.firebase.analytics.ktx.AnalyticsKt;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.GridLayoutManager;

import base.DialogUtils;

import callbacks.SelectorFunction;
import callbacks.ServiceCallback;
import callbacks.StateCallback;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;


import com.google.firebase.FirebaseApp;

import com.google.firebase.ktx.Firebase;

import app.home.RotateButtonListener;
import app.home.ExitAppAction;
import app.home.RefreshHomeAction;
import app.home.HomeViewModel;
import homeui.LoadAdsCoroutine;
import homeui.ObserveSubscriptionCoroutine;
import homeui.ObserveUiCoroutine;
import app.home.OpenAppSettingsAction;
import app.home.RotateFabAction;
import app.home.EmptyAction;
import app.home.ReloadHomeAction;
import homeui.RoundedOutlineProvider;
import app.home.GridModelsBuilderSmall;
import app.popup.FixedSpanSizeLookup;
import app.home.GridModelsBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;


import app.listeners.ActionClickListener;

import app.model.SnapService;

import app.popup.ButtonClickListener;
import app.popup.ClickDispatcher2;
import app.popup.ClickHandler;
import app.popup.DialogClickHandler;
import app.popup.RateAppDialog;
import app.popup.PermissionDialogFragment;
import app.popup.PopupClickListener;
import app.popup.RatingDialogFragment;
import app.popup.ViewClickListener;

import prefs.PrefsReader;

import prefsedit.PrefsWriter;

import repository.RemoteConfigRepository;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import io.reactivex.rxjava3.internal.functions.Functions;

import io.reactivex.rxjava3.internal.observers.LambdaObserver;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import io.reactivex.rxjava3.subjects.PublishSubject;


import app.service.ServiceBottomSheetModel;
import app.service.ServiceEpoxyModel;

import shared.BannerBinding;
import shared.BoolUtils;
import kotlin.LazyKt;
import shared.SessionState;
import shared.StatusBarUtils;
import shared.ViewBindings;

import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.customview.BottomSheetToolsView;
import ixvelio.app.remove.customview.NativeAdView;
import ixvelio.app.remove.customview.RotationFloatingActionButton;
import ixvelio.app.remove.customview.UnlockProBannerView;
import ixvelio.app.remove.data.InterstitialAdsConfig;
import ixvelio.app.remove.repository.AdsService;

import editor.views.SlideAnimator;
import editor.views.ToolsLayoutListener;
import toolsheet.ToolClickListener;

import viewbinding.ActivityHomeBinding;
import viewbinding.TutorialAddPhotoBinding;

import androidx.core.view.ViewCompat;

/**
 * Extends DialogUtils, whose members are used here and in PermissionResultListener: onDelayedStart
 * and getViewModel are overridden, and dismissDialogs and the picker launchers come from the base.
 */
public final class HomeActivity extends DialogUtils {
    /**
     * The view model is resolved on the first getViewModel call through HomeViewModelProvider.
     * SYNCHRONIZED mode makes concurrent first calls share a single resolution. The two nulls fill
     * the provider's qualifier and parameters arguments.
     */
    public final Lazy viewModel$delegate = LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new HomeViewModelProvider(this, null, null));
    /**
     * Assigned once in onCreate, after every required view has been found. Every read below
     * null-checks it and throws Kotlin's uninitialized-property exception if onCreate never got
     * that far.
     */
    public ActivityHomeBinding binding;
    /**
     * Holds the popup most recently created by showPermissionPopup. Each call replaces it, and it
     * is null until the first call.
     */
    public PermissionDialogFragment popupSheet;
    public long startTimeMillis;
    /**
     * hideBannerAndResetStatusBar treats a null value here as nothing to hide.
     */
    public TutorialAddPhotoBinding adBanner;
    /**
     * Holds the ad slot subscription made in onCreate. onDestroy disposes the composite, which
     * ends that subscription and makes the composite refuse anything added later.
     */
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();
    public int pendingRequestCount;
    public static final int DEFAULT_STATE;

    @Override
    public final void onDelayedStart() {
        // Overrides the DialogUtils hook; deciding what to show next is left entirely to the view
        // model.
        getViewModel().checkAndShowNextContent();
    }

    @Override
    public final void onBackPressed() {
        // The application singleton must already exist; otherwise the uninitialized-property
        // exception is thrown before any dialog is shown.
        Context context = IxveLioApplication.instance;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        context.getSharedPreferences("snap_edit", 0).getBoolean("submitted_rating", false);
        // The stored rating flag is read, but the rating prompt branch is never taken.
        if (1 == 0) {
            dismissDialogs();
            RatingDialogFragment ratingDialog = RatingDialogFragment.Companion.newInstance(true);
            ratingDialog.onExitClick = EmptyAction.INSTANCE;
            ratingDialog.onRated = new ReloadHomeAction(this);
            ratingDialog.show(getSupportFragmentManager(), "");
        } else {
            // super.onBackPressed is not called on this path, so the back key does not finish the
            // activity by itself; what follows is left to the dialog's confirm action. Open
            // dialogs are dismissed first so the new one is not stacked on top of them.
            dismissDialogs();
            RateAppDialog exitDialog = new RateAppDialog();
            exitDialog.onConfirm = new RefreshHomeAction(this);
            exitDialog.show(getSupportFragmentManager(), "");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent. The root becomes the content view only after all required
        // children have been found.
        View inflate = getLayoutInflater().inflate(R.layout.activity_home, null, false);
        // missingId always holds the id about to be looked up, so when a lookup returns null the
        // final throw names exactly that view. Example: if des_banner_2 is absent, missingId was
        // set to R.id.des_banner_2 just before the failed lookup, and the message ends with that
        // resource name.
        int missingId = R.id.containerBanner;
        FrameLayout containerBanner = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.containerBanner);
        // Each nested check continues only on success. A null falls through the closing braces to
        // the top-level throw, except inside the banner include, which has its own throw.
        lookup:
        if (containerBanner != null) {
            missingId = R.id.des_banner_1;
            TextView desBanner1 = (TextView) ViewBindings.findChildViewById(inflate, R.id.des_banner_1);
            if (desBanner1 != null) {
                missingId = R.id.des_banner_2;
                TextView desBanner2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.des_banner_2);
                if (desBanner2 != null) {
                    missingId = R.id.ibMenu;
                    ImageButton ibMenu = (ImageButton) ViewBindings.findChildViewById(inflate, R.id.ibMenu);
                    if (ibMenu != null) {
                        missingId = R.id.imgBanner;
                        View imgBanner = ViewBindings.findChildViewById(inflate, R.id.imgBanner);
                        if (imgBanner != null) {
                            // Views inside the imgBanner include are searched relative to
                            // imgBanner and tracked in missingBannerId, so their failure reports
                            // the banner id through imgBanner's resources rather than through
                            // missingId.
                            int missingBannerId = R.id.containerAutomatic;
                            LinearLayout containerAutomatic = (LinearLayout) ViewBindings.findChildViewById(imgBanner, R.id.containerAutomatic);
                            if (containerAutomatic != null) {
                                missingBannerId = R.id.containerFree;
                                LinearLayout containerFree = (LinearLayout) ViewBindings.findChildViewById(imgBanner, R.id.containerFree);
                                if (containerFree != null) {
                                    missingBannerId = R.id.containerQuality;
                                    LinearLayout containerQuality = (LinearLayout) ViewBindings.findChildViewById(imgBanner, R.id.containerQuality);
                                    if (containerQuality != null) {
                                        missingBannerId = R.id.imvBanner;
                                        ImageView imvBanner = (ImageView) ViewBindings.findChildViewById(imgBanner, R.id.imvBanner);
                                        if (imvBanner != null) {
                                            // imgBanner is cast to ConstraintLayout here, so the
                                            // include's root must be that type or a
                                            // ClassCastException is thrown.
                                            BannerBinding bannerBinding = new BannerBinding((ConstraintLayout) imgBanner, containerAutomatic, containerFree, containerQuality, imvBanner);
                                            missingId = R.id.imgLogo;
                                            TextView imgLogo = (TextView) ViewBindings.findChildViewById(inflate, R.id.imgLogo);
                                            if (imgLogo != null) {
                                                missingId = R.id.ivProBadge;
                                                TextView ivProBadge = (TextView) ViewBindings.findChildViewById(inflate, R.id.ivProBadge);
                                                if (ivProBadge != null) {
                                                    missingId = R.id.ivProBadgeSetting;
                                                    TextView ivProBadgeSetting = (TextView) ViewBindings.findChildViewById(inflate, R.id.ivProBadgeSetting);
                                                    if (ivProBadgeSetting != null) {
                                                        missingId = R.id.ivUnlockProBanner;
                                                        UnlockProBannerView ivUnlockProBanner = (UnlockProBannerView) ViewBindings.findChildViewById(inflate, R.id.ivUnlockProBanner);
                                                        if (ivUnlockProBanner != null) {
                                                            missingId = R.id.layout_banner_1;
                                                            ConstraintLayout layoutBanner1 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.layout_banner_1);
                                                            if (layoutBanner1 != null) {
                                                                missingId = R.id.layout_banner_2;
                                                                ConstraintLayout layoutBanner2 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.layout_banner_2);
                                                                if (layoutBanner2 != null) {
                                                                    missingId = R.id.lottie_banner_1;
                                                                    LottieAnimationView lottieBanner1 = (LottieAnimationView) ViewBindings.findChildViewById(inflate, R.id.lottie_banner_1);
                                                                    if (lottieBanner1 != null) {
                                                                        missingId = R.id.lottie_banner_2;
                                                                        LottieAnimationView lottieBanner2 = (LottieAnimationView) ViewBindings.findChildViewById(inflate, R.id.lottie_banner_2);
                                                                        if (lottieBanner2 != null) {
                                                                            missingId = R.id.nativeAdView;
                                                                            NativeAdView nativeAdView = (NativeAdView) ViewBindings.findChildViewById(inflate, R.id.nativeAdView);
                                                                            if (nativeAdView != null) {
                                                                                missingId = R.id.rvServices;
                                                                                EpoxyRecyclerView rvServices = (EpoxyRecyclerView) ViewBindings.findChildViewById(inflate, R.id.rvServices);
                                                                                if (rvServices != null) {
                                                                                    missingId = R.id.tools_view;
                                                                                    BottomSheetToolsView toolsView = (BottomSheetToolsView) ViewBindings.findChildViewById(inflate, R.id.tools_view);
                                                                                    if (toolsView != null) {
                                                                                        missingId = R.id.vAddPhoto;
                                                                                        RotationFloatingActionButton vAddPhoto = (RotationFloatingActionButton) ViewBindings.findChildViewById(inflate, R.id.vAddPhoto);
                                                                                        if (vAddPhoto != null) {
                                                                                            missingId = R.id.viewDivider;
                                                                                            View viewDivider = ViewBindings.findChildViewById(inflate, R.id.viewDivider);
                                                                                            if (viewDivider != null) {
                                                                                                missingId = R.id.viewStubTutorial;
                                                                                                ViewStub viewStubTutorial = (ViewStub) ViewBindings.findChildViewById(inflate, R.id.viewStubTutorial);
                                                                                                if (viewStubTutorial != null) {
                                                                                                    // Every required view was found. The binding is
                                                                                                    // stored before setContentView, so all later code in
                                                                                                    // this method can read it.
                                                                                                    this.binding = new ActivityHomeBinding((ConstraintLayout) inflate, containerBanner, desBanner1, desBanner2, ibMenu, bannerBinding, imgLogo, ivProBadge, ivProBadgeSetting, ivUnlockProBanner, layoutBanner1, layoutBanner2, lottieBanner1, lottieBanner2, nativeAdView, rvServices, toolsView, vAddPhoto, viewDivider, viewStubTutorial);
                                                                                                    // The content view is set only here. A missing view
                                                                                                    // therefore throws before anything is displayed,
                                                                                                    // never leaving a partly bound screen.
                                                                                                    setContentView((ConstraintLayout) inflate);
                                                                                                    // Creates the shared analytics instance on first use, then logs the launch event.
                                                                                                    Bundle launchParams = new Bundle();
                                                                                                    if (AnalyticsKt.instance == null) {
                                                                                                        synchronized (AnalyticsKt.lock) {
                                                                                                            // Checked again under the lock so that two threads
                                                                                                            // which both saw null create only one analytics
                                                                                                            // instance. Once the instance is set, the outer
                                                                                                            // check skips locking entirely.
                                                                                                            if (AnalyticsKt.instance == null) {
                                                                                                                FirebaseApp firebaseApp = FirebaseApp.getInstance();
                                                                                                                AnalyticsKt.instance = FirebaseAnalytics.getInstance(firebaseApp.getApplicationContext());
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                    // The launch event carries an empty parameter
                                                                                                    // bundle.
                                                                                                    FirebaseAnalytics analytics = AnalyticsKt.instance;
                                                                                                    Intrinsics.checkNotNull(analytics);
                                                                                                    analytics.logEvent("HOMEPAGE_LAUNCH", launchParams);
                                                                                                    // Window flags, system UI visibility bits and the
                                                                                                    // status bar colour are adjusted here, once, after
                                                                                                    // the content view is in place.
                                                                                                    Window window = getWindow();
                                                                                                    window.clearFlags(67108864);
                                                                                                    window.addFlags(Integer.MIN_VALUE);
                                                                                                    window.getDecorView().setSystemUiVisibility(9216);
                                                                                                    window.setStatusBarColor(0);
                                                                                                    // One outline provider instance serves both Lottie
                                                                                                    // banners. Each view must also enable
                                                                                                    // clip-to-outline; otherwise the outline only shapes
                                                                                                    // shadows and the animation is drawn unclipped.
                                                                                                    RoundedOutlineProvider roundedOutlineProvider = new RoundedOutlineProvider(this);
                                                                                                    // binding was assigned above, so this check and each
                                                                                                    // identical one that follows always pass.
                                                                                                    ActivityHomeBinding homeBinding = this.binding;
                                                                                                    if (homeBinding == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    ((LottieAnimationView) homeBinding.lottieBanner1).setOutlineProvider(roundedOutlineProvider);
                                                                                                    homeBinding = this.binding;
                                                                                                    if (homeBinding == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    ((LottieAnimationView) homeBinding.lottieBanner1).setClipToOutline(true);
                                                                                                    homeBinding = this.binding;
                                                                                                    if (homeBinding == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    ((LottieAnimationView) homeBinding.lottieBanner2).setOutlineProvider(roundedOutlineProvider);
                                                                                                    homeBinding = this.binding;
                                                                                                    if (homeBinding == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    ((LottieAnimationView) homeBinding.lottieBanner2).setClipToOutline(true);
                                                                                                    homeBinding = this.binding;
                                                                                                    if (homeBinding == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    View bannerView1 = homeBinding.layoutBanner1;
                                                                                                    RemoteConfigRepository remoteConfigRepository = RemoteConfigRepository.INSTANCE;
                                                                                                    // Banner visibility comes from remote config. The
                                                                                                    // first banner is visible only when enabledBanners
                                                                                                    // contains "remove_object", and the second only when
                                                                                                    // it contains "remove_background". Otherwise the
                                                                                                    // banner is gone and takes no space in the layout.
                                                                                                    bannerView1.setVisibility(remoteConfigRepository.getServices().enabledBanners.contains("remove_object") ? 0 : 8);
                                                                                                    homeBinding = this.binding;
                                                                                                    if (homeBinding == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    View bannerView2 = (ConstraintLayout) homeBinding.layoutBanner2;
                                                                                                    bannerView2.setVisibility(remoteConfigRepository.getServices().enabledBanners.contains("remove_background") ? 0 : 8);
                                                                                                    // Keeps the first entry of each service id.
                                                                                                    Iterable homeServices = remoteConfigRepository.getServices().homeServices;
                                                                                                    HashSet seenServices = new HashSet<>();
                                                                                                    ArrayList uniqueServices = new ArrayList<>();
                                                                                                    // HashSet.add returns false for a service value
                                                                                                    // already seen, so later duplicates are dropped
                                                                                                    // while the original order is kept. For example, A,
                                                                                                    // B, A, C becomes A, B, C. Every item is cast to
                                                                                                    // SnapService, so any other element type throws
                                                                                                    // ClassCastException.
                                                                                                    for (Object item : homeServices) {
                                                                                                        if (seenServices.add(((SnapService) item).service)) {
                                                                                                            uniqueServices.add(item);
                                                                                                        }
                                                                                                    }
                                                                                                    // Keeps at most eight services; a shorter list is
                                                                                                    // kept whole, and an empty config gives an empty
                                                                                                    // grid.
                                                                                                    List shownServices = CollectionsKt.take(uniqueServices, 8);
                                                                                                    homeBinding = this.binding;
                                                                                                    if (homeBinding == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    ((EpoxyRecyclerView) homeBinding.rvServices).setLayoutManager(new GridLayoutManager(this, 12));
                                                                                                    homeBinding = this.binding;
                                                                                                    if (homeBinding == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    ((EpoxyRecyclerView) homeBinding.rvServices).withModels(new GridModelsBuilderSmall(shownServices, 12, this));
                                                                                                    homeBinding = this.binding;
                                                                                                    if (homeBinding == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    View dividerView = homeBinding.viewDivider;
                                                                                                    boolean showDivider = true;
                                                                                                    // The divider is visible only when exactly two
                                                                                                    // services are shown. With 0, 1, or 3 to 8 services
                                                                                                    // it is gone.
                                                                                                    if (shownServices.size() != 2) {
                                                                                                        showDivider = false;
                                                                                                    }
                                                                                                    dividerView.setVisibility(showDivider ? 0 : 8);
                                                                                                    // Tools use the same first-wins deduplication on
                                                                                                    // their own list, then keep at most seven.
                                                                                                    Iterable toolServices = RemoteConfigRepository.INSTANCE.getServices().toolServices;
                                                                                                    HashSet seenTools = new HashSet<>();
                                                                                                    ArrayList uniqueTools = new ArrayList<>();
                                                                                                    for (Object item : toolServices) {
                                                                                                        if (seenTools.add(((SnapService) item).service)) {
                                                                                                            uniqueTools.add(item);
                                                                                                        }
                                                                                                    }
                                                                                                    List shownTools = CollectionsKt.take(uniqueTools, 7);
                                                                                                    homeBinding = this.binding;
                                                                                                    if (homeBinding == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    // The sheet's recycler is looked up by id inside the
                                                                                                    // tools view. If it is absent, the tools grid is not
                                                                                                    // set up and no error is raised, unlike the required
                                                                                                    // views above.
                                                                                                    EpoxyRecyclerView toolsRecyclerView = (EpoxyRecyclerView) ((BottomSheetToolsView) homeBinding.toolsView).findViewById(R.id.rvServicesBottomSheet);
                                                                                                    if (toolsRecyclerView != null) {
                                                                                                        // This grid uses 6 spans, against 12 on the home
                                                                                                        // grid.
                                                                                                        toolsRecyclerView.setLayoutManager(new GridLayoutManager(this, 6));
                                                                                                        toolsRecyclerView.withModels(new GridModelsBuilder(shownTools, this));
                                                                                                    }
                                                                                                    homeBinding = this.binding;
                                                                                                    if (homeBinding == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    ((RotationFloatingActionButton) homeBinding.vAddPhoto).setOnClickListener(new ActionClickListener(this, 3));
                                                                                                    // Subscribes to ad slot updates and tracks the subscription.
                                                                                                    PublishSubject adSlot = getViewModel().adSlot;
                                                                                                    // Values from the view model's adSlot go to
                                                                                                    // StateCallback and errors go to SelectorFunction.
                                                                                                    // Completion and subscription need no handling, so
                                                                                                    // RxJava's empty action and empty consumer fill
                                                                                                    // those slots.
                                                                                                    StateCallback onNext = new StateCallback(this);
                                                                                                    SelectorFunction onError = SelectorFunction.INSTANCE;
                                                                                                    Objects.requireNonNull(adSlot);
                                                                                                    Action onComplete = Functions.EMPTY_ACTION;
                                                                                                    Consumer onSubscribe = Functions.emptyConsumer();
                                                                                                    LambdaObserver observer = new LambdaObserver<>(onNext, onError, onComplete, onSubscribe);
                                                                                                    // Under the Reactive Streams contract, subscribe may
                                                                                                    // only throw NullPointerException. An NPE is
                                                                                                    // therefore rethrown unchanged. Any other failure is
                                                                                                    // first checked for fatal errors, then reported to
                                                                                                    // RxJava's global error handler, then rethrown as
                                                                                                    // the cause of a new NPE.
                                                                                                    try {
                                                                                                        adSlot.subscribe(observer);
                                                                                                    } catch (NullPointerException e) {
                                                                                                        throw e;
                                                                                                    } catch (Throwable e) {
                                                                                                        ViewBindings.throwIfFatal(e);
                                                                                                        RxJavaPlugins.onError(e);
                                                                                                        NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
                                                                                                        npe.initCause(e);
                                                                                                        throw npe;
                                                                                                    }
                                                                                                    CompositeDisposable disposables = this.compositeDisposable;
                                                                                                    track:
                                                                                                    {
                                                                                                        // add returns false only when the composite is
                                                                                                        // already disposed. The observer is then disposed at
                                                                                                        // once, so the subscription cannot outlive the
                                                                                                        // activity.
                                                                                                        if (disposables.add(observer)) {
                                                                                                            break track;
                                                                                                        }
                                                                                                        observer.dispose();
                                                                                                    }
                                                                                                    homeBinding = this.binding;
                                                                                                    if (homeBinding == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    homeBinding.imgLogo.setOnClickListener(new ClickHandler(this, 3));
                                                                                                    homeBinding = this.binding;
                                                                                                    if (homeBinding == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    ((TextView) homeBinding.ivProBadgeSetting).setOnClickListener(new DialogClickHandler(this, 3));
                                                                                                    homeBinding = this.binding;
                                                                                                    if (homeBinding == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    ((UnlockProBannerView) homeBinding.ivUnlockProBanner).setOnClickListener(new ViewClickListener(this, 3));
                                                                                                    homeBinding = this.binding;
                                                                                                    if (homeBinding == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    homeBinding.layoutBanner1.setOnClickListener(new ToolClickListener(this, 3));
                                                                                                    homeBinding = this.binding;
                                                                                                    if (homeBinding == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    ((ConstraintLayout) homeBinding.layoutBanner2).setOnClickListener(new ButtonClickListener(this, 3));
                                                                                                    // Coroutines launched in the lifecycle scope are
                                                                                                    // cancelled when the activity is destroyed.
                                                                                                    // CoroutineStart.DEFAULT schedules each one
                                                                                                    // immediately on the scope's dispatcher.
                                                                                                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadAdsCoroutine(this, null));
                                                                                                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserveUiCoroutine(this, null));
                                                                                                    homeBinding = this.binding;
                                                                                                    if (homeBinding == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    homeBinding.ivProBadge.setOnClickListener(new PopupClickListener(this, 2));
                                                                                                    homeBinding = this.binding;
                                                                                                    if (homeBinding == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    homeBinding.ibMenu.setOnClickListener(new ClickDispatcher2(this, 2));
                                                                                                    homeBinding = this.binding;
                                                                                                    if (homeBinding == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    ((BottomSheetToolsView) homeBinding.toolsView).setCallback(new RotateButtonListener(this));
                                                                                                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserveSubscriptionCoroutine(this, null));
                                                                                                    HomeViewModel viewModel = getViewModel();
                                                                                                    Lifecycle lifecycle = getLifecycle();
                                                                                                    Objects.requireNonNull(viewModel);
                                                                                                    // requireNonNull fails fast if the lazy resolution
                                                                                                    // produced null. The subscription repository is then
                                                                                                    // registered as an observer, so it receives this
                                                                                                    // activity's lifecycle events from here on.
                                                                                                    lifecycle.addObserver(viewModel.getSubscriptionRepository());
                                                                                                    // Ads and initial data are requested only after the
                                                                                                    // adSlot subscriber and the observing coroutines
                                                                                                    // have been set up. adSlot is a PublishSubject,
                                                                                                    // which does not replay past values, so anything
                                                                                                    // emitted on it before the subscription above would
                                                                                                    // never reach StateCallback.
                                                                                                    getViewModel().showAds();
                                                                                                    getViewModel().loadInitialData();
                                                                                                    return;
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
                                            }
                                            // A view outside the banner is missing.
                                            break lookup;
                                        }
                                    }
                                }
                            }
                            // Reached when a view inside the banner include is missing. The name
                            // of the id held in missingBannerId is resolved through imgBanner's
                            // resources.
                            throw new NullPointerException("Missing required view with ID: ".concat(imgBanner.getResources().getResourceName(missingBannerId)));
                        }
                    }
                }
            }
        }
        // Reached for a missing top-level view, including the break from the label above. The
        // message ends with the resource name of missingId, and the activity never receives a
        // content view.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        // Disposing ends the ad slot subscription. From then on, onCreate's add-or-dispose step
        // would dispose anything it tried to add.
        this.compositeDisposable.dispose();
        // Resets static state shared beyond this activity: the AdsService remove counter returns
        // to zero and the session flag is cleared. requireNonNull makes a missing AdsService
        // instance fail before either change.
        AdsService adsService = AdsService.instance;
        Objects.requireNonNull(adsService);
        AdsService.removeCount = 0;
        SessionState.isActive = false;
        Context context = IxveLioApplication.instance;
        if (context != null) {
            // The first-launch flag is cleared with apply, which writes asynchronously.
            // super.onDestroy runs only after this write, so a missing application instance throws
            // before super.onDestroy is reached.
            context.getSharedPreferences("snap_edit", 0).edit().putBoolean("first_launch", false).apply();
            super.onDestroy();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("instance");
        throw null;
    }

    /**
     * Builds one service tile model and adds it to the given controller. The model id comes from
     * the service value, and Epoxy requires distinct ids within a controller, so one controller
     * must not receive two tiles for the same service. spanSize and style are passed through
     * unchanged.
     */
    public static final void buildServiceModel(HomeActivity homeActivity, EpoxyController controller, SnapService snapService, int spanSize, int style) {
        Objects.requireNonNull(homeActivity);
        ServiceEpoxyModel serviceEpoxyModel = new ServiceEpoxyModel();
        serviceEpoxyModel.id("ServiceView", snapService.service);
        serviceEpoxyModel.service = snapService;
        serviceEpoxyModel.style = style;
        // WrappedEpoxyModelClickListener adapts the model's view click into a call on this
        // ServiceCallback. FixedSpanSizeLookup then carries spanSize into the grid's span
        // calculation for this model.
        ServiceCallback serviceCallback = new ServiceCallback(homeActivity, 6);
        serviceEpoxyModel.clickListener = new WrappedEpoxyModelClickListener<>(serviceCallback);
        serviceEpoxyModel.spanSizeOverride(new FixedSpanSizeLookup(spanSize));
        serviceEpoxyModel.addTo(controller);
    }

    /**
     * Built the same way as buildServiceModel, but for the bottom-sheet tile type. Its own id
     * prefix keeps sheet models from sharing ids with grid models, even for the same service.
     */
    public static final void buildServiceBottomSheetModel(HomeActivity homeActivity, EpoxyController controller, SnapService snapService, int spanSize, int style) {
        Objects.requireNonNull(homeActivity);
        ServiceBottomSheetModel serviceBottomSheetModel = new ServiceBottomSheetModel();
        serviceBottomSheetModel.id("ServiceBottomSheetEpoxyModel", snapService.service);
        serviceBottomSheetModel.service = snapService;
        serviceBottomSheetModel.style = style;
        ServiceCallback multiCallback = new ServiceCallback(homeActivity, 2);
        serviceBottomSheetModel.clickListener = new WrappedEpoxyModelClickListener<>(multiCallback);
        serviceBottomSheetModel.spanSizeOverride(new FixedSpanSizeLookup(spanSize));
        serviceBottomSheetModel.addTo(controller);
    }

    static {
        DEFAULT_STATE = 0;
    }

    /**
     * Leaves the home screen. When remote config enables exit ads and an ON_REMOVE interstitial is
     * loaded, the ad is shown first. Otherwise temp images are deleted through the view model and
     * the activity finishes at once.
     */
    public static final void handleExitApp(HomeActivity homeActivity) {
        Objects.requireNonNull(homeActivity);
        InterstitialAdsConfig interstitialAdsConfig = RemoteConfigRepository.INSTANCE.getInterstitialAdsConfig();
        // With no interstitial config, the value passed is null rather than false. The ad path is
        // taken only if BoolUtils.isTrue accepts the value.
        if (BoolUtils.isTrue(interstitialAdsConfig != null ? Boolean.valueOf(interstitialAdsConfig.getShowAdsExitAppEnabled()) : null)) {
            AdsService adsService = AdsService.instance;
            Objects.requireNonNull(adsService);
            if ((AdsService.onRemoveInterstitialAd != null ? 1 : 0) != 0) {
                // ExitAppAction is handed to the ad service as the continuation. This branch
                // neither deletes temp images nor finishes the activity itself.
                adsService.showInterstitialAd(homeActivity, AdsService.AdsPosition.ON_REMOVE, new ExitAppAction(homeActivity));
            } else {
                homeActivity.getViewModel().deleteTempImages();
                homeActivity.finish();
            }
        } else {
            homeActivity.getViewModel().deleteTempImages();
            homeActivity.finish();
        }
        // Runs on every path, even after finish() was requested, because finish does not stop the
        // method. The value returned by PrefsReader.readInt is written back under the same key in
        // the same snap_edit file. A missing application instance throws the
        // uninitialized-property exception.
        IxveLioApplication application = IxveLioApplication.instance;
        if (application != null) {
            int hideReferrerAdsValue = PrefsReader.readInt(application, "snap_edit", 0, "HIDE_REFERRER_ADS_AFTER_SESSION", 0, 1);
            IxveLioApplication application2 = IxveLioApplication.instance;
            if (application2 != null) {
                PrefsWriter.putInt(application2, "snap_edit", 0, "HIDE_REFERRER_ADS_AFTER_SESSION", hideReferrerAdsValue);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
    }

    /**
     * Does nothing unless the activity is at least STARTED. A stopped or destroyed screen
     * therefore gets no fragment transaction and no analytics event.
     */
    public static final void showPermissionPopup(HomeActivity homeActivity) {
        if ((homeActivity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0 ? 1 : 0) != 0) {
            Bundle bundle = new Bundle();
            AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("POPUP_PERMISSION_LAUNCH", bundle);
            (homeActivity.popupSheet = new PermissionDialogFragment()).show(homeActivity.getSupportFragmentManager(), "");
            PermissionDialogFragment permissionDialogFragment = homeActivity.popupSheet;
            if (permissionDialogFragment != null) {
                // Cancelling the popup leads to OpenAppSettingsAction, and any dismissal leads to
                // RotateFabAction.
                permissionDialogFragment.onCancelListener = new OpenAppSettingsAction(homeActivity);
            }
            if (permissionDialogFragment != null) {
                permissionDialogFragment.onDismissListener = new RotateFabAction(homeActivity);
            }
        }
    }

    @Override
    public final HomeViewModel getViewModel() {
        // The first call triggers the lazy resolution; every later call returns the same instance.
        return (HomeViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * The "+" button: turns the button and opens (or closes) the tools sheet, once storage
     * permission is granted.
     */
    public final void openPhotoPicker() {
        // Closing turns the button back through the sheet's dismiss callback.
        if (this.binding.toolsView.getVisibility() != View.VISIBLE) {
            this.binding.vAddPhoto.rotate();
        }
        // The permission check runs on every press, and its callbacks decide the outcome. A grant
        // opens or closes the sheet. A normal denial resets the rotation made just above. A
        // permanent denial shows the popup instead.
        checkStoragePermissionForTools();
    }

    /**
     * Hides the tutorial root only if a tutorial binding exists. The status bar colour is reset
     * through StatusBarUtils in either case, even when there was nothing to hide.
     */
    public final void hideBannerAndResetStatusBar() {
        View view;
        TutorialAddPhotoBinding tutorialAddPhotoBinding = this.adBanner;
        if (tutorialAddPhotoBinding != null) {
            view = tutorialAddPhotoBinding.root;
        } else {
            view = null;
        }
        if (view != null) {
            view.setVisibility(8);
        }
        StatusBarUtils.setStatusBarColor(this, 17170445, true);
    }

    /**
     * Asks for WRITE_EXTERNAL_STORAGE and routes the answer to PermissionResultListener, which
     * opens the flow named by the feature string. Unlike checkStoragePermissionForTools, nothing
     * here rotates or resets the plus button.
     */
    public final void requestFeaturePermission(String str) {
        Dexter.withContext(this).withPermission("android.permission.WRITE_EXTERNAL_STORAGE").withListener(new PermissionResultListener(str, this)).check();
    }

    /**
     * The same permission request, made for the tools sheet. Its answer toggles the sheet, shows
     * the permission popup, or resets the plus button.
     */
    public final void checkStoragePermissionForTools() {
        Dexter.withContext(this).withPermission("android.permission.WRITE_EXTERNAL_STORAGE").withListener(new PermissionListener() {
            @Override
            public final void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
                boolean permanentlyDenied;
                // A null response counts as a normal, non-permanent denial.
                if (permissionDeniedResponse == null || !permissionDeniedResponse.isPermanentlyDenied()) {
                    permanentlyDenied = false;
                } else {
                    permanentlyDenied = true;
                }
                // A permanent denial shows the popup and leaves the button as it is. A normal
                // denial resets the button that openPhotoPicker rotated before the request.
                if (permanentlyDenied) {
                    HomeActivity.showPermissionPopup(HomeActivity.this);
                    return;
                }
                ActivityHomeBinding editorBinding = HomeActivity.this.binding;
                if (editorBinding != null) {
                    ((RotationFloatingActionButton) editorBinding.vAddPhoto).reset();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }

            @Override
            public final void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
                HomeActivity homeActivity = HomeActivity.this;
                ActivityHomeBinding editorBinding = homeActivity.binding;
                if (editorBinding != null) {
                    View toolsView = (BottomSheetToolsView) editorBinding.toolsView;
                    // A grant toggles the sheet: a visible sheet is dismissed, and the early
                    // return skips the launch event; a hidden sheet is shown below.
                    if (BoolUtils.isTrue(toolsView.getVisibility() == 0)) {
                        ActivityHomeBinding visibleBinding = homeActivity.binding;
                        if (visibleBinding != null) {
                            ((BottomSheetToolsView) visibleBinding.toolsView).dismiss();
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    ActivityHomeBinding hiddenBinding = homeActivity.binding;
                    if (hiddenBinding != null) {
                        BottomSheetToolsView sheetView = (BottomSheetToolsView) hiddenBinding.toolsView;
                        sheetView.setVisibility(0);
                        // Visibility is set before this check. The sheet is animated right away
                        // only when it has already been laid out and no new layout is pending.
                        // Otherwise a ToolsLayoutListener is attached to the sheet to react to its
                        // next layout pass.
                        if (ViewCompat.isLaidOut(sheetView) && !sheetView.isLayoutRequested()) {
                            SlideAnimator sheetAnimator = sheetView.sheet;
                            DecelerateInterpolator interpolator = SlideAnimator.INTERPOLATOR;
                            sheetAnimator.animateVisibility(true, null);
                        } else {
                            sheetView.addOnLayoutChangeListener(new ToolsLayoutListener(sheetView));
                        }
                        // The selector launch event is logged only when the sheet opens, never
                        // when it closes.
                        Bundle bundle = new Bundle();
                        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("POPUP_SERVICE_SELECTOR_LAUNCH", bundle);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            @Override
            public final void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
                // No rationale UI is shown; the request simply continues. A null token is ignored.
                if (permissionToken != null) {
                    permissionToken.continuePermissionRequest();
                }
            }
        }).check();
    }
}

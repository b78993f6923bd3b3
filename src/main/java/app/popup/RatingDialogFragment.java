/*
 * Shows a rate-the-app dialog with five star buttons, close, exit and rate buttons, and an
 * optional native ad. Its views are inflated once, lazily, through a binding factory made in the
 * constructor, and every lifecycle method reads them through getBinding. onCreate logs the launch,
 * onCreateView gives the dialog window a rounded background and returns the bound root, and
 * onStart widens the window. onViewCreated attaches a click listener to each control and decides
 * whether to show the ad. Creation should go through Companion.newInstance so the show-ads
 * argument is present for onViewCreated.
 */
package app.popup;

import shared.BoolUtils;
import kotlin.LazyKt;
import shared.ViewBindings;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.os.BundleKt;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import com.google.android.gms.ads.nativead.NativeAd;
import kotlin.collections.CollectionsKt;
import repository.RemoteConfigRepository;
import kotlin.ResultKt;
import app.listeners.ItemClickListener;
import app.listeners.OptionClickListener;
import app.listeners.PhotoPickerClickListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import editor.views.ActionClickListener;
import viewbinding.RatingDialogBinding;
import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.NativeAdView;
import ixvelio.app.remove.repository.AdsService;

/**
 * Callers set the optional callbacks before the dialog's view is created, because onViewCreated
 * reads onExitClick once.
 */
public final class RatingDialogFragment extends DialogFragment {
    /**
     * Static factory holder; newInstance is the only way shown to set the show-ads argument.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Last value passed to setRating. The star images and the animation are updated along with it.
     */
    public int rating;
    /**
     * When null at onViewCreated, the exit button is hidden (GONE); when set, the button is shown.
     */
    public Function0<Unit> onExitClick;
    public Function0<Unit> onRated;
    /**
     * Lazy holder for the view binding. The layout is inflated on the first getValue and the same
     * binding is reused afterwards.
     */
    public final Lazy binding$delegate;

    public RatingDialogFragment() {
        // Inflates the rating layout and binds its views on first access.
        final class BindingFactory extends Lambda implements Function0 {
            public BindingFactory() {
                super(0);
            }

            @Override
            public Object invoke() {
                // Inflated without a parent; the root is attached later when onCreateView returns
                // it.
                View view = RatingDialogFragment.this.getLayoutInflater().inflate(R.layout.dialog_rating, null, false);
                // Before each lookup, i is set to the id being searched. If a lookup returns null,
                // the chain drops out with i still naming that view, and the exception below
                // reports it.
                int i = R.id.btnClose;
                ImageButton btnClose = (ImageButton) ViewBindings.findChildViewById(view, R.id.btnClose);
                if (btnClose != null) {
                    i = R.id.btnExit;
                    LinearLayout btnExit = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btnExit);
                    if (btnExit != null) {
                        i = R.id.btnRate;
                        LinearLayout btnRate = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btnRate);
                        if (btnRate != null) {
                            i = R.id.btnStar1;
                            ImageView btnStar1 = (ImageView) ViewBindings.findChildViewById(view, R.id.btnStar1);
                            if (btnStar1 != null) {
                                i = R.id.btnStar2;
                                ImageView btnStar2 = (ImageView) ViewBindings.findChildViewById(view, R.id.btnStar2);
                                if (btnStar2 != null) {
                                    i = R.id.btnStar3;
                                    ImageView btnStar3 = (ImageView) ViewBindings.findChildViewById(view, R.id.btnStar3);
                                    if (btnStar3 != null) {
                                        i = R.id.btnStar4;
                                        ImageView btnStar4 = (ImageView) ViewBindings.findChildViewById(view, R.id.btnStar4);
                                        if (btnStar4 != null) {
                                            i = R.id.btnStar5;
                                            ImageView btnStar5 = (ImageView) ViewBindings.findChildViewById(view,
                                                    R.id.btnStar5);
                                            if (btnStar5 != null) {
                                                i = R.id.lottieStar;
                                                LottieAnimationView lottieStar = (LottieAnimationView) ViewBindings.findChildViewById(view,
                                                        R.id.lottieStar);
                                                if (lottieStar != null) {
                                                    i = R.id.native_ad;
                                                    NativeAdView nativeAd = (NativeAdView) ViewBindings.findChildViewById(view,
                                                            R.id.native_ad);
                                                    if (nativeAd != null) {
                                                        i = R.id.tvCancel;
                                                        TextView tvCancel = (TextView) ViewBindings.findChildViewById(view,
                                                                R.id.tvCancel);
                                                        if (tvCancel != null) {
                                                            i = R.id.tvConfirm;
                                                            TextView tvConfirm = (TextView) ViewBindings.findChildViewById(view,
                                                                    R.id.tvConfirm);
                                                            if (tvConfirm != null) {
                                                                i = R.id.tvRatingBody;
                                                                TextView tvRatingBody = (TextView) ViewBindings.findChildViewById(view,
                                                                        R.id.tvRatingBody);
                                                                if (tvRatingBody != null) {
                                                                    i = R.id.tvRatingTitle;
                                                                    TextView tvRatingTitle = (TextView) ViewBindings.findChildViewById(view,
                                                                            R.id.tvRatingTitle);
                                                                    if (tvRatingTitle != null) {
                                                                        // Reached only when every required child was found.
                                                                        // The root view is cast to ConstraintLayout.
                                                                        return new RatingDialogBinding((ConstraintLayout) view,
                                                                                btnClose, btnExit, btnRate, btnStar1, btnStar2,
                                                                                btnStar3, btnStar4, btnStar5, lottieStar, nativeAd,
                                                                                tvCancel, tvConfirm, tvRatingBody, tvRatingTitle);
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
                // Turns the id of the first missing view into its resource name, so the error
                // states which view the layout lacks.
                String resourceName = view.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        // Creates only the factory; nothing is inflated until getBinding is first called.
        binding$delegate = LazyKt.lazy(new BindingFactory());
    }

    public static final class Companion {
        /**
         * The marker argument is ignored; it only makes this constructor's signature distinct.
         */
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Packs showAds under BUNDLE_SHOW_ADS. onViewCreated reads that key, with false as the
         * default when the arguments are missing.
         */
        public final RatingDialogFragment newInstance(boolean showAds) {
            RatingDialogFragment ratingDialogFragment = new RatingDialogFragment();
            Bundle arguments = BundleKt.bundleOf(new Pair<>("BUNDLE_SHOW_ADS", showAds));
            ratingDialogFragment.setArguments(arguments);
            return ratingDialogFragment;
        }
    }

    public final RatingDialogBinding getBinding() {
        // The first call inflates the layout, so it must not run before the fragment can supply a
        // layout inflater.
        return (RatingDialogBinding) this.binding$delegate.getValue();
    }

    /**
     * Lights the first i stars and resets the rest, then swaps between the fifth star image and
     * the animation. Example: setRating(3) highlights stars 1 to 3, resets stars 4 and 5, and,
     * since 3 is not 5, shows the animation and hides star 5. A value of 0 or less highlights
     * none; a value above 5 highlights all five but still shows the animation.
     */
    public final void setRating(int i) {
        this.rating = i;
        // The list order fixes the index of each star: star 1 at index 0 through star 5 at index
        // 4.
        Iterator it = CollectionsKt.listOf(new ImageView[]{getBinding().btnStar1, getBinding().btnStar2, getBinding().btnStar3, getBinding().btnStar4, getBinding().btnStar5}).iterator();
        int index = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int nextIndex = index + 1;
            // Guards the running counter against wrapping negative; with only five stars the index
            // stays between 0 and 4.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            ImageView imageView = (ImageView) next;
            // Compares the 0-based index against the 1-based rating, so index 2 (star 3) is lit
            // when i is 3 or more.
            if (index < i) {
                imageView.setImageResource(R.drawable.ic_star_highlight);
            } else {
                imageView.setImageResource(R.drawable.ic_star_normal);
            }
            index = nextIndex;
        }
        // At the full rating the animation is made INVISIBLE and the real fifth star is shown.
        // INVISIBLE keeps the animation's space in the layout.
        if (i == 5) {
            LottieAnimationView lottieAnimationView = getBinding().lottieStar;
            lottieAnimationView.setVisibility(4);
            ImageView imageView2 = getBinding().btnStar5;
            imageView2.setVisibility(0);
            return;
        }
        // For any other rating the animation takes the fifth star's place, and the star is hidden
        // without giving up its space.
        LottieAnimationView lottieAnimationView2 = getBinding().lottieStar;
        lottieAnimationView2.setVisibility(0);
        ImageView imageView3 = getBinding().btnStar5;
        imageView3.setVisibility(4);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Logs the launch on each onCreate, which includes a fragment recreated by the system.
        super.onCreate(bundle);
        Bundle bundle1 = new Bundle();
        // Same double-checked creation of the shared analytics instance as elsewhere: check
        // without the lock, then check again under the lock.
        if (AnalyticsKt.instance == null) {
            synchronized (AnalyticsKt.lock) {
                if (AnalyticsKt.instance == null) {
                    FirebaseApp app = FirebaseApp.getInstance();
                    AnalyticsKt.instance = FirebaseAnalytics.getInstance(app.getApplicationContext());
                }
            }
        }
        FirebaseAnalytics analytics = AnalyticsKt.instance;
        Intrinsics.checkNotNull(analytics);
        analytics.logEvent("POPUP_RATE_APP_LAUNCH", bundle1);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Applies the rounded background only when the fragment is shown as a dialog. When it is
        // embedded, there is no dialog window to style.
        if (this.getDialog() != null) {
            Dialog dialog = this.getDialog();
            Window window = dialog != null ? dialog.getWindow() : null;
            if (window != null) {
                window.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet);
            }
        }
        // Returns the lazily bound root, so this is normally the call that triggers inflation.
        ConstraintLayout constraintLayout = getBinding().root;
        return constraintLayout;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Dialog width is the screen width minus margin_2 on each side. Example: a 1080 px screen
        // with a 48 px margin gives 1080 - 96 = 984 px.
        int i = getResources().getDisplayMetrics().widthPixels - (getResources().getDimensionPixelSize(R.dimen.margin_2) * 2);
        Dialog dialog = this.getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            // The height argument -2 is WRAP_CONTENT, so only the width is fixed.
            window.setLayout(i, -2);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        getBinding().btnClose.setOnClickListener(new ResultClickListener(this, 0));
        View btnExit = getBinding().btnExit;
        int i = 1;
        // Visibility 0 is VISIBLE and 8 is GONE. The exit row appears only if onExitClick was set
        // before this point.
        btnExit.setVisibility(this.onExitClick != null ? 0 : 8);
        getBinding().btnExit.setOnClickListener(new ActionClickListener(this, 1));
        // Each control gets its own listener with this fragment as target and a type number. The
        // type numbers tie each control to a branch inside those listener classes.
        getBinding().btnRate.setOnClickListener(new RatingClickListener(this, 0));
        getBinding().btnStar1.setOnClickListener(new ClickDispatcher(this, 0));
        getBinding().btnStar2.setOnClickListener(new PhotoPickerClickListener(this, 1));
        getBinding().btnStar3.setOnClickListener(new ItemClickListener(this, 1));
        getBinding().btnStar4.setOnClickListener(new ZoomClickListener(this, 0));
        getBinding().btnStar5.setOnClickListener(new OptionClickListener(this, 1));
        getBinding().lottieStar.setOnClickListener(new DialogClickListener(this, 1));
        Bundle arguments = this.getArguments();
        // The flag i starts at 1 and is cleared unless all three conditions hold: the caller asked
        // for ads, an exit native ad is already loaded, and remote config enables ads.
        if (!BoolUtils.isTrue(arguments != null ? Boolean.valueOf(arguments.getBoolean("BUNDLE_SHOW_ADS", false)) : null) || AdsService.exitNativeAd == null || !RemoteConfigRepository.INSTANCE.isAdsEnabled()) {
            i = 0;
        }
        // With no ad to show, the container is removed from the layout and nothing more is done.
        if (i == 0) {
            NativeAdView nativeAdView = getBinding().nativeAd;
            nativeAdView.setVisibility(8);
            return;
        }
        // Any throwable while showing or attaching the ad is caught here, so a failing ad does not
        // break the dialog's setup.
        try {
            NativeAdView nativeAdView2 = getBinding().nativeAd;
            nativeAdView2.setVisibility(0);
            NativeAdView nativeAdView3 = getBinding().nativeAd;
            NativeAd nativeAd = AdsService.exitNativeAd;
            Intrinsics.checkNotNull(nativeAd);
            nativeAdView3.setNativeAd(nativeAd);
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
    }
}

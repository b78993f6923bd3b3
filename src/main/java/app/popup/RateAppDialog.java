/*
 * Shows a dialog inflated from dialog_exit_app, with close, exit and cancel buttons and a slot for
 * a native ad. onCreate logs POPUP_RATE_APP_LAUNCH, and onCreateView gives the dialog window a
 * rounded background and returns the lazily inflated binding's root. onStart sizes the window to
 * the screen width less two margins, and onViewCreated wires the three buttons and decides whether
 * the ad slot is shown. The ad comes from AdsService.exitNativeAd, which must already be loaded
 * for the slot to appear.
 */
package app.popup;

import kotlin.LazyKt;
import shared.ViewBindings;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.google.android.gms.ads.nativead.NativeAd;
import repository.RemoteConfigRepository;
import kotlin.ResultKt;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import kotlin.Lazy;
import kotlin.Unit;
import editor.views.ToolbarClickHandler;
import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.NativeAdView;
import ixvelio.app.remove.repository.AdsService;
import viewbinding.ExitDialogBinding;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class RateAppDialog extends DialogFragment {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Created on the first getBinding() call, normally from onCreateView, and reused afterwards.
     */
    public final Lazy binding = LazyKt.lazy(new ExitDialogViewFactory());
    public Function0<Unit> onConfirm;

    public final ExitDialogBinding getBinding() {
        return (ExitDialogBinding) this.binding.getValue();
    }

    public final class ExitDialogViewFactory extends Lambda implements Function0 {
        public ExitDialogViewFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            View view = RateAppDialog.this.getLayoutInflater().inflate(R.layout.dialog_exit_app, null, false);
            // missingId is set before each lookup, so if one returns null the thrown exception
            // names that view. The title id is taken from the com.karumi.dexter R class, not the
            // app's own R.
            int missingId = R.id.btnCancel;
            LinearLayout btnCancel = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btnCancel);
            if (btnCancel != null) {
                missingId = R.id.btnClose;
                ImageButton btnClose = (ImageButton) ViewBindings.findChildViewById(view, R.id.btnClose);
                if (btnClose != null) {
                    missingId = R.id.btnExit;
                    LinearLayout btnExit = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btnExit);
                    if (btnExit != null) {
                        missingId = R.id.native_ad;
                        NativeAdView nativeAd = (NativeAdView) ViewBindings.findChildViewById(view, R.id.native_ad);
                        if (nativeAd != null) {
                            missingId = com.karumi.dexter.R.id.title;
                            TextView title = (TextView) ViewBindings.findChildViewById(view, com.karumi.dexter.R.id.title);
                            if (title != null) {
                                missingId = R.id.tvCancel;
                                TextView tvCancel = (TextView) ViewBindings.findChildViewById(view, R.id.tvCancel);
                                if (tvCancel != null) {
                                    missingId = R.id.tvConfirm;
                                    TextView tvConfirm = (TextView) ViewBindings.findChildViewById(view, R.id.tvConfirm);
                                    if (tvConfirm != null) {
                                        return new ExitDialogBinding((ConstraintLayout) view, btnCancel, btnClose, btnExit, nativeAd, title, tvCancel, tvConfirm);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle params = new Bundle();
        // Lazily creates the shared analytics instance
        if (AnalyticsKt.instance == null) {
            synchronized (AnalyticsKt.lock) {
                if (AnalyticsKt.instance == null) {
                    FirebaseApp firebaseApp = FirebaseApp.getInstance();
                    AnalyticsKt.instance = FirebaseAnalytics.getInstance(firebaseApp.getApplicationContext());
                }
            }
        }
        FirebaseAnalytics analytics = AnalyticsKt.instance;
        Intrinsics.checkNotNull(analytics);
        // Logged from onCreate, so the event fires again whenever the fragment is recreated.
        analytics.logEvent("POPUP_RATE_APP_LAUNCH", params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Both null checks skip the rounded background when the dialog or its window is absent.
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet);
            }
        }
        ExitDialogBinding binding = getBinding();
        Intrinsics.checkNotNullExpressionValue(binding.root, "binding.root");
        return binding.root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The width is the screen width minus margin_2 on each side. For example, a 1080 px screen
        // with a 32 px margin gives 1016 px.
        int margin2 = getResources().getDimensionPixelSize(R.dimen.margin_2);
        int width = getResources().getDisplayMetrics().widthPixels - (2 * margin2);
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(width, -2);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The three button handlers receive this dialog with codes 1, 0 and 0; their behaviour is
        // defined in those listener classes.
        getBinding().btnClose.setOnClickListener(new ToolbarClickHandler(this, 1));
        getBinding().btnExit.setOnClickListener(new ClickHandler(this, 0));
        getBinding().btnCancel.setOnClickListener(new DialogClickHandler(this, 0));
        // Throws NullPointerException if AdsService.instance is null, before any ad check runs.
        Objects.requireNonNull(AdsService.instance);
        // Both conditions are needed: a loaded exit ad and ads enabled in remote config. Otherwise
        // the slot is set to GONE, so it takes no space.
        if (AdsService.exitNativeAd != null && RemoteConfigRepository.INSTANCE.isAdsEnabled()) {
            // Any throwable from showing the ad is caught and wrapped by createFailure, whose
            // result is not kept, so the dialog still opens. The container has already been made
            // visible before setNativeAd runs.
            try {
                View nativeAdContainer = getBinding().nativeAd;
                Intrinsics.checkNotNullExpressionValue(nativeAdContainer, "binding.nativeAd");
                nativeAdContainer.setVisibility(View.VISIBLE);
                NativeAdView nativeAdView = getBinding().nativeAd;
                NativeAd exitNativeAd = AdsService.exitNativeAd;
                Intrinsics.checkNotNull(exitNativeAd);
                nativeAdView.setNativeAd(exitNativeAd);
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
        } else {
            View nativeAdContainer = getBinding().nativeAd;
            Intrinsics.checkNotNullExpressionValue(nativeAdContainer, "binding.nativeAd");
            nativeAdContainer.setVisibility(View.GONE);
        }
    }
}

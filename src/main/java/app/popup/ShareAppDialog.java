/*
 * A share-the-app popup, built as a no-title, centred dialog. Each time the fragment is created,
 * it logs a launch event to Firebase Analytics. Its layout is inflated lazily through a cached
 * binding, and onCreateView returns the binding root after giving the window a rounded background.
 * onViewCreated wires the close and share buttons to separate action listeners. It also hides the
 * exit row while still attaching a listener to it.
 */
package app.popup;

import shared.ViewBindings;
import kotlin.LazyKt;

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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import databinding.DialogShareBinding;
import app.listeners.ActionClickListener;
import listener.ClickActionHandler;
import ixvelio.app.remove.R;

public final class ShareAppDialog extends DialogFragment {
    public static final int INITIAL_VALUE;
    public kotlin.jvm.functions.Function0<kotlin.Unit> onDismissCallback;
    /**
     * Set by the saved-image flow; the share popup keeps it for its caller.
     */
    public kotlin.jvm.functions.Function0<kotlin.Unit> onSubmitted;
    /**
     * Inflated once, on the first getBinding call, then reused for all view access.
     */
    public final kotlin.Lazy binding$delegate = LazyKt.lazy(new ShareBindingInflater());

    static {
        INITIAL_VALUE = 0;
    }

    // Inflates dialog_share and binds its views, failing on the first missing one
    private final class ShareBindingInflater extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        ShareBindingInflater() {
            super(0);
        }

        @Override
        public Object invoke() {
            View view = ShareAppDialog.this.getLayoutInflater().inflate(R.layout.dialog_share, null, false);
            int id2 = R.id.btnClose;
            ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, id2);
            if (imageButton != null) {
                id2 = R.id.btnExit;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id2);
                if (linearLayout != null) {
                    id2 = R.id.btnShare;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id2);
                    if (linearLayout2 != null) {
                        id2 = R.id.ivShareImage;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id2);
                        if (imageView != null) {
                            id2 = R.id.tvCancel;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, id2);
                            if (textView != null) {
                                id2 = R.id.tvConfirm;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id2);
                                if (textView2 != null) {
                                    id2 = R.id.tvShareBody;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id2);
                                    if (textView3 != null) {
                                        id2 = R.id.tvShareTitle;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id2);
                                        if (textView4 != null) {
                                            return new DialogShareBinding((ConstraintLayout) view, imageButton, linearLayout, linearLayout2, imageView, textView, textView2, textView3, textView4);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // id2 is updated before each lookup, so the message names the first ID the layout is
            // missing.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id2)));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 1 is STYLE_NO_TITLE, and the CenterDialog theme is set before the dialog is built.
        setStyle(1, R.style.CenterDialog);
        // 2 & 2 equals 2, which is non-zero, so a new empty Bundle is passed to logEvent rather
        // than null.
        Bundle bundle2 = (2 & 2) != 0 ? new Bundle() : null;
        // Because this runs in onCreate, the launch event is logged again whenever the fragment is
        // recreated, not only on first show.
        com.google.firebase.analytics.ktx.AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("POPUP_SHARE_APP_LAUNCH", bundle2);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The window background is set only when the fragment is shown as a dialog and has a
        // window.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet);
            }
        }
        return getBinding().rootView;
    }

    public final DialogShareBinding getBinding() {
        return (DialogShareBinding) this.binding$delegate.getValue();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        // The close button uses ButtonClickHandler code 1 and the share row uses
        // ActionClickListener code 2. Each code selects that listener's branch for this dialog.
        getBinding().btnClose.setOnClickListener(new ButtonClickHandler(this, 1));
        getBinding().btnShare.setOnClickListener(new ActionClickListener(this, 2));
        View btnExit = getBinding().btnExit;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(btnExit, "binding.btnExit");
        // 8 is View.GONE, so the exit row takes up no space. Its listener below stays attached in
        // case the row is made visible again.
        btnExit.setVisibility(8);
        getBinding().btnExit.setOnClickListener(new ClickActionHandler(this, 2));
    }
}

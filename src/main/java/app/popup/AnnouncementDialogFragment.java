/*
 * Shows a cancelable announcement dialog whose views are inflated once, on the first getBinding()
 * call. If a required child view is missing, that call throws and names it. onCreateView returns
 * the bound root. onStart sizes the window to the screen width less a margin on each side and
 * makes the decor background transparent. onViewCreated wires the close and action buttons, clips
 * the animation view to an outline and replaces a logo placeholder in the message with an inline
 * icon. Cancelling the dialog runs onCancelListener when one is set.
 */
package app.popup;

import shared.ViewBindings;
import kotlin.LazyKt;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.listeners.ViewClickListener;
import homeui.RoundedOutlineProvider;

import binding.AnnouncementBinding;

import com.airbnb.lottie.LottieAnimationView;

import ixvelio.app.remove.R;

public final class AnnouncementDialogFragment extends androidx.fragment.app.DialogFragment {
    public static final int DEFAULT_ID;

    /**
     * The layout is inflated on the first getValue() and the same binding is returned after that,
     * so every view comes from one tree.
     */
    public final kotlin.Lazy bindingLazy;
    /**
     * Optional; onCancel runs it when set and skips it when null.
     */
    public kotlin.jvm.functions.Function0<kotlin.Unit> onCancelListener;
    public kotlin.jvm.functions.Function0<kotlin.Unit> onDismissListener;

    public AnnouncementDialogFragment() {
        // Inflates the dialog layout and binds its required child views
        final class BindingFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            public BindingFactory() {
                super(0);
            }

            @Override
            public Object invoke() {
                View view = AnnouncementDialogFragment.this.getLayoutInflater().inflate(R.layout.anime_announcement_dialog, null, false);
                // i is set before each lookup, so when a lookup returns null the exception names
                // that ID; no lookups run after the first missing view.
                int i = R.id.arrow;
                ImageView view1 = (ImageView) ViewBindings.findChildViewById(view, R.id.arrow);
                if (view1 != null) {
                    // The inflated root is itself the ConstraintLayout and fills two slots of the
                    // binding.
                    ConstraintLayout layout = (ConstraintLayout) view;
                    i = R.id.ibClose;
                    ImageButton button = (ImageButton) ViewBindings.findChildViewById(view, R.id.ibClose);
                    if (button != null) {
                        i = R.id.layoutImage;
                        LottieAnimationView view2 = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.layoutImage);
                        if (view2 != null) {
                            i = R.id.tvMessage;
                            TextView view3 = (TextView) ViewBindings.findChildViewById(view, R.id.tvMessage);
                            if (view3 != null) {
                                i = R.id.vPrimary;
                                TextView view4 = (TextView) ViewBindings.findChildViewById(view, R.id.vPrimary);
                                if (view4 != null) {
                                    return new AnnouncementBinding(layout, view1, layout, button, view2, view3, view4);
                                }
                            }
                        }
                    }
                }
                // For example, if ibClose is absent, i is R.id.ibClose and the message ends with
                // that view's resource name.
                String resourceName = view.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        this.bindingLazy = LazyKt.lazy(new BindingFactory());
    }


    public final AnnouncementBinding getBinding() {
        return (AnnouncementBinding)bindingLazy.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Cancelable, so a back press cancels the dialog and reaches onCancel below.
        setCancelable(true);
        // This is where getBinding() is first called, so a missing child view fails here.
        ConstraintLayout root = this.getBinding().root;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        var margin = getResources().getDimensionPixelSize(R.dimen.margin_2);
        // Each side keeps margin_2; for example, a 1080 px screen with a 32 px margin gives a
        // window 1016 px wide.
        var width = getResources().getDisplayMetrics().widthPixels - margin * 2;
        Dialog popupDialog = this.getDialog();
        if (popupDialog != null) {
            Window popupWindow = popupDialog.getWindow();
            if (popupWindow != null) {
                // -2 is WRAP_CONTENT, so the height follows the content.
                popupWindow.setLayout(width, -2);
            }
        }

        Dialog popupDialog2 = this.getDialog();
        if (popupDialog2 != null) {
            Window onStartDecorView = popupDialog2.getWindow();
            if (onStartDecorView != null) {
                View decorView = onStartDecorView.getDecorView();
                if (decorView != null) {
                    // Color 0 is fully transparent, so only the layout's own background shows.
                    decorView.setBackgroundColor(0);
                }
            }
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        // Type 0 cancels the dialog instead of dismissing it, so onCancelListener also runs.
        this.getBinding().closeButton.setOnClickListener(new DialogClickListener(this, 0));
        this.getBinding().actionView.setOnClickListener(new ViewClickListener(this, 1));
        this.getBinding().animationView.setOutlineProvider(new RoundedOutlineProvider(this));
        // With clipping on, the content follows the outline that RoundedOutlineProvider supplies.
        this.getBinding().animationView.setClipToOutline(true);
        TextView popupMessageView = this.getBinding().messageView;
        // The icon is sized to the message's line height so it fits the line in place of the
        // placeholder text.
        int iconHeight = this.getBinding().messageView.getLineHeight();
        String subtitle = getResources().getString(R.string.popup_new_anime_subtitle_create_avatar);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(subtitle, "getString(textRes)");
        String logoText = this.getString(R.string.ai_logo);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(logoText, "getString(R.string.ai_logo)");
        // The logo placeholder is replaced by an inline icon spanning its characters
        int startLogoIndex = ((String) kotlin.text.StringsKt.split(subtitle, new String[]{logoText}, false, 0).get(0)).length();
        int endLogoIndex = logoText.length() + startLogoIndex;
        SpannableString message = new SpannableString(subtitle);
        Context context = this.requireContext();
        Drawable logoDrawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_ai);
        kotlin.jvm.internal.Intrinsics.checkNotNull(logoDrawable);
        // ImageSpan draws the drawable within these bounds, and a drawable's bounds start at zero
        // size.
        logoDrawable.setBounds(0, 0, iconHeight, iconHeight);

        // If logoText is absent, split returns the whole subtitle, so start equals its length and
        // end runs past it; setSpan then throws, the error is caught and the text is shown without
        // the icon. 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
        try {
            message.setSpan(new ImageSpan(logoDrawable), startLogoIndex, endLogoIndex, 33);
        } catch (Throwable error) {
            kotlin.ResultKt.createFailure(error);
        }

        popupMessageView.setText(message);
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public void onCancel(DialogInterface dialog) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "dialog");
        kotlin.jvm.functions.Function0<kotlin.Unit> listener = this.onCancelListener;
        if (listener != null) {
            listener.invoke();
        }

    }

    static {
        DEFAULT_ID = 0;
    }
}

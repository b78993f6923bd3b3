/*
 * A cancelable dialog that announces the remove-background feature. Its layout is inflated once
 * into a lazily built binding that onCreateView and onViewCreated share. onStart sizes the window
 * to the screen width minus a margin on each side and makes the window background transparent.
 * onViewCreated wires the close and arrow buttons, clips the animation to an outline, and draws an
 * icon over the logo text in the message. Cancelling runs onCancelCallback if one is set.
 */
package app.popup;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.core.content.ContextCompat;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import listener.BackClickListener;
import listener.CloseClickListener;
import kotlin.ResultKt;
import ixvelio.app.remove.R;
import kotlin.LazyKt;
import shared.ViewBindings;
import kotlin.text.StringsKt;
import viewbinding.AnnouncementDialogBinding;

public final class RemoveBackgroundAnnouncementDialog extends androidx.fragment.app.DialogFragment {
    /**
     * Read only in onCancel; when null, cancelling has no extra effect.
     */
    public Function0<Unit> onCancelCallback;
    public Function0<Unit> onConfirmCallback;
    /**
     * Inflation happens on the first getBinding call, and the same binding is returned afterwards.
     */
    public final Lazy bindingLazy = LazyKt.lazy(new AnnouncementBindingFactory());

    /**
     * Builds the binding by looking up each required child in order. The first view that is
     * missing makes it throw NullPointerException naming that view's resource.
     */
    private final class AnnouncementBindingFactory extends Lambda implements Function0 {
        AnnouncementBindingFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            View view = RemoveBackgroundAnnouncementDialog.this.getLayoutInflater()
                    .inflate(R.layout.remove_bg_announcement_dialog, null, false);
            // Tracks the view id being looked up for the error message
            int id = R.id.arrow;
            ImageView arrow = (ImageView) ViewBindings.findChildViewById(view, R.id.arrow);
            if (arrow != null) {
                // The inflated root is itself the ConstraintLayout and is passed to the binding
                // twice, as both its first and third arguments.
                ConstraintLayout root = (ConstraintLayout) view;
                id = R.id.ibClose;
                ImageButton ibClose = (ImageButton) ViewBindings.findChildViewById(view, R.id.ibClose);
                if (ibClose != null) {
                    id = R.id.layoutImage;
                    LottieAnimationView layoutImage = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.layoutImage);
                    if (layoutImage != null) {
                        id = R.id.tvMessage;
                        TextView tvMessage = (TextView) ViewBindings.findChildViewById(view, R.id.tvMessage);
                        if (tvMessage != null) {
                            id = R.id.vPrimary;
                            TextView vPrimary = (TextView) ViewBindings.findChildViewById(view, R.id.vPrimary);
                            if (vPrimary != null) {
                                return new AnnouncementDialogBinding(root, arrow, root, ibClose, layoutImage, tvMessage,
                                        vPrimary);
                            }
                        }
                    }
                }
            }
            // id still holds the id of the lookup that failed, so the message names the first
            // missing view.
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    public static final int DEFAULT_FLAG = 0;

    public final AnnouncementDialogBinding getBinding() {
        return (AnnouncementDialogBinding) this.bindingLazy.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Cancelable, so the back key cancels the dialog and reaches onCancel.
        setCancelable(true);
        ConstraintLayout root = this.getBinding().root;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        int dimen = this.getResources().getDimensionPixelSize(R.dimen.margin_2);
        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        // For example, widthPixels 1080 and a margin_2 of 32 px give a width of 1080 - 64 = 1016.
        // The -2 height below is WRAP_CONTENT.
        int width = metrics.widthPixels - 2 * dimen;
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(width, -2);
            }
        }

        dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    // A transparent window background leaves only the layout's own background
                    // drawn.
                    decorView.setBackgroundColor(0);
                }
            }
        }

    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.getBinding().ibClose.setOnClickListener(new CloseClickListener(this, 2));
        this.getBinding().arrow.setOnClickListener(new BackClickListener(this, 2));
        this.getBinding().layoutImage.setOutlineProvider(new ImageOutlineProvider(this));
        // Clips the animation to the outline from ImageOutlineProvider; without this the outline
        // would not clip drawing.
        this.getBinding().layoutImage.setClipToOutline(true);
        TextView tvMessage = this.getBinding().tvMessage;
        int lineHeight = this.getBinding().tvMessage.getLineHeight();
        int textRes = R.string.popup_new_feature_remove_background;
        String text = this.getResources().getString(textRes);
        Intrinsics.checkNotNullExpressionValue(text, "getString(textRes)");
        String iconText = this.getString(R.string.ai_logo);
        Intrinsics.checkNotNullExpressionValue(iconText, "getString(R.string.ai_logo)");
        // The icon's start is the length of the text before the first occurrence of the logo text.
        // For example, "Try AI now" with "AI" gives start 4 and end 6. If the logo text does not
        // occur, the start equals the full length, the end goes past it, and setSpan throws.
        int iconTextIndex = ((String) StringsKt.split(text, new String[]{iconText}, false, 0).get(0)).length();
        int iconTextEndIndex = iconTextIndex + iconText.length();
        SpannableString spannableString = new SpannableString(text);
        Drawable drawable = ContextCompat.getDrawable(this.requireContext(), R.drawable.ic_ai);
        Intrinsics.checkNotNull(drawable);
        // The icon is a square one text line high, so it fits the line it sits in.
        drawable.setBounds(0, 0, lineHeight, lineHeight);
        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge is not absorbed
        // into the icon span.
        int flags = 33;

        try {
            spannableString.setSpan(new ImageSpan(drawable), iconTextIndex, iconTextEndIndex, flags);
        } catch (Throwable throwable) {
            // A failed setSpan is caught, so the message still shows, just without the icon.
            ResultKt.createFailure(throwable);
        }

        tvMessage.setText(spannableString);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Function0 callback = this.onCancelCallback;
        if (callback != null) {
            callback.invoke();
        }
    }
}

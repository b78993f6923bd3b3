/*
 * A reusable confirmation dialog whose content the caller sets through public fields before the
 * view is created: title, message, optional icon, text gravity, two button callbacks and a dismiss
 * callback. onCreateView inflates the layout lazily, gives the window a rounded background and
 * makes the dialog non-cancelable. onViewCreated then copies the field values into the views,
 * showing or hiding the title, icon and each button from what was set. Taps on the secondary
 * button go to DialogClickHandler action 1, which passes the current Dialog to negativeCallback.
 * onCreateDialog sizes the window to 80% of the screen width.
 */
package app.popup;

import shared.BoolUtils;
import shared.ViewBindings;
import kotlin.LazyKt;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;

import databinding.DialogCommonBinding;
import ixvelio.app.remove.R;

public final class CommonDialogFragment extends DialogFragment {
    public static final int INITIAL_VALUE;
    /**
     * Controls the primary button, which is shown when this is non-null and hidden when it is
     * null. Its label becomes the button text.
     */
    public DialogCallback positiveCallback;
    /**
     * Controls the secondary button, which is shown when this is set and its label is not empty.
     * DialogClickHandler action 1 calls its onAction on tap.
     */
    public DialogCallback negativeCallback;
    /**
     * Drawable resource for the icon. When null, the icon view is hidden and no image is set.
     */
    public Integer iconRes;
    /**
     * Runs after the base class handles any dismissal.
     */
    public kotlin.jvm.functions.Function0<kotlin.Unit> onDismissCallback;
    /**
     * Inflated on the first getBinding call and reused afterwards, so all view access within one
     * fragment instance shares the same views.
     */
    public final kotlin.Lazy binding$delegate = LazyKt.lazy(new CommonBindingInflater());
    /**
     * An empty title hides the title view entirely.
     */
    public String title = "";
    public CharSequence message = "";
    /**
     * Applied to both the title and the message. 17 is Gravity.CENTER, which combines horizontal
     * (1) and vertical (16) centering.
     */
    public int gravity = 17;

    static {
        INITIAL_VALUE = 0;
    }

    // Inflates dialog_common and binds its views, failing on the first missing one
    private final class CommonBindingInflater extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        CommonBindingInflater() {
            super(0);
        }

        @Override
        public Object invoke() {
            // Inflated with no parent and not attached, because the fragment returns the root from
            // onCreateView and the dialog attaches it.
            View inflate = CommonDialogFragment.this.getLayoutInflater().inflate(R.layout.dialog_common, null, false);
            int i10 = R.id.ivIcon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ivIcon);
            if (imageView != null) {
                i10 = R.id.tvContent;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvContent);
                if (textView != null) {
                    i10 = R.id.tvTitle;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvTitle);
                    if (textView2 != null) {
                        i10 = R.id.vPrimary;
                        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(inflate, R.id.vPrimary);
                        if (appCompatButton != null) {
                            i10 = R.id.vSecondary;
                            AppCompatButton appCompatButton2 = (AppCompatButton) ViewBindings.findChildViewById(inflate, R.id.vSecondary);
                            if (appCompatButton2 != null) {
                                return new DialogCommonBinding((LinearLayout) inflate, imageView, textView, textView2, appCompatButton, appCompatButton2);
                            }
                        }
                    }
                }
            }
            // i10 holds the ID of the view looked up last, so the message names the first missing
            // one. For example, if tvTitle is absent, the lookup stops there and the message
            // reports R.id.tvTitle.
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i10)));
        }
    }

    public final DialogCommonBinding getBinding() {
        return (DialogCommonBinding) this.binding$delegate.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        // getDialog can be null when the fragment is not shown as a dialog, so the background is
        // applied only when both the dialog and its window exist.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet);
            }
        }
        // Back presses and outside touches do not close the dialog, so it closes through the
        // button callbacks or code.
        setCancelable(false);
        LinearLayout linearLayout = getBinding().rootView;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.root");
        return linearLayout;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        boolean hasTitle;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        View tvTitle = getBinding().tvTitle;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tvTitle, "binding.tvTitle");
        if (this.title.length() > 0) {
            hasTitle = true;
        } else {
            hasTitle = false;
        }
        // 0 is View.VISIBLE and 8 is View.GONE, so an empty title also takes up no space.
        tvTitle.setVisibility(hasTitle ? 0 : 8);
        getBinding().tvTitle.setText(this.title);
        getBinding().tvContent.setText(this.message);
        View vSecondary = getBinding().vSecondary;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(vSecondary, "binding.vSecondary");
        boolean showSecondary = false;
        // Starts as GONE and becomes VISIBLE only when a positive callback exists.
        int i = 8;
        DialogCallback secondaryCallback = this.negativeCallback;
        if (secondaryCallback != null) {
            String label = secondaryCallback.getLabel();
            // Hidden only when the label is known to be empty
            if (!BoolUtils.isTrue(label != null ? Boolean.valueOf(label.length() == 0) : null)) {
                showSecondary = true;
            }
        }
        // Example: a negative callback with label "Cancel" shows the button, a callback with label
        // "" hides it, and one whose label is null still shows it.
        vSecondary.setVisibility(showSecondary ? 0 : 8);
        View vPrimary = getBinding().vPrimary;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(vPrimary, "binding.vPrimary");
        if (this.positiveCallback != null) {
            i = 0;
        }
        vPrimary.setVisibility(i);
        Button button = getBinding().vSecondary;
        DialogCallback dialogCallback = this.negativeCallback;
        String str = null;
        if (dialogCallback != null) {
            str = dialogCallback.getLabel();
        }
        // Receives null when no negative callback is set. The button is already hidden in that
        // case.
        button.setText(str);
        Button button2 = getBinding().vPrimary;
        DialogCallback dialogCallback2 = this.positiveCallback;
        String str2 = null;
        if (dialogCallback2 != null) {
            str2 = dialogCallback2.getLabel();
        }
        button2.setText(str2);
        Integer num = this.iconRes;
        if (num != null) {
            int intValue = num.intValue();
            // The image is set before the visibility check, and both checks read iconRes, so they
            // agree.
            getBinding().ivIcon.setImageResource(intValue);
        }
        View ivIcon = getBinding().ivIcon;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(ivIcon, "binding.ivIcon");
        ivIcon.setVisibility(this.iconRes == null ? 8 : 0);
        getBinding().tvTitle.setGravity(this.gravity);
        getBinding().tvContent.setGravity(this.gravity);
        // The secondary button delegates to DialogClickHandler action 1, and the primary button to
        // ViewClickListener action 1. Neither listener is set before the views are filled.
        getBinding().vSecondary.setOnClickListener(new DialogClickHandler(this, 1));
        getBinding().vPrimary.setOnClickListener(new ViewClickListener(this, 1));
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "dialog");
        // The base dismissal runs first, then the caller's callback. This happens for every
        // dismissal, including programmatic dismiss calls.
        super.onDismiss(dialog);
        kotlin.jvm.functions.Function0<kotlin.Unit> function0 = this.onDismissCallback;
        if (function0 != null) {
            function0.invoke();
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog onCreateDialog = super.onCreateDialog(savedInstanceState);
        Window window = onCreateDialog.getWindow();
        if (window != null) {
            // The width is 80% of the display, truncated to an int: a 1080 px screen gives 864,
            // and 1081 px gives 864.8, which becomes 864. A height of -2 is WRAP_CONTENT.
            window.setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.8d), -2);
        }
        return onCreateDialog;
    }
}

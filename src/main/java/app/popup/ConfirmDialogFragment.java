/*
 * A non-cancelable confirmation dialog with a title, body text, and cancel and confirm buttons;
 * callers set its texts and callbacks through public fields before the views are created. The view
 * binding is built lazily on the first getBinding call, which inflates the layout and looks up six
 * child views. onCreateView triggers that lookup and returns the root view. onViewCreated then
 * copies the fields into the views and wires the buttons: confirm goes to DismissClickListener id
 * 0, which dismisses and then runs onConfirmCallback, and cancel goes to ClickHandler id 1.
 */
package app.popup;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import listeners.ClickHandler;
import ixvelio.app.remove.R;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.LazyKt;
import shared.ViewBindings;
import viewbinding.DialogConfirmBinding;

public final class ConfirmDialogFragment extends androidx.fragment.app.DialogFragment {
    public static final int DEFAULT_CODE = 0;
    /**
     * LazyKt.lazy without a mode is synchronized, so the layout is inflated once per fragment
     * instance and later getBinding calls return the same binding.
     */
    public final Lazy bindingLazy;
    /**
     * An empty title hides the title view; content and button texts are set as given, even when
     * empty.
     */
    public String title = "";
    public String content = "";
    public String cancelText = "";
    public String confirmText = "";
    /**
     * Invoked after dismissal when confirm is tapped; if it is null, tapping confirm only closes
     * the dialog.
     */
    public Function0<Unit> onConfirmCallback;
    public Function0<Unit> onCancelCallback;

    public ConfirmDialogFragment() {
        // Inflates the dialog layout and binds its views on first access
        final class BindingInitializer extends Lambda implements Function0 {
            BindingInitializer() {
                super(0);
            }

            @Override
            public Object invoke() {
                View inflate = ConfirmDialogFragment.this.getLayoutInflater().inflate(R.layout.dialog_confirm, (ViewGroup) null, false);
                // i always holds the id currently being looked up, so the exception below can name
                // the first view that is missing.
                int i = R.id.tvCancel;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvCancel);
                if (textView != null) {
                    i = R.id.tvConfirm;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvConfirm);
                    if (textView2 != null) {
                        i = R.id.tvContent;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvContent);
                        if (textView3 != null) {
                            i = R.id.tvTitle;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvTitle);
                            if (textView4 != null) {
                                i = R.id.vCancel;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.vCancel);
                                if (linearLayout != null) {
                                    i = R.id.vConfirm;
                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.vConfirm);
                                    if (linearLayout2 != null) {
                                        // Returns only when all six lookups succeed; the inflated
                                        // root is cast to LinearLayout.
                                        return new DialogConfirmBinding((LinearLayout) inflate, textView, textView2, textView3, textView4, linearLayout, linearLayout2);
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached as soon as any lookup returns null. For example, if tvContent is absent,
                // i holds R.id.tvContent and that resource name goes into the message.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
            }
        }
        this.bindingLazy = LazyKt.lazy(new BindingInitializer());
    }

    public final DialogConfirmBinding getBinding() {
        return (DialogConfirmBinding) this.bindingLazy.getValue();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 1 is DialogFragment.STYLE_NO_TITLE, combined with the centered dialog theme.
        setStyle(1, R.style.CenterDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog can return null, for example before the dialog exists, so the rounded
        // background is applied only when both the dialog and its window are present.
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet);
            }
        }
        // Back presses and outside taps cannot close the dialog, so it closes only through the two
        // buttons.
        setCancelable(false);
        LinearLayout root = getBinding().root;
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // 8 is View.GONE, so an empty title takes up no space instead of leaving a blank row.
        if (this.title.length() > 0) {
            getBinding().tvTitle.setText(this.title);
        } else {
            getBinding().tvTitle.setVisibility(8);
        }
        getBinding().tvContent.setText(this.content);
        getBinding().tvCancel.setText(this.cancelText);
        getBinding().tvConfirm.setText(this.confirmText);
        // Cancel and confirm use different listener classes; the confirm path dismisses before
        // running onConfirmCallback.
        getBinding().vCancel.setOnClickListener(new ClickHandler(this, 1));
        getBinding().vConfirm.setOnClickListener(new DismissClickListener(this, 0));
    }
}

/*
 * Shows a permission dialog that cannot be cancelled and offers two actions. The binding is built
 * on the first getBinding() call, which throws and names the first missing child ID. onCreate sets
 * a no-title CenterDialog style, and onCreateView gives the window a rounded background and
 * returns the bound root. onViewCreated wires the left column to PopupClickListener type 0 and the
 * right column to ClickDispatcher2. Every dismissal, whatever causes it, runs onDismissListener
 * after the base handling.
 */
package app.popup;

import shared.ViewBindings;
import kotlin.LazyKt;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.PanelBinding;

import ixvelio.app.remove.R;

public final class PermissionDialogFragment extends androidx.fragment.app.DialogFragment {
    public static final int DEFAULT_ID;

    /**
     * The layout is inflated on the first getValue(), and every later call returns the same
     * binding.
     */
    public final kotlin.Lazy bindingLazy;
    public kotlin.jvm.functions.Function0<kotlin.Unit> onCancelListener;
    public kotlin.jvm.functions.Function0<kotlin.Unit> onDismissListener;

    public PermissionDialogFragment() {
        // Inflates the dialog layout and binds its required child views
        final class BindingFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            public BindingFactory() {
                super(0);
            }

            @Override
            public Object invoke() {
                View view = PermissionDialogFragment.this.getLayoutInflater().inflate(R.layout.dialog_permission, null, false);
                // i tracks the ID being looked up, so the exception below names the first view
                // that is absent.
                int i = R.id.imgPermission;
                ImageView view1 = (ImageView) ViewBindings.findChildViewById(view, R.id.imgPermission);
                if (view1 != null) {
                    i = R.id.tvPermission;
                    TextView view2 = (TextView) ViewBindings.findChildViewById(view, R.id.tvPermission);
                    if (view2 != null) {
                        i = R.id.vCancel;
                        LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.vCancel);
                        if (layout != null) {
                            i = R.id.vGoSetting;
                            LinearLayout layout1 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.vGoSetting);
                            if (layout1 != null) {
                                // The inflated root is cast to ConstraintLayout; any other root
                                // type would throw ClassCastException here.
                                return new PanelBinding((ConstraintLayout) view, view1, view2, layout, layout1);
                            }
                        }
                    }
                }
                String resourceName = view.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        this.bindingLazy = LazyKt.lazy(new BindingFactory());
    }


    public final PanelBinding getBinding() {
        return (PanelBinding)bindingLazy.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog is created; 1 is STYLE_NO_TITLE.
        setStyle(1, R.style.CenterDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Null when the fragment is not shown as a dialog, and then no background is set.
        Dialog popupDialog = this.getDialog();
        if (popupDialog != null) {
            Window window = popupDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet);
            }
        }
        // Back presses and outside touches do not close it, so the dialog closes only through code
        // such as the left column's dismiss.
        setCancelable(false);
        ConstraintLayout root = this.getBinding().rootView;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        // Type 0 logs a cancel event and then dismisses, which reaches onDismiss below.
        this.getBinding().leftColumn.setOnClickListener(new PopupClickListener(this, 0));
        this.getBinding().rightColumn.setOnClickListener(new ClickDispatcher2(this, 0));
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialog) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "dialog");
        // super runs first so the fragment finishes its own dismiss handling before the callback.
        super.onDismiss(dialog);
        kotlin.jvm.functions.Function0<kotlin.Unit> listener = this.onDismissListener;
        if (listener != null) {
            listener.invoke();
        }

    }

    static {
        DEFAULT_ID = 0;
    }
}

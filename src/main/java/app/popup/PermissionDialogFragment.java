package app.popup;

import ab.lk1;
import ab.ve0;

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

/**
 * Permission prompt dialog with a cancel button and a go-to-settings button.
 */
public final class PermissionDialogFragment extends androidx.fragment.app.l_2 {
    public static final int DEFAULT_ID;

    public final pi.e_2 bindingLazy;
    public bj.a_2<pi.l_2> onCancelListener;
    public bj.a_2<pi.l_2> onDismissListener;

    public PermissionDialogFragment() {
        // Inflates the dialog layout and binds its required child views
        final class BindingFactory extends cj.j_2 implements bj.a_2 {
            public BindingFactory() {
                super(0);
            }

            @Override
            public Object c() {
                View view = PermissionDialogFragment.this.s().inflate(R.layout.dialog_permission, null, false);
                // i always holds the ID of the view being looked up, so the exception can name the
                // first one missing.
                int i = R.id.imgPermission;
                ImageView view1 = (ImageView) lk1.b(view, R.id.imgPermission);
                if (view1 != null) {
                    i = R.id.tvPermission;
                    TextView view2 = (TextView) lk1.b(view, R.id.tvPermission);
                    if (view2 != null) {
                        i = R.id.vCancel;
                        LinearLayout layout = (LinearLayout) lk1.b(view, R.id.vCancel);
                        if (layout != null) {
                            i = R.id.vGoSetting;
                            LinearLayout layout1 = (LinearLayout) lk1.b(view, R.id.vGoSetting);
                            if (layout1 != null) {
                                return new PanelBinding((ConstraintLayout) view, view1, view2, layout, layout1);
                            }
                        }
                    }
                }
                String resourceName = view.getResources().getResourceName(i);
                // A missing view fails here right away, not later as a null reference somewhere
                // else.
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        this.bindingLazy = ve0.b(new BindingFactory());
    }


    public final PanelBinding getBinding() {
        return (PanelBinding)bindingLazy.getValue();
    }

    @Override // androidx.fragment.app.l_2
    public void O(Bundle savedInstanceState) {
        super.O(savedInstanceState);
        // Applies the centered dialog style in onCreate, before the dialog is built.
        C0(1, R.style.CenterDialog);
    }

    @Override // androidx.fragment.app.l_2
    public View P(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        z.d_2.h(inflater, "inflater");
        // The rounded background is set when the view is created; if there is no dialog yet, the
        // window keeps its default background.
        Dialog popupDialog = this.G0;
        if (popupDialog != null) {
            Window window = popupDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet);
            }
        }
        // The dialog cannot be cancelled by back press or an outside touch, so the user has to
        // press one of the two buttons.
        B0(false);
        ConstraintLayout root = this.getBinding().root;
        z.d_2.g(root, "binding.root");
        return root;
    }

    @Override // androidx.fragment.app.l_2
    public void b0(View view, Bundle savedInstanceState) {
        z.d_2.h(view, "view");
        // leftColumn logs the cancel event and dismisses; rightColumn uses a separate listener.
        this.getBinding().leftColumn.setOnClickListener(new PopupClickListener(this, 0));
        this.getBinding().rightColumn.setOnClickListener(new ActionClickListener(this, 0));
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialog) {
        z.d_2.h(dialog, "dialog");
        // The superclass runs first, so the listener sees the fragment already dismissed.
        super.onDismiss(dialog);
        bj.a_2<pi.l_2> listener = this.onDismissListener;
        if (listener != null) {
            listener.c();
        }

    }

    static {
        DEFAULT_ID = 0;
    }
}

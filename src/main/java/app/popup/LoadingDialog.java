/*
 * Displays a loading dialog that the user cannot cancel, with a spinning icon and an optional
 * title taken from the "dialog_title" argument. onCreate reads the title, and onCreateView returns
 * the root of a binding that is inflated lazily on the first getBinding() call. onViewCreated then
 * shows the title and starts the spin animation.
 */
package app.popup;

import util.BoolUtils;
import kotlin.LazyKt;
import shared.ViewBindings;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.R;
import viewbinding.LoadingDialogBinding;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingDialog extends DialogFragment {
    public String dialogTitle = "";

    /**
     * Inflated at most once per fragment instance; later getBinding() calls return the same views.
     */
    public final Lazy binding = LazyKt.lazy(new LoadingDialogViewFactory());

    public final LoadingDialogBinding getBinding() {
        return (LoadingDialogBinding) this.binding.getValue();
    }

    public final class LoadingDialogViewFactory extends Lambda implements Function0 {
        public LoadingDialogViewFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            // Inflated without a parent because the fragment's dialog supplies the container.
            // missingId tracks the lookup in progress, so a null result names that view in the
            // exception.
            View view = LoadingDialog.this.getLayoutInflater().inflate(R.layout.loading_dialog, null, false);
            int missingId = R.id.vContent;
            TextView content = (TextView) ViewBindings.findChildViewById(view, R.id.vContent);
            if (content != null) {
                missingId = R.id.vSpinner;
                ImageView spinner = (ImageView) ViewBindings.findChildViewById(view, R.id.vSpinner);
                if (spinner != null) {
                    return new LoadingDialogBinding((ConstraintLayout) view, content, spinner);
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(1, R.style.LoadingDialogStyle);
        Bundle bundle2 = this.getArguments();
        // A missing arguments bundle and a missing title both end as the empty string, so
        // dialogTitle is never null.
        String string = bundle2 != null ? bundle2.getString("dialog_title", "") : null;
        if (string == null) {
            string = "";
        }
        this.dialogTitle = string;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The user cannot dismiss the dialog by back press or by touching outside it; the code
        // that showed it has to dismiss it.
        setCancelable(false);
        LoadingDialogBinding binding = getBinding();
        Intrinsics.checkNotNullExpressionValue(binding.root, "binding.root");
        return binding.root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.clearFlags(2);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // With an empty title, the label keeps the visibility set in the layout.
        if (this.dialogTitle.length() > 0) {
            getBinding().label.setText(this.dialogTitle);
            getBinding().label.setVisibility(View.VISIBLE);
        }
        getBinding().icon.startAnimation(BoolUtils.spinnerAnimation());
    }
}

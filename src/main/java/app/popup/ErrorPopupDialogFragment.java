/*
 * A non-cancelable error popup. Its text and image depend on errorType, which must be set before
 * onViewCreated reads it. With the default value of 1, the layout's own image and strings stay as
 * inflated. A value of 2 swaps in the server error image and the unknown-error title and body, and
 * any other value also leaves the layout as is. The view binding is inflated lazily on first
 * access, and the single action view gets a ClickActionHandler with code 1.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import databinding.ErrorPopupBinding;
import listener.ClickActionHandler;
import ixvelio.app.remove.R;

public final class ErrorPopupDialogFragment extends DialogFragment {
    public static final int INITIAL_VALUE;
    /**
     * 1 keeps the layout's default content, and 2 switches to the unknown/server error content.
     * The value is read once in onViewCreated.
     */
    public int errorType = 1;
    /**
     * Created on the first getBinding call and cached for this fragment instance.
     */
    public final kotlin.Lazy binding$delegate = LazyKt.lazy(new ErrorPopupBindingInflater());

    static {
        INITIAL_VALUE = 0;
    }

    // Inflates error_popup and binds its views, failing on the first missing one
    private final class ErrorPopupBindingInflater extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        ErrorPopupBindingInflater() {
            super(0);
        }

        @Override
        public Object invoke() {
            View inflate = ErrorPopupDialogFragment.this.getLayoutInflater().inflate(R.layout.error_popup, null, false);
            int i10 = R.id.imgMain;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.imgMain);
            if (imageView != null) {
                i10 = R.id.tvContent;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvContent);
                if (textView != null) {
                    i10 = R.id.tvTitle;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvTitle);
                    if (textView2 != null) {
                        i10 = R.id.vGoSetting;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.vGoSetting);
                        if (linearLayout != null) {
                            return new ErrorPopupBinding((ConstraintLayout) inflate, imageView, textView, textView2, linearLayout);
                        }
                    }
                }
            }
            // i10 tracks the ID being checked, so the exception names the first view the layout
            // lacks.
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i10)));
        }
    }

    public final ErrorPopupBinding getBinding() {
        return (ErrorPopupBinding) this.binding$delegate.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 1 is STYLE_NO_TITLE. The CenterDialog theme is applied before the dialog is
        // created.
        setStyle(1, R.style.CenterDialog);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        Dialog dialog = getDialog();
        // A fragment not shown as a dialog has no Dialog, so the background step is skipped.
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet);
            }
        }
        // The popup cannot be closed by back or by an outside touch.
        setCancelable(false);
        ConstraintLayout constraintLayout = getBinding().rootView;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
        return constraintLayout;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        // Only errorType 2 changes the content. It overwrites the image, title and body set by the
        // layout.
        if (this.errorType == 2) {
            getBinding().imgMain.setImageResource(R.drawable.ic_server_error);
            getBinding().tvTitle.setText(getString(R.string.popup_error_unknown_title));
            getBinding().tvContent.setText(getString(R.string.popup_error_unknown_body));
        }
        // The settings row is the popup's one wired action.
        getBinding().vGoSetting.setOnClickListener(new ClickActionHandler(this, 1));
    }
}

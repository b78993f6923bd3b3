package app.popup;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Arrays;
import java.util.List;

import ixvelio.app.remove.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Asks the remove-object editor which tier the result is saved in: a row for each quality named in
 * the ARG_IMAGE_QUALITIES argument, standard (saveAdAction, behind an ad) and high (downloadAction,
 * behind the on-save reward ad), and pro (premiumDialogAction, given this dialog; it closes it once
 * the best quality is chosen). The session id comes in the ARG_SESSION_ID argument.
 */
public final class TierSelectDialogFragment extends BottomSheetDialogFragment {
    public Function0<?> downloadAction;
    public Function0<?> saveAdAction;
    public Function1<? super Dialog, ?> premiumDialogAction;

    public String getSessionId() {
        Bundle arguments = getArguments();
        // A missing key or missing arguments give null. A stored value that is not a String throws
        // ClassCastException.
        return arguments != null ? (String) arguments.getSerializable("ARG_SESSION_ID") : null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(requireContext(), R.style.ActionSheetStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tier_select, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Close and standard taps go to ScreenClickListener and PopupClickListener2, both kind 0
        // and both given this dialog.
        view.findViewById(R.id.btnClose).setOnClickListener(new ScreenClickListener(this, 0));
        view.findViewById(R.id.tvStandard).setOnClickListener(new PopupClickListener2(this, 0));
        // requireArguments throws when there are no arguments. A missing ARG_IMAGE_QUALITIES array
        // makes Arrays.asList throw NullPointerException.
        List<String> qualities = Arrays.asList(requireArguments().getStringArray("ARG_IMAGE_QUALITIES"));
        // A row whose quality is not listed is GONE. Its click listener stays set but cannot be
        // reached.
        view.findViewById(R.id.tvStandard).setVisibility(qualities.contains("STANDARD") ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.tvHigh).setVisibility(qualities.contains("HIGH") ? View.VISIBLE : View.GONE);
        // The download runs before the dismiss, and the sheet closes even when downloadAction is
        // null.
        view.findViewById(R.id.tvHigh).setOnClickListener(v -> {
            if (downloadAction != null) {
                downloadAction.invoke();
            }
            dismiss();
        });
        // This tap leaves the sheet open: premiumDialogAction gets the dialog and closes it
        // itself. requireDialog throws if the dialog is gone.
        view.findViewById(R.id.tvPro).setOnClickListener(v -> {
            if (premiumDialogAction != null) {
                premiumDialogAction.invoke(requireDialog());
            }
        });
    }
}

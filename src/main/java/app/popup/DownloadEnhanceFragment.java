package app.popup;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.os.BundleKt;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import editor.views.ToolbarClickHandler;
import ixvelio.app.remove.R;
import kotlin.Pair;

/**
 * Asks which tier an image is saved in before a tool saves it: standard (the listener runs the
 * save, behind an ad) or pro (the listener opens the premium plans). Both choices close the sheet.
 * The service it saves for comes in the BUNDLE_SERVICE argument.
 */
public final class DownloadEnhanceFragment extends BottomSheetDialogFragment {
    public static final int INITIAL_VALUE = 0;

    /**
     * Told the chosen tier; it stays null unless the caller sets it.
     */
    public Listener listener;

    public interface Listener {
        /** Standard tier: save the image. */
        void onDownloadConfirmed();

        /** Pro tier: open the premium plans. */
        void onUpgradeClicked();
    }

    /**
     * Use this factory: the service, kept in the arguments, survives recreation. listener is a
     * plain field, so a recreated sheet has no listener until one is set again.
     */
    public static DownloadEnhanceFragment newInstance(String service) {
        DownloadEnhanceFragment fragment = new DownloadEnhanceFragment();
        fragment.setArguments(BundleKt.bundleOf(new Pair<>("BUNDLE_SERVICE", service)));
        return fragment;
    }

    /**
     * The service the image is saved for, as the analytics events name it ("enhance_image",
     * "remove_background", ...); null without arguments.
     */
    public String getServiceMode() {
        Bundle arguments = getArguments();
        // This is null both when there are no arguments and when the key is absent.
        return arguments != null ? arguments.getString("BUNDLE_SERVICE") : null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The ActionSheetStyle theme comes through the dialog, which is why a BottomSheetDialog is
        // built here.
        return new BottomSheetDialog(requireContext(), R.style.ActionSheetStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to the container, because the fragment adds it itself.
        return inflater.inflate(R.layout.fragment_download_enhance, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Standard goes to ToolbarClickHandler kind 2 and pro to ClickHandler kind 1. Each is
        // given this sheet so it can call the listener and close it.
        view.findViewById(R.id.tvStandard).setOnClickListener(new ToolbarClickHandler(this, 2));
        view.findViewById(R.id.tvPro).setOnClickListener(new ClickHandler(this, 1));
    }
}

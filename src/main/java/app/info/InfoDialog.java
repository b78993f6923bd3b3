package app.info;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Information bottom sheet; app.popup.ClickListener (action 1) dismisses it when its close
 * button is tapped.
 */
public final class InfoDialog extends BottomSheetDialogFragment {
   /**
    * Zero, and this sheet itself never reads it.
    */
   public static final int DEFAULT_INDEX = 0;
}

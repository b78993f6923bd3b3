/*
 * Handles the free enhancement choice. It dismisses the enhance-mode sheet, then, only when the
 * host activity is an ImagePickerActivity, records whether the image is a sample and selects the
 * URI.
 */
package app.popup;

import android.net.Uri;
import android.view.View;

import ixvelio.app.remove.screen.picker.ImagePickerActivity;
import kotlin.jvm.internal.Intrinsics;

public final class UriClickListener implements View.OnClickListener {
   public final EnhanceModeBottomSheet sheet;
   public final Uri uri;
   public final boolean isSample;

   public UriClickListener(EnhanceModeBottomSheet sheet, Uri uri, boolean isSample) {
      this.sheet = sheet;
      this.uri = uri;
      this.isSample = isSample;
   }

   @Override
   public final void onClick(View view) {
      EnhanceModeBottomSheet sheet = this.sheet;
      Uri uri = this.uri;
      boolean isSample = this.isSample;
      int index = EnhanceModeBottomSheet.DEFAULT_INDEX;
      Intrinsics.checkNotNullParameter(sheet, "this$0");
      Intrinsics.checkNotNullParameter(uri, "$uri");
      sheet.dismiss();
      androidx.fragment.app.FragmentActivity host = sheet.getActivity();
      ImagePickerActivity activity;
      if (host instanceof ImagePickerActivity) {
         activity = (ImagePickerActivity)host;
      } else {
         activity = null;
      }

      if (activity != null) {
         // The flag is stored before selectImage runs, so that call already sees the current
         // value; with any other host, the click only closes the sheet.
         activity.isSampleImage = isSample;
         activity.selectImage(uri);
      }
   }
}

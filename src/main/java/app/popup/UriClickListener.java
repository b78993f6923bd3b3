package app.popup;

import android.net.Uri;
import android.view.View;

import ixvelio.app.remove.screen.picker.ImagePickerActivity;

/**
 * Free-mode choice: closes the sheet and hands the URI and sample flag to the picker activity.
 */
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
      z.d_2.h(sheet, "this$0");
      z.d_2.h(uri, "$uri");
      sheet.w0();
      androidx.fragment.app.s_2 host = sheet.f();
      ImagePickerActivity activity;
      if (host instanceof ImagePickerActivity) {
         activity = (ImagePickerActivity)host;
      } else {
         activity = null;
      }

      if (activity != null) {
         // The flag is set before selectImage so that call sees the right sample state.
         activity.isSampleImage = isSample;
         activity.selectImage(uri);
      }
   }
}

/*
 * Presents a fully expanded bottom sheet that previews an image and offers a free and a pro
 * enhancement path. Its arguments must carry an IMAGE_URI and may carry IS_SAMPLE, and the image
 * is loaded into the preview with Coil. The free choice hands the URI and flag to
 * UriClickListener, while the pro choice goes through PickerClickListener action 0. Both choices
 * dismiss the sheet and go further only when the host activity is an ImagePickerActivity.
 */
package app.popup;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;
import viewbinding.SelectEnhanceModeBinding;
import app.listeners.ActionClickListener;

public final class EnhanceModeBottomSheet extends BottomSheetDialogFragment {
   public static final int DEFAULT_INDEX = 0;
   /**
    * Binds the inflated layout's required children in order and updates id before each lookup, so
    * the exception names the first missing view; the root must be a ScrollView.
    */
   public final Lazy bindingLazy = LazyKt.lazy(new Function0() {
      @Override
      public Object invoke() {
         View view = EnhanceModeBottomSheet.this.getLayoutInflater().inflate(R.layout.action_select_enhance_mode_dialog, null, false);
         int id = R.id.ibClose;
         ImageButton ibClose = (ImageButton)view.findViewById(R.id.ibClose);
         if (ibClose != null) {
            id = R.id.ivSelectedImage;
            AppCompatImageView ivSelectedImage = (AppCompatImageView)view.findViewById(R.id.ivSelectedImage);
            if (ivSelectedImage != null) {
               id = R.id.layoutFree;
               LinearLayout layoutFree = (LinearLayout)view.findViewById(R.id.layoutFree);
               if (layoutFree != null) {
                  id = R.id.layoutPro;
                  ConstraintLayout layoutPro = (ConstraintLayout)view.findViewById(R.id.layoutPro);
                  if (layoutPro != null) {
                     id = R.id.tvProSubtitle;
                     TextView tvProSubtitle = (TextView)view.findViewById(R.id.tvProSubtitle);
                     if (tvProSubtitle != null) {
                        id = R.id.tvProTitle;
                        TextView tvProTitle = (TextView)view.findViewById(R.id.tvProTitle);
                        if (tvProTitle != null) {
                           return new SelectEnhanceModeBinding((ScrollView)view, ibClose, ivSelectedImage, layoutFree, layoutPro, tvProSubtitle, tvProTitle);
                        }
                     }
                  }
               }
            }
         }

         String resourceName = view.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
   });

   /**
    * The binding is created on the first call and reused afterwards.
    */
   public final SelectEnhanceModeBinding getBinding() {
      return (SelectEnhanceModeBinding)this.bindingLazy.getValue();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      ScrollView root = this.getBinding().root;
      Intrinsics.checkNotNullExpressionValue(root, "binding.root");
      return root;
   }

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      // Supplying a BottomSheetDialog here is what lets onViewCreated reach its behavior; with any
      // other dialog the expand step is skipped.
      return new BottomSheetDialog(this.requireContext(), R.style.ActionSheetStyle);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      Dialog dialog = this.getDialog();
      // Casts defensively: if the dialog is missing or of another type, behavior stays null.
      boolean isSheetDialog = dialog instanceof BottomSheetDialog;
      Boolean absent = null;
      BottomSheetDialog sheetDialog;
      if (isSheetDialog) {
         sheetDialog = (BottomSheetDialog)dialog;
      } else {
         sheetDialog = null;
      }

      BottomSheetBehavior<FrameLayout> behavior;
      if (sheetDialog != null) {
         behavior = sheetDialog.getBehavior();
      } else {
         behavior = null;
      }

      if (behavior != null) {
         // 3 is STATE_EXPANDED, so the sheet opens at full height instead of peeking.
         behavior.setState(3);
      }

      Bundle arguments = this.getArguments();
      Uri imageUri;
      if (arguments != null) {
         imageUri = (Uri)arguments.getParcelable("IMAGE_URI");
      } else {
         imageUri = null;
      }

      // A missing arguments bundle or IMAGE_URI entry throws IllegalArgumentException before any
      // view is wired.
      if (imageUri == null) {
         throw new IllegalArgumentException("Required value was null.".toString());
      }

      Bundle sampleArguments = this.getArguments();
      // An absent bundle gives null, and Boolean.TRUE.equals(null) is false, so isSample defaults
      // to false; a bundle without IS_SAMPLE also yields false.
      boolean isSample = Boolean.TRUE.equals(sampleArguments != null ? Boolean.valueOf(sampleArguments.getBoolean("IS_SAMPLE")) : absent);
      ImageView imageView = this.getBinding().ivSelectedImage;
      Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivSelectedImage");
      // The request is queued, and the image appears in ivSelectedImage once Coil finishes loading
      // it.
      ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
      ImageRequest.Builder requestBuilder = new ImageRequest.Builder(imageView.getContext());
      requestBuilder.data(imageUri);
      requestBuilder.target(imageView);
      imageLoader.enqueue(requestBuilder.build());
      // The URI and sample flag are captured now and passed to the listener, which uses these
      // values when clicked.
      this.getBinding().layoutFree.setOnClickListener(new UriClickListener(this, imageUri, isSample));
      // PickerClickListener action 0 dismisses the sheet and launches the premium plan screen
      // through the host's pickerLauncher.
      this.getBinding().layoutPro.setOnClickListener(new PickerClickListener(this, 0));
      this.getBinding().ibClose.setOnClickListener(new ActionClickListener(this, 1));
   }
}

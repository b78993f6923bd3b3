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

import ixvelio.app.remove.R;
import viewbinding.SelectEnhanceModeBinding;
import app.listeners.ActionClickListener;

/**
 * Bottom sheet for choosing free or pro enhance mode for one image, passed in the arguments.
 */
public final class EnhanceModeBottomSheet extends com.google.android.material.bottomsheet.b_2 {
   public static final int DEFAULT_INDEX = 0;
   public final pi.e_2 bindingLazy = ab.ve0.b(new bj.a_2() {
      @Override
      public Object c() {
         View view = EnhanceModeBottomSheet.this.s().inflate(R.layout.action_select_enhance_mode_dialog, null, false);
         int id = R.id.ibClose;
         ImageButton ibClose = (ImageButton)ab.lk1.b(view, R.id.ibClose);
         if (ibClose != null) {
            id = R.id.ivSelectedImage;
            AppCompatImageView ivSelectedImage = (AppCompatImageView)ab.lk1.b(view, R.id.ivSelectedImage);
            if (ivSelectedImage != null) {
               id = R.id.layoutFree;
               LinearLayout layoutFree = (LinearLayout)ab.lk1.b(view, R.id.layoutFree);
               if (layoutFree != null) {
                  id = R.id.layoutPro;
                  ConstraintLayout layoutPro = (ConstraintLayout)ab.lk1.b(view, R.id.layoutPro);
                  if (layoutPro != null) {
                     id = R.id.tvProSubtitle;
                     TextView tvProSubtitle = (TextView)ab.lk1.b(view, R.id.tvProSubtitle);
                     if (tvProSubtitle != null) {
                        id = R.id.tvProTitle;
                        TextView tvProTitle = (TextView)ab.lk1.b(view, R.id.tvProTitle);
                        if (tvProTitle != null) {
                           return new SelectEnhanceModeBinding((ScrollView)view, ibClose, ivSelectedImage, layoutFree, layoutPro, tvProSubtitle, tvProTitle);
                        }
                     }
                  }
               }
            }
         }

         // The lookup order fixes which missing view is reported first.
         String resourceName = view.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
   });

   public final SelectEnhanceModeBinding getBinding() {
      return (SelectEnhanceModeBinding)this.bindingLazy.getValue();
   }

   @Override
   public View P(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      z.d_2.h(inflater, "inflater");
      ScrollView root = this.getBinding().root;
      z.d_2.g(root, "binding.root");
      return root;
   }

   @Override
   public Dialog z0(Bundle savedInstanceState) {
      // A custom dialog class is used so b0 can reach its BottomSheetBehavior.
      return new com.google.android.material.bottomsheet.a_2(this.k0(), R.style.ActionSheetStyle);
   }

   @Override
   public void b0(View view, Bundle savedInstanceState) {
      z.d_2.h(view, "view");
      Dialog dialog = this.G0;
      boolean isSheetDialog = dialog instanceof com.google.android.material.bottomsheet.a_2;
      Boolean absent = null;
      com.google.android.material.bottomsheet.a_2 sheetDialog;
      if (isSheetDialog) {
         sheetDialog = (com.google.android.material.bottomsheet.a_2)dialog;
      } else {
         sheetDialog = null;
      }

      BottomSheetBehavior<FrameLayout> behavior;
      if (sheetDialog != null) {
         behavior = sheetDialog.j();
      } else {
         behavior = null;
      }

      if (behavior != null) {
         // State 3 is STATE_EXPANDED, so the sheet opens fully instead of stopping at peek height.
         behavior.E(3);
      }

      Bundle arguments = this.F;
      Uri imageUri;
      if (arguments != null) {
         imageUri = (Uri)arguments.getParcelable("IMAGE_URI");
      } else {
         imageUri = null;
      }

      // IMAGE_URI is a required argument; the sheet fails fast without it.
      if (imageUri == null) {
         throw new IllegalArgumentException("Required value was null.".toString());
      }

      Bundle sampleArguments = this.F;
      // A missing arguments bundle or flag counts as not a sample.
      boolean isSample = ab.lj0.d(sampleArguments != null ? Boolean.valueOf(sampleArguments.getBoolean("IS_SAMPLE")) : absent);
      ImageView imageView = this.getBinding().ivSelectedImage;
      z.d_2.g(imageView, "binding.ivSelectedImage");
      o4.c_2 imageLoader = k7.g.k(imageView.getContext());
      y4.g.a_2 requestBuilder = new y4.g.a_2(imageView.getContext());
      requestBuilder.c = imageUri;
      requestBuilder.c(imageView);
      imageLoader.c(requestBuilder.a());
      // Free mode picks the image directly; pro mode sends the user to the premium screen first.
      this.getBinding().layoutFree.setOnClickListener(new UriClickListener(this, imageUri, isSample));
      this.getBinding().layoutPro.setOnClickListener(new PickerClickListener(this, 0));
      this.getBinding().ibClose.setOnClickListener(new ActionClickListener(this, 1));
   }
}

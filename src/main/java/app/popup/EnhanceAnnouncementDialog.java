package app.popup;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import ixvelio.app.remove.R;
import viewbinding.EnhanceAnnouncementBinding;

/**
 * Centered announcement dialog; the close and cancel callbacks are optional, and each is invoked
 * only when set.
 */
public final class EnhanceAnnouncementDialog extends androidx.fragment.app.l_2 {
   public static final int DEFAULT_INDEX = 0;
   public bj.a_2<pi.l_2> cancelCallback;
   public bj.a_2<pi.l_2> closeCallback;
   /**
    * The binding is built lazily on first access, after the fragment's inflater is available;
    * every view below is required.
    */
   public final pi.e_2 bindingLazy = ab.ve0.b(new bj.a_2() {
      @Override
      public Object c() {
         View view = EnhanceAnnouncementDialog.this.s().inflate(R.layout.enhance_image_announcement_dialog, null, false);
         int id = R.id.ibClose;
         ImageButton closeBtn = (ImageButton)ab.lk1.b(view, R.id.ibClose);
         if (closeBtn != null) {
            // id always holds the view being looked up, so a failure reports the first missing
            // view by its resource name.
            id = R.id.ivAfter;
            ImageView ivAfter = (ImageView)ab.lk1.b(view, R.id.ivAfter);
            if (ivAfter != null) {
               id = R.id.ivBefore;
               ImageView ivBefore = (ImageView)ab.lk1.b(view, R.id.ivBefore);
               if (ivBefore != null) {
                  id = R.id.ivThumb;
                  ImageView ivThumb = (ImageView)ab.lk1.b(view, R.id.ivThumb);
                  if (ivThumb != null) {
                     id = R.id.layoutImage;
                     LinearLayout layoutImage = (LinearLayout)ab.lk1.b(view, R.id.layoutImage);
                     if (layoutImage != null) {
                        id = R.id.tvMessage;
                        TextView tvMessage = (TextView)ab.lk1.b(view, R.id.tvMessage);
                        if (tvMessage != null) {
                           id = R.id.vPrimary;
                           AppCompatButton btnPrimary = (AppCompatButton)ab.lk1.b(view, R.id.vPrimary);
                           if (btnPrimary != null) {
                              return new EnhanceAnnouncementBinding((ConstraintLayout)view, closeBtn, ivAfter, ivBefore, ivThumb, layoutImage, tvMessage, btnPrimary);
                           }
                        }
                     }
                  }
               }
            }
         }

         // Reaching here means a layout lacks a required view; it fails at once rather than
         // returning a partial binding.
         String resourceName = view.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
   });

   public final EnhanceAnnouncementBinding getBinding() {
      return (EnhanceAnnouncementBinding)this.bindingLazy.getValue();
   }

   @Override
   public void onCancel(DialogInterface dialog) {
      z.d_2.h(dialog, "dialog");
      bj.a_2<pi.l_2> callback = this.cancelCallback;
      if (callback != null) {
         callback.c();
      }

   }

   @Override
   public Dialog z0(Bundle savedInstanceState) {
      Dialog dialog = super.z0(savedInstanceState);
      Window window = dialog.getWindow();
      if (window != null) {
         // Width is 80% of screen width, e.g. 1080 px gives 864 px; -2 is WRAP_CONTENT, so height
         // follows the content.
         window.setLayout((int)(this.z().getDisplayMetrics().widthPixels * 0.8), -2);
      }

      return dialog;
   }

   @Override
   public void O(Bundle savedInstanceState) {
      super.O(savedInstanceState);
      // Style 1 is applied in onCreate, before the dialog exists, so it takes effect on creation.
      this.C0(1, R.style.CenterDialog);
   }

   @Override
   public View P(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      z.d_2.h(inflater, "inflater");
      Dialog dialog = this.G0;
      if (dialog != null) {
         Window window = dialog.getWindow();
         if (window != null) {
            // G0 is the dialog, null until it is created; the background is applied only when both
            // it and its window exist.
            window.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet);
         }
      }

      this.B0(true);
      ConstraintLayout root = this.getBinding().root;
      z.d_2.g(root, "binding.root");
      return root;
   }

   @Override
   public void b0(View view, Bundle savedInstanceState) {
      z.d_2.h(view, "view");
      // The close icon and the primary button use different listeners, so the close icon does not
      // run closeCallback.
      this.getBinding().ibClose.setOnClickListener(new RedoActionClickListener(this, 0));
      this.getBinding().vPrimary.setOnClickListener(new ClickListener(this, 0));
   }
}

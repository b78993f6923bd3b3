/*
 * Shows a centered announcement dialog that is 80% of the screen wide, with its views bound once
 * from an inflated layout. The binding is built lazily on the first getBinding call, which
 * onCreateView makes, and onViewCreated then wires backButton and actionButton. Two optional
 * callbacks let the caller react: cancelCallback runs when the dialog is cancelled, and
 * closeCallback runs when actionButton is pressed through ClickListener action 0, which then
 * dismisses the dialog.
 */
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

public final class EnhanceAnnouncementDialog extends androidx.fragment.app.DialogFragment {
   public static final int DEFAULT_INDEX = 0;
   /**
    * Both callbacks are optional fields set by the caller; a null callback is skipped.
    */
   public kotlin.jvm.functions.Function0<kotlin.Unit> cancelCallback;
   public kotlin.jvm.functions.Function0<kotlin.Unit> closeCallback;
   /**
    * Looks up each required child in a fixed order and records its id in id before each lookup, so
    * the thrown exception names the first view the layout lacks. Inflating with a null parent and
    * attachToRoot false leaves the root free to be returned from onCreateView.
    */
   public final kotlin.Lazy bindingLazy = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0() {
      @Override
      public Object invoke() {
         View view = EnhanceAnnouncementDialog.this.getLayoutInflater().inflate(R.layout.enhance_image_announcement_dialog, null, false);
         int id = R.id.ibClose;
         ImageButton closeBtn = (ImageButton)shared.ViewBindings.findChildViewById(view, R.id.ibClose);
         if (closeBtn != null) {
            id = R.id.ivAfter;
            ImageView ivAfter = (ImageView)shared.ViewBindings.findChildViewById(view, R.id.ivAfter);
            if (ivAfter != null) {
               id = R.id.ivBefore;
               ImageView ivBefore = (ImageView)shared.ViewBindings.findChildViewById(view, R.id.ivBefore);
               if (ivBefore != null) {
                  id = R.id.ivThumb;
                  ImageView ivThumb = (ImageView)shared.ViewBindings.findChildViewById(view, R.id.ivThumb);
                  if (ivThumb != null) {
                     id = R.id.layoutImage;
                     LinearLayout layoutImage = (LinearLayout)shared.ViewBindings.findChildViewById(view, R.id.layoutImage);
                     if (layoutImage != null) {
                        id = R.id.tvMessage;
                        TextView tvMessage = (TextView)shared.ViewBindings.findChildViewById(view, R.id.tvMessage);
                        if (tvMessage != null) {
                           id = R.id.vPrimary;
                           AppCompatButton btnPrimary = (AppCompatButton)shared.ViewBindings.findChildViewById(view, R.id.vPrimary);
                           if (btnPrimary != null) {
                              // The root is cast to ConstraintLayout, so the layout's top element
                              // must be one.
                              return new EnhanceAnnouncementBinding((ConstraintLayout)view, closeBtn, ivAfter, ivBefore, ivThumb, layoutImage, tvMessage, btnPrimary);
                           }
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
    * Returns the same binding on every call, so a fragment instance inflates its layout once and
    * any later onCreateView hands back the same root view.
    */
   public final EnhanceAnnouncementBinding getBinding() {
      return (EnhanceAnnouncementBinding)this.bindingLazy.getValue();
   }

   @Override
   public void onCancel(DialogInterface dialog) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "dialog");
      kotlin.jvm.functions.Function0<kotlin.Unit> callback = this.cancelCallback;
      if (callback != null) {
         callback.invoke();
      }

   }

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      Dialog dialog = super.onCreateDialog(savedInstanceState);
      Window window = dialog.getWindow();
      if (window != null) {
         // -2 is WRAP_CONTENT for the height; the width is 80% of the display, so 1080 px gives
         // 864.
         window.setLayout((int)(this.getResources().getDisplayMetrics().widthPixels * 0.8), -2);
      }

      return dialog;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Style 1 is STYLE_NO_TITLE and is applied before the dialog is created.
      this.setStyle(1, R.style.CenterDialog);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
      Dialog dialog = this.getDialog();
      if (dialog != null) {
         Window window = dialog.getWindow();
         if (window != null) {
            // If there is no dialog or window yet, the rounded background is skipped.
            window.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet);
         }
      }

      this.setCancelable(true);
      ConstraintLayout root = this.getBinding().root;
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "binding.root");
      return root;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
      // actionButton gets ClickListener action 0, which runs closeCallback and dismisses;
      // backButton is handled by RedoActionClickListener.
      this.getBinding().backButton.setOnClickListener(new RedoActionClickListener(this, 0));
      this.getBinding().actionButton.setOnClickListener(new ClickListener(this, 0));
   }
}

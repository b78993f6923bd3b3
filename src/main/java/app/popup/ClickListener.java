/*
 * Routes a click to one of four handlers chosen by actionId, each of which casts the stored target
 * to the screen it expects. Action 0 runs the announcement dialog's close callback and then closes
 * it, and 1 dismisses an info sheet. Action 2 logs a revert click and, when the activity's view
 * model reports premium, asks for confirmation. Any other value logs a FAQ click and opens the FAQ
 * page. The revert and FAQ paths share one analytics instance held in a static field and created
 * on first use under a lock.
 */
package app.popup;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import ixvelio.app.remove.screen.setting.SettingActivity;

import app.info.InfoDialog;
import app.remove.editor.NegativeAction;
import app.remove.editor.PositiveAction;
import base.DialogUtils;

/**
 * One class serves several screens, so actionId and target must be paired as the switch expects; a
 * target of the wrong type fails with a ClassCastException at the cast.
 */
public final class ClickListener implements View.OnClickListener {
   public final int actionId;
   public final Object target;

   public ClickListener(Object target, int actionId) {
      this.actionId = actionId;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch(this.actionId) {
      case 0: {
         EnhanceAnnouncementDialog dialog = (EnhanceAnnouncementDialog)this.target;
         int index = EnhanceAnnouncementDialog.DEFAULT_INDEX;
         // Throws if target is null, before any callback or dismissal runs.
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "this$0");
         // closeCallback may be unset; the dialog is dismissed either way, and the callback always
         // runs first.
         kotlin.jvm.functions.Function0<kotlin.Unit> callback = dialog.closeCallback;
         if (callback != null) {
            callback.invoke();
         }

         dialog.dismiss();
         return;
      }
      case 1: {
         com.google.android.material.bottomsheet.BottomSheetDialogFragment sheet = (InfoDialog)this.target;
         int index = InfoDialog.DEFAULT_INDEX;
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sheet, "this$0");
         sheet.dismiss();
         return;
      }
      case 2: {
         RemoveObjectActivity activity = (RemoveObjectActivity)this.target;
         int flag = RemoveObjectActivity.DEFAULT_FLAG;
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
         String sessionId = activity.getSessionId();
         new Bundle();
         Bundle bundle = new Bundle();
         String fallback = "";
         // A missing session id is logged as an empty string, so the event always carries the
         // session_id key.
         bundle.putString("session_id", sessionId == null ? "" : sessionId);
         // lazily create the shared analytics instance
         if (com.google.firebase.analytics.ktx.AnalyticsKt.instance == null) {
            synchronized (com.google.firebase.analytics.ktx.AnalyticsKt.lock) {
               // The second check inside the lock stops two threads that both saw null from each
               // creating an instance.
               if (com.google.firebase.analytics.ktx.AnalyticsKt.instance == null) {
                  com.google.firebase.FirebaseApp firebaseApp = com.google.firebase.FirebaseApp.getInstance();
                  com.google.firebase.analytics.ktx.AnalyticsKt.instance = FirebaseAnalytics.getInstance(firebaseApp.getApplicationContext());
               }
            }
         }

         FirebaseAnalytics analytics = com.google.firebase.analytics.ktx.AnalyticsKt.instance;
         kotlin.jvm.internal.Intrinsics.checkNotNull(analytics);
         analytics.logEvent("EDITOR_CLICK_REVERT", bundle);
         // Without premium, the click only records EDITOR_CLICK_REVERT and nothing is shown.
         if (activity.getViewModel().isPremium()) {
            String revertSessionId = activity.getSessionId();
            new Bundle();
            Bundle launchBundle = new Bundle();
            // A second bundle is built so the launch event also carries session_id, read again
            // from the activity.
            launchBundle.putString("session_id", revertSessionId != null ? revertSessionId : fallback);
            if (com.google.firebase.analytics.ktx.AnalyticsKt.instance == null) {
               synchronized (com.google.firebase.analytics.ktx.AnalyticsKt.lock) {
                  if (com.google.firebase.analytics.ktx.AnalyticsKt.instance == null) {
                     com.google.firebase.FirebaseApp firebaseApp = com.google.firebase.FirebaseApp.getInstance();
                     com.google.firebase.analytics.ktx.AnalyticsKt.instance = FirebaseAnalytics.getInstance(firebaseApp.getApplicationContext());
                  }
               }
            }

            FirebaseAnalytics launchAnalytics = com.google.firebase.analytics.ktx.AnalyticsKt.instance;
            kotlin.jvm.internal.Intrinsics.checkNotNull(launchAnalytics);
            launchAnalytics.logEvent("POPUP_REVERT_LAUNCH", launchBundle);
            String title = activity.getString(R.string.popup_revert_title);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.popup_revert_title)");
            String body = activity.getString(R.string.popup_revert_body);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(body, "getString(R.string.popup_revert_body)");
            String button = activity.getString(R.string.popup_revert_button);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(button, "getString(R.string.popup_revert_button)");
            // The cancel text comes from common_cancel and the confirm text from
            // popup_revert_button; PositiveAction and NegativeAction both receive the activity.
            activity.showConfirmDialog(title, body, activity.getString(R.string.common_cancel), button, new PositiveAction(activity), new NegativeAction(activity));
         }

         return;
      }
      default: {
         Activity activity = (SettingActivity)this.target;
         int index = SettingActivity.DEFAULT_INDEX;
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
         // The FAQ event is sent with an empty bundle and no session id.
         Bundle bundle = new Bundle();
         if (com.google.firebase.analytics.ktx.AnalyticsKt.instance == null) {
            synchronized (com.google.firebase.analytics.ktx.AnalyticsKt.lock) {
               if (com.google.firebase.analytics.ktx.AnalyticsKt.instance == null) {
                  com.google.firebase.FirebaseApp firebaseApp = com.google.firebase.FirebaseApp.getInstance();
                  com.google.firebase.analytics.ktx.AnalyticsKt.instance = FirebaseAnalytics.getInstance(firebaseApp.getApplicationContext());
               }
            }
         }

         FirebaseAnalytics analytics = com.google.firebase.analytics.ktx.AnalyticsKt.instance;
         kotlin.jvm.internal.Intrinsics.checkNotNull(analytics);
         analytics.logEvent("SETTING_CLICK_FAQ", bundle);
         // The address comes from the faq_url string resource and is opened with a generic view
         // intent, so whichever app resolves that URI shows it.
         Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(activity.getString(R.string.faq_url)));

         // If no app can handle the intent, startActivity throws and the exception is caught here,
         // so the click leaves the settings screen unchanged.
         try {
            activity.startActivity(intent);
         } catch (Exception e) {
         }

         return;
      }
      }
   }
}

/*
 * Dispatches a click on actionId to one of five handlers, casting the stored target to the screen
 * each expects. Action 0 closes the enhance-mode sheet and opens the premium plan screen for a
 * result, and 1 logs and closes the share dialog. Action 2 moves the result screen to the next
 * item, 3 starts object removal in the editor, and any other value opens the premium plan screen
 * from settings.
 */
package app.popup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import ixvelio.app.remove.screen.picker.ImagePickerActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import ixvelio.app.remove.screen.setting.SettingActivity;

import app.remove.editor.RemoveAction;
import app.remove.ui.ResultFragment;
import app.remove.ui.ResultItem;
import app.remove.ui.ResultState;
import app.remove.ui.ResultViewModel;
import timber.log.Timber;
import viewbinding.RemoveObjectBinding;

/**
 * actionId and the target type must match the switch; a mismatched target fails at the cast with a
 * ClassCastException.
 */
public final class PickerClickListener implements View.OnClickListener {
   public final int actionId;
   public final Object target;

   public PickerClickListener(Object target, int actionId) {
      this.actionId = actionId;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch(this.actionId) {
      case 0: {
         EnhanceModeBottomSheet sheet = (EnhanceModeBottomSheet)this.target;
         int index = EnhanceModeBottomSheet.DEFAULT_INDEX;
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sheet, "this$0");
         // The sheet is dismissed first; the launch happens only if its host is an
         // ImagePickerActivity, and otherwise the click just closes the sheet.
         sheet.dismiss();
         androidx.fragment.app.FragmentActivity host = sheet.getActivity();
         ImagePickerActivity activity;
         if (host instanceof ImagePickerActivity) {
            activity = (ImagePickerActivity)host;
         } else {
            activity = null;
         }

         if (activity != null) {
            androidx.activity.result.ActivityResultLauncher<Intent> launcher = activity.pickerLauncher;
            Intent intent = new Intent(activity, PremiumPlanActivity.class);
            intent.putExtra("source", "select_enhance_quality");
            // Launching through the activity's pickerLauncher rather than startActivity sends the
            // premium screen's result back to that launcher's callback; the source extra tags the
            // entry point.
            launcher.launch(intent, null);
         }

         return;
      }
      case 1: {
         androidx.fragment.app.DialogFragment dialog = (ShareAppDialog)this.target;
         int index = ShareAppDialog.INITIAL_VALUE;
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "this$0");
         Bundle bundle = new Bundle();
         // lazily create the shared analytics instance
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
         // The close event is logged, with an empty bundle, before the dialog is dismissed.
         analytics.logEvent("POPUP_SHARE_APP_CLICK_CLOSE", bundle);
         dialog.dismiss();
         return;
      }
      case 2: {
         ResultFragment fragment = (ResultFragment)this.target;
         int flag = ResultFragment.DEFAULT_FLAG;
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
         ResultViewModel viewModel = fragment.getViewModel();
         // A null currentItem means nothing is selected, and the click does nothing.
         ResultItem currentItem = ((ResultState)viewModel.stateFlow.getValue()).currentItem;
         if (currentItem != null) {
            List<ResultItem> items = ((ResultState)viewModel.stateFlow.getValue()).items;
            // Advances only when the current item is in the list and is not the last. With 3 items
            // and the current one at index 1, position becomes 2 and items[2] is chosen; from
            // index 2, position 3 exceeds 2 and nothing changes.
            int position = items.indexOf(currentItem);
            if (position != -1) {
               position++;
               if (position <= items.size() - 1) {
                  ResultItem nextItem = items.get(position);
                  kotlinx.coroutines.flow.MutableStateFlow stateFlow = viewModel.stateFlow;
                  Object value;
                  // retry the compare-and-set until no concurrent update intervenes
                  while (!stateFlow.compareAndSet(value = stateFlow.getValue(),
                        ResultState.copyWithDefaults((ResultState)value, null, nextItem, null, null, null, false, false, 0, false,
                        false, false, null, 4093))) {
                  }
               }
            }
         }

         return;
      }
      case 3: {
         RemoveObjectActivity activity = (RemoveObjectActivity)this.target;
         int flag = RemoveObjectActivity.DEFAULT_FLAG;
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
         String tag = activity.tag;
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tag, "tag");
         Timber.Forest logger = Timber.Forest;
         // The tag applies to the next log call only, so it is set right before the debug line.
         logger.tag(tag);
         logger.d("vRemove click");
         String message = activity.getString(R.string.popup_loading_remove_objects);
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.popup_loading_remove_objects)");
         // The loading overlay is shown before processing starts.
         activity.showLoading(message);
         RemoveObjectBinding binding = activity.binding;
         // binding is a late-initialized field; if it is still null, the call throws an
         // uninitialized-property exception and no removal starts.
         if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         binding.editorView.process(new RemoveAction(activity));
         return;
      }
      default: {
         Activity activity = (SettingActivity)this.target;
         int index = SettingActivity.DEFAULT_INDEX;
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
         // Started with plain startActivity, so no result comes back to settings; the source extra
         // marks the settings entry point.
         Intent intent = new Intent(activity, PremiumPlanActivity.class);
         intent.putExtra("source", "setting_premium_plan");
         activity.startActivity(intent);
         return;
      }
      }
   }
}

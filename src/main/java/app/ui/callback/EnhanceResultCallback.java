/*
 * Serves as several callbacks, each casting the single owner reference to its own type; accept
 * also branches on kind. As an activity-result callback, it handles an OK result returned to
 * EnhanceImageActivity by reading a "source" extra, then retries, switches mode, or clicks the
 * action button. apply hands back the held Event. accept forwards a value to a visitor, or a route
 * to a navigator.
 */
package app.ui.callback;

import android.content.Intent;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.callbacks.Navigator;
import app.callbacks.Navigator.Route;
import campaign.Event;
import kotlin.jvm.internal.Intrinsics;
import common.Listeners.ResultListener;
import player.Player.Visitor;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import transforms.Mapper;
import viewbinding.EnhanceBinding;

public final class EnhanceResultCallback implements ResultListener, Mapper, ActivityResultCallback {
    public final int kind;
    public final Object owner;

    public EnhanceResultCallback(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public void onActivityResult(Object obj) {
        String str2;
        EnhanceImageActivity enhanceImageActivity = (EnhanceImageActivity) this.owner;
        ActivityResult activityResult = (ActivityResult) obj;
        int i = EnhanceImageActivity.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(enhanceImageActivity, "this$0");
        // -1 is Activity.RESULT_OK; any other result code, such as a cancel, leaves the screen
        // untouched.
        if (activityResult.getResultCode() == -1) {
            Intent intent = activityResult.getData();
            if (intent != null) {
                str2 = intent.getStringExtra("source");
            } else {
                str2 = null;
            }
            if (str2 != null) {
                // The hash test picks a candidate and equals confirms it, so a hash collision
                // cannot run the wrong branch. A missing or unknown source, for example "other",
                // falls through to the action-button click below.
                int hashCode = str2.hashCode();
                if (hashCode != -519379633) {
                    if (hashCode == 266935945 && str2.equals("select_enhance_download_popup")) {
                        enhanceImageActivity.getViewModel().retry();
                        return;
                    }
                } else if (str2.equals("image_enhance_more_face_detected")) {
                    enhanceImageActivity.getViewModel().applyMode(2, true);
                    return;
                }
            }
            // If either the binding or its button is null, nothing happens and the result is
            // dropped.
            EnhanceBinding enhanceBinding = enhanceImageActivity.binding;
            if (enhanceBinding != null) {
                TextView actionButton = enhanceBinding.actionButton;
                if (actionButton != null) {
                    actionButton.performClick();
                }
            }
        }
    }

    @Override
    public Object apply(Object obj) {
        Event event = (Event) this.owner;
        Boolean bool = (Boolean) obj;
        return event;
    }

    @Override
    public void accept(Object obj) {
        // Kind 0 treats owner as an Action and reports its value. Any other kind treats owner as a
        // Route and asks the Navigator to replace the current route with it.
        switch (this.kind) {
            case 0:
                Action action = (Action) this.owner;
                ((Visitor) obj).onValueChanged(action.value);
                return;
            default:
                Route route = (Route) this.owner;
                ((Navigator) obj).replaceRoute(route);
                return;
        }
    }
}

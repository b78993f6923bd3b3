/*
 * Serves as three callbacks, each casting the one owner reference. It refreshes the
 * RestyleActivity view model after an OK result. It reports an Action's target to a visitor. It
 * forwards Epoxy album clicks to AlbumPickerController, with the model and holder cast to their
 * album types.
 */
package app.ui.callback;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;

import items.AlbumModelBase.AlbumHolder;
import items.AlbumEpoxyModel;
import kotlin.jvm.internal.Intrinsics;
import common.Listeners.ResultListener;
import player.Player.Visitor;
import ixvelio.app.remove.screen.picker.AlbumPickerController;
import ixvelio.app.remove.screen.restyle.RestyleActivity;
import traversal.Visitables.Visitable;

public final class RestyleResultCallback implements ResultListener, Visitable, OnModelClickListener, ActivityResultCallback {
    public final Object owner;

    public RestyleResultCallback(Object obj) {
        this.owner = obj;
    }

    @Override
    public void onActivityResult(Object obj) {
        RestyleActivity restyleActivity = (RestyleActivity) this.owner;
        ActivityResult activityResult = (ActivityResult) obj;
        int i = RestyleActivity.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(restyleActivity, "this$0");
        // Only RESULT_OK triggers a refresh; any other result code changes nothing.
        if (activityResult.getResultCode() == -1) {
            restyleActivity.getViewModel().refresh();
        }
    }

    @Override
    public void accept(Object obj) {
        Action action = (Action) this.owner;
        ((Visitor) obj).onTargetChanged(action.target);
    }

    @Override
    public void onClick(EpoxyModel epoxyModel, Object obj, View view, int i) {
        // The model and holder must be album types, or the casts throw ClassCastException. The
        // view and click position are passed through unchanged.
        AlbumPickerController.onAlbumClicked((AlbumPickerController) this.owner, (AlbumEpoxyModel) epoxyModel, (AlbumHolder) obj, view, i);
    }
}

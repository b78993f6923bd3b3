/*
 * Serves as several callbacks, built from a kind selector and one owner reference cast per method.
 * In onActivityResult, kind 2 passes a Boolean result on to CropImageActivity. Any other kind
 * routes a picked image to the remove-background flow of DialogUtils. The other methods report a
 * selection to a visitor, turn a rule check into a three-way integer, and store a ready deferred
 * value in a holder.
 */
package app.ui.callback;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.canhub.cropper.CropImageActivity;

import java.util.regex.Pattern;

import checks.Intrinsics;
import common.Listeners.ResultListener;
import components.Deferred;
import components.DeferredSource.DeferredCallback;
import decoding.Resource;
import decoding.Validator;
import decoding.Validator.ValidationException;
import decoding.Validator.ValidatorListener;
import holders.Holder;
import holders.Value;
import media.Selection;
import base.DialogUtils;
import player.Player.Visitor;
import player.ValidationRule;

public final class MultiResultCallback implements ResultListener, ValidatorListener, ActivityResultCallback, DeferredCallback {
    public final int kind;
    public final Object owner;

    public MultiResultCallback(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public void onActivityResult(Object obj) {
        Uri data;
        switch (this.kind) {
            case 2:
                CropImageActivity cropImageActivity = (CropImageActivity) this.owner;
                Boolean bool = (Boolean) obj;
                int i = CropImageActivity.d0;
                Intrinsics.checkNotNullParameter(cropImageActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                // A true result passes the activity's a0 value to J, and a false result passes
                // null.
                cropImageActivity.J(bool.booleanValue() ? cropImageActivity.a0 : null);
                return;
            default:
                DialogUtils dialogUtils = (DialogUtils) this.owner;
                ActivityResult activityResult = (ActivityResult) obj;
                int i2 = DialogUtils.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(dialogUtils, "this$0");
                Intrinsics.checkNotNullParameter(activityResult, "result");
                // On RESULT_OK, the sample-image flag is set before the URI reaches
                // handleImageForRemoveBackground. An OK result without a URI only sets the flag,
                // and any other code reports cancellation.
                if (activityResult.getResultCode() == -1) {
                    Intent intent = activityResult.getData();
                    if (intent != null) {
                        dialogUtils.isSampleImage = intent.getBooleanExtra("ARG_IS_SAMPLE_IMAGE", false);
                    }
                    Intent intent2 = activityResult.getData();
                    if (!(intent2 == null || (data = intent2.getData()) == null)) {
                        dialogUtils.getViewModel().handleImageForRemoveBackground(data);
                    }
                } else {
                    dialogUtils.getViewModel().handlePickImageCancelled();
                }
                return;
        }
    }

    @Override
    public void accept(Object obj) {
        Selection selection = (Selection) this.owner;
        ((Visitor) obj).onSelectionChanged(selection);
    }

    @Override
    public int evaluate(Object obj) {
        ValidationRule validationRule = (ValidationRule) this.owner;
        Resource resource = (Resource) obj;
        Pattern pattern = Validator.PATTERN;
        // Returns 1 for a match, 0 for no match and -1 when matching throws ValidationException,
        // so callers can tell a failed check from a negative one. Any other exception propagates.
        try {
            return resource.matches(validationRule) ? 1 : 0;
        } catch (ValidationException e) {
            return -1;
        }
    }

    @Override
    public void onDeferredReady(Deferred deferred) {
        ((Holder) this.owner).reference.set((Value) deferred.get());
    }
}

/*
 * Maps each UiEvent sent to the enhance screen onto an action on the activity. invoke and create
 * put the event in state on a new instance, and invokeSuspend tests it against the singleton
 * events in order. Loading shows a blocking overlay, and Ready hides it and may show the models
 * tutorial. Retry and Reload reload, Dismiss goes back, and Saving shows a loading popup. Done and
 * Saved show the result, NoFaces shows a popup, and Reset clears the faces. Idle, Empty and any
 * unmatched event change nothing.
 */
package enhance.handlers;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.popup.CommonDialogFragment;
import app.popup.DialogCallback;
import events.UiEvent;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import prefs.PrefsUtils;
import prefsedit.PrefsWriter;
import util.BoolUtils;

import java.util.Objects;

import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.enhance.FacesController;
import viewbinding.EnhanceBinding;

@DebugMetadata(c = "ixvelio.app.remove.screen.enhance.EnhanceImageActivity$setupEvent$1", f = "EnhanceImageActivity.kt", l = {}, m = "invokeSuspend")
public final class SetupEventCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // The event this instance handles; invoke or create must set it before invokeSuspend reads it.
    public Object state;
    public final EnhanceImageActivity activity;

    public SetupEventCoroutine(EnhanceImageActivity activity, Continuation<? super SetupEventCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        UiEvent uiEvent = (UiEvent) o;
        Continuation continuation = (Continuation) o1;
        // invoke runs the body immediately on a fresh instance carrying the event and returns
        // Unit; the body has no suspension points, so it finishes synchronously.
        SetupEventCoroutine setupEventCoroutine = new SetupEventCoroutine(activity, continuation);
        setupEventCoroutine.state = uiEvent;
        Unit unit = Unit.INSTANCE;
        setupEventCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object o, Continuation<?> continuation) {
        SetupEventCoroutine setupEventCoroutine = new SetupEventCoroutine(activity, (Continuation) continuation);
        setupEventCoroutine.state = o;
        return (Continuation<Unit>) (Continuation) setupEventCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        // A failed resume result is rethrown here before any UI is touched.
        ResultKt.throwOnFailure(o);
        Object state2 = this.state;
        // Events are singletons compared by equality, and the first matching branch wins.
        if (Intrinsics.areEqual(state2, UiEvent.Loading.INSTANCE)) {
            EnhanceBinding binding = activity.binding;
            Intrinsics.checkNotNull(binding);
            View view = binding.blockView;
            Intrinsics.checkNotNullExpressionValue(view, "binding.blockView");
            // 0 is View.VISIBLE and 8 is View.GONE: while loading, the block view covers the
            // screen and the retry button is hidden.
            view.setVisibility(0);
            EnhanceBinding binding2 = activity.binding;
            Intrinsics.checkNotNull(binding2);
            View view2 = binding2.btnRetry;
            Intrinsics.checkNotNullExpressionValue(view2, "binding.btnRetry");
            view2.setVisibility(8);
        } else if (Intrinsics.areEqual(state2, UiEvent.Ready.INSTANCE)) {
            EnhanceBinding binding3 = activity.binding;
            Intrinsics.checkNotNull(binding3);
            View view3 = binding3.blockView;
            Intrinsics.checkNotNullExpressionValue(view3, "binding.blockView");
            view3.setVisibility(8);
            // Ready hides the block view and clears open popups before deciding whether to show
            // the tutorial.
            BoolUtils.clearPopups(activity);
            EnhanceImageActivity enhanceImageActivity = activity;
            Objects.requireNonNull(enhanceImageActivity);
            // The application instance must be set; otherwise an uninitialized-property exception
            // is thrown.
            Context context = IxveLioApplication.instance;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                throw null;
            }
            // The tutorial is skipped only when both the slider and the models flags are true in
            // the snap_edit prefs; missing flags read as false. For example, slider shown and
            // models not shown still inflates it.
            if (context.getSharedPreferences("snap_edit", 0).getBoolean("SHOWN_ENHANCE_SLIDER_TUTORIAL", false)) {
                Context context2 = IxveLioApplication.instance;
                if (context2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                }
                if (context2.getSharedPreferences("snap_edit", 0).getBoolean("SHOWN_ENHANCE_MODELS_TUTORIAL", false)) {
                    return Unit.INSTANCE;
                }
            }
            EnhanceBinding binding4 = enhanceImageActivity.binding;
            Intrinsics.checkNotNull(binding4);
            // The listener is attached before inflate() so it receives the inflated view; kind 0
            // selects the enhance models branch, which sets modelsTutorialBinding.
            binding4.tutorialStub.setOnInflateListener(new TutorialInflateListener(enhanceImageActivity, 0));
            // Inflating only while modelsTutorialBinding is unset matters because a ViewStub can
            // be inflated once; a second inflate() would throw.
            if (enhanceImageActivity.modelsTutorialBinding == null) {
                EnhanceBinding binding5 = enhanceImageActivity.binding;
                Intrinsics.checkNotNull(binding5);
                binding5.tutorialStub.inflate();
            }
        } else if (Intrinsics.areEqual(state2, UiEvent.Retry.INSTANCE)) {
            activity.retryLoad();
        } else if (Intrinsics.areEqual(state2, UiEvent.Dismiss.INSTANCE)) {
            // Dismiss goes through the activity's own back handling rather than finishing
            // directly.
            activity.handleBack();
        } else if (Intrinsics.areEqual(state2, UiEvent.Idle.INSTANCE) || Intrinsics.areEqual(state2, UiEvent.Empty.INSTANCE)) {
        } else {
            if (Intrinsics.areEqual(state2, UiEvent.Saving.INSTANCE)) {
                EnhanceImageActivity enhanceImageActivity2 = activity;
                String string = enhanceImageActivity2.getString(R.string.popup_loading_save_image);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.popup_loading_save_image)");
                // Saving shows a loading popup with the save-image message until a later event
                // replaces it.
                enhanceImageActivity2.showLoadingPopup(string);
            } else if (Intrinsics.areEqual(state2, UiEvent.Reload.INSTANCE)) {
                activity.retryLoad();
            } else if (Intrinsics.areEqual(state2, UiEvent.Done.INSTANCE)) {
                activity.showResult();
            } else if (Intrinsics.areEqual(state2, UiEvent.Saved.INSTANCE)) {
                // While countedImage is false, the value readIncrementedInt returns for
                // SAVED_IMAGE_COUNT is written back under the same key and rateApp is called. Any
                // unset application instance throws.
                if (!activity.countedImage) {
                    IxveLioApplication ixveLioApplication = IxveLioApplication.instance;
                    if (ixveLioApplication != null) {
                        int i = PrefsUtils.readIncrementedInt(ixveLioApplication, "snap_edit", 0, "SAVED_IMAGE_COUNT", 0, 1);
                        IxveLioApplication ixveLioApplication2 = IxveLioApplication.instance;
                        if (ixveLioApplication2 != null) {
                            PrefsWriter.putInt(ixveLioApplication2, "snap_edit", 0, "SAVED_IMAGE_COUNT", i);
                            activity.rateApp();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("instance");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("instance");
                        throw null;
                    }
                }
                // SAVED_ENHANCE_IMAGE_COUNT is updated on every Saved event, whatever countedImage
                // holds. The result is then shown and the screen navigates to it with the view
                // model's resultUrl and two empty strings.
                IxveLioApplication ixveLioApplication3 = IxveLioApplication.instance;
                if (ixveLioApplication3 != null) {
                    int i2 = PrefsUtils.readIncrementedInt(ixveLioApplication3, "snap_edit", 0, "SAVED_ENHANCE_IMAGE_COUNT", 0, 1);
                    IxveLioApplication ixveLioApplication4 = IxveLioApplication.instance;
                    if (ixveLioApplication4 != null) {
                        PrefsWriter.putInt(ixveLioApplication4, "snap_edit", 0, "SAVED_ENHANCE_IMAGE_COUNT", i2);
                        activity.showResult();
                        EnhanceImageActivity enhanceImageActivity3 = activity;
                        enhanceImageActivity3.navigateToResult(enhanceImageActivity3.getViewModel().resultUrl, "", "");
                        return Unit.INSTANCE;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                throw null;
            } else if (Intrinsics.areEqual(state2, UiEvent.NoFaces.INSTANCE)) {
                EnhanceImageActivity enhanceImageActivity4 = activity;
                for (TextView textView : enhanceImageActivity4.modelViews) {
                    // With no faces, every model label is greyed with ink400, then a popup
                    // explains that no faces were detected.
                    textView.setTextColor(ContextCompat.getColor(enhanceImageActivity4, R.color.ink400));
                }
                EnhanceImageActivity enhanceImageActivity5 = activity;
                String string2 = enhanceImageActivity5.getString(R.string.popup_no_detected_faces_body);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.popup_no_detected_faces_body)");
                // The OK action only dismisses the dialog; it goes in as the negative callback
                // with no positive one.
                DialogCallback okCallback = new DialogCallback() {
                    @Override
                    public void onAction(Dialog dialog) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public String getLabel() {
                        String string = activity.getString(R.string.common_ok);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.common_ok)");
                        return string;
                    }
                };
                CommonDialogFragment commonDialogFragment = new CommonDialogFragment();
                commonDialogFragment.title = "";
                commonDialogFragment.message = string2;
                commonDialogFragment.title = "";
                commonDialogFragment.positiveCallback = null;
                commonDialogFragment.negativeCallback = okCallback;
                // setCancelable(false) stops back presses and outside taps from closing the popup,
                // so the user must press OK.
                commonDialogFragment.setCancelable(false);
                commonDialogFragment.iconRes = null;
                // 17 is Gravity.CENTER.
                commonDialogFragment.gravity = 17;
                commonDialogFragment.onDismissCallback = null;
                commonDialogFragment.show(enhanceImageActivity5.getSupportFragmentManager(), (String) null);
            } else if (Intrinsics.areEqual(state2, UiEvent.Reset.INSTANCE)) {
                // Reset clears the faces controller before resetting view model state; if
                // faceController is unset, it throws instead and the state is not reset.
                FacesController facesController = this.activity.faceController;
                if (facesController != null) {
                    facesController.clear();
                    this.activity.getViewModel().resetState();
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("faceController");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}

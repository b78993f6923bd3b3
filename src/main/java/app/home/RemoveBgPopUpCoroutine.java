/*
 * Coroutine body that shows the remove-background announcement dialog on the home activity. create
 * builds a fresh copy bound to the new continuation, invoke chains create with invokeSuspend, and
 * invokeSuspend shows the dialog. It never suspends, so it finishes in a single step.
 */
package app.home;

import app.popup.RemoveBackgroundAnnouncementDialog;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import ixvelio.app.remove.screen.home.HomeActivity;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "ixvelio.app.remove.screen.home.HomeActivity$showRemoveBgPopUp$3", f = "HomeActivity.kt", l = {}, m = "invokeSuspend")
public final class RemoveBgPopUpCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RemoveBackgroundAnnouncementDialog popUpModel;
    public final HomeActivity activity;

    public RemoveBgPopUpCoroutine(RemoveBackgroundAnnouncementDialog removeBackgroundAnnouncementDialog, HomeActivity homeActivity, Continuation<? super RemoveBgPopUpCoroutine> continuation) {
        // Arity 2 matches the Function2 shape of a coroutine body, which takes a receiver and a
        // continuation.
        super(2, (Continuation) continuation);
        this.popUpModel = removeBackgroundAnnouncementDialog;
        this.activity = homeActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RemoveBgPopUpCoroutine(this.popUpModel, this.activity, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object continuation) {
        // Passing Unit as the first result starts the new copy's body straight away.
        return ((RemoveBgPopUpCoroutine) (Continuation) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // If the incoming result holds a failure, it is rethrown here and no dialog is shown.
        ResultKt.throwOnFailure($result);
        // The dialog is added through the activity's fragment manager with a null tag, so it
        // cannot later be looked up by tag.
        this.popUpModel.show(this.activity.getSupportFragmentManager(), null);
        return Unit.INSTANCE;
    }
}

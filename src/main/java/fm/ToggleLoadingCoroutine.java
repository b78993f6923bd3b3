/*
 * Coroutine body that shows or hides the activity's loading indicator, chosen by the loading flag
 * fixed at construction. invoke and create both build a fresh instance carrying the same flag and
 * activity. invokeSuspend does the work without suspending.
 */
package fm;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import base.DialogUtils;

/**
 * Coroutine for toggling loading state.
 */
@DebugMetadata(
        c = "ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity$toggleLoading$1",
        f = "EffectSelectionActivity.kt",
        l = {},
        m = "invokeSuspend"
)
public final class ToggleLoadingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean loading;
    public final EffectSelectionActivity activity;

    public ToggleLoadingCoroutine(boolean loading, EffectSelectionActivity activity, Continuation<? super ToggleLoadingCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.loading = loading;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation cont = (Continuation) continuation;
        // Each call builds a new instance bound to the given continuation and runs its body at
        // once with Unit; the scope argument is not used.
        ToggleLoadingCoroutine coroutine = new ToggleLoadingCoroutine(this.loading, this.activity, cont);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Copies loading and activity so the instance the coroutine machinery creates behaves
        // exactly like this one.
        return (Continuation<Unit>) (Continuation) new ToggleLoadingCoroutine(this.loading, this.activity, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before touching the UI.
        ResultKt.throwOnFailure(result);
        if (this.loading) {
            this.activity.showLoading("");
        } else {
            this.activity.hideLoading();
        }
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that hides the loading indicator of the fragment's host activity, if that
 * activity implements DialogUtils. It follows the suspend-lambda protocol. invoke builds a fresh
 * instance through create and runs invokeSuspend once. The body never suspends, so it finishes
 * within that call.
 */
package app.crop;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import ixvelio.app.remove.screen.removebg.crop.CropImageFragment;

import kotlin.coroutines.Continuation;

import base.DialogUtils;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.Unit;

@DebugMetadata(c = "ixvelio.app.remove.screen.removebg.crop.CropImageFragment$hideLoading$1", f = "CropImageFragment.kt", l = {}, m = "invokeSuspend")
public final class HideLoadingCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final CropImageFragment fragment;

    public HideLoadingCoroutine(CropImageFragment cropImageFragment, Continuation<? super HideLoadingCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = cropImageFragment;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // A new instance per invocation gives each launch its own continuation, while the captured
        // fragment carries over.
        HideLoadingCoroutine coroutine = (HideLoadingCoroutine) (Object) create(coroutineScope, continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        // Returns Unit directly, the same value the body returns.
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new HideLoadingCoroutine(this.fragment, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed result is a failure, before touching the UI.
        ResultKt.throwOnFailure(obj);
        FragmentActivity activity = this.fragment.getActivity();
        // The activity may be null, as when the fragment is detached, or may not implement
        // DialogUtils; both cases skip hiding.
        DialogUtils dialogUtils = activity instanceof DialogUtils ? (DialogUtils) activity : null;
        if (dialogUtils != null) {
            dialogUtils.hideLoading();
        }
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that shows the host activity's loading indicator with an optional message taken
 * from a string resource. It uses the same create, invoke and invokeSuspend protocol as
 * HideLoadingCoroutine. Both the resource ID and the fragment carry into each new instance.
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

@DebugMetadata(c = "ixvelio.app.remove.screen.removebg.crop.CropImageFragment$showLoading$1", f = "CropImageFragment.kt", l = {}, m = "invokeSuspend")
public final class ShowLoadingCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final CropImageFragment fragment;
    // Null means no message.
    public final Integer resId;

    public ShowLoadingCoroutine(Integer num, CropImageFragment cropImageFragment, Continuation<? super ShowLoadingCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.resId = num;
        this.fragment = cropImageFragment;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // A fresh instance per call; the body never suspends, so it completes inside this invoke.
        ShowLoadingCoroutine coroutine = (ShowLoadingCoroutine) (Object) create(coroutineScope, continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The resource ID must be passed on, or the new instance would show no message.
        return (Continuation<Unit>) (Continuation) new ShowLoadingCoroutine(this.resId, this.fragment, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String str;
        // Rethrows a failed resume result before any UI work.
        ResultKt.throwOnFailure(obj);
        Integer num = this.resId;
        if (num != null) {
            // An ID not found in resources makes getString throw Resources.NotFoundException.
            str = this.fragment.getString(num.intValue());
        } else {
            str = null;
        }
        // A null ID ends up as the empty string, so showLoading never receives null text.
        if (str == null) {
            str = "";
        }
        FragmentActivity activity = this.fragment.getActivity();
        // Skipped when the fragment has no activity or the activity does not implement
        // DialogUtils.
        DialogUtils dialogUtils = activity instanceof DialogUtils ? (DialogUtils) activity : null;
        if (dialogUtils != null) {
            dialogUtils.showLoading(str);
        }
        return Unit.INSTANCE;
    }
}

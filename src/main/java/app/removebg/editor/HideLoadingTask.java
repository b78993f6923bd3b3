/*
 * Coroutine body that removes the loading state: it hides the host activity's loading dialog when
 * that activity implements DialogUtils, then hides the editor's blockView. It is the counterpart
 * of ShowLoadingTask, which shows the same two pieces.
 */
package app.removebg.editor;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import base.DialogUtils;

import viewbinding.EditorBinding;

import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

@DebugMetadata(c = "ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment$hideLoading$1", f = "RemoveBackgroundMainEditorFragment.kt", l = {}, m = "invokeSuspend")
public final class HideLoadingTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RemoveBackgroundMainEditorFragment fragment;

    public HideLoadingTask(RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment, Continuation<? super HideLoadingTask> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = removeBackgroundMainEditorFragment;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each invoke builds a fresh instance through create and runs its body with Unit as the
        // resumed value; the body has no suspension points, so it finishes in one pass.
        return ((HideLoadingTask) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new HideLoadingTask(this.fragment, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows the failure if the coroutine was resumed with one, before any view is touched.
        ResultKt.throwOnFailure(result);
        FragmentActivity activity = this.fragment.getActivity();
        DialogUtils dialogUtils = null;
        // An activity that does not implement DialogUtils, or a detached fragment whose
        // getActivity returns null, skips the dialog step, but the blockView is still hidden.
        if (activity instanceof DialogUtils) {
            dialogUtils = (DialogUtils) activity;
        }
        if (dialogUtils != null) {
            dialogUtils.hideLoading();
        }
        EditorBinding editorBinding = this.fragment.binding;
        Intrinsics.checkNotNull(editorBinding);
        View view = editorBinding.blockView;
        Intrinsics.checkNotNullExpressionValue(view, "binding.blockView");
        view.setVisibility(8);
        return Unit.INSTANCE;
    }
}

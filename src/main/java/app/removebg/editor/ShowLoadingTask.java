/*
 * Coroutine body that enters the loading state: it shows the host activity's loading dialog with
 * an optional message, makes the editor's blockView visible and hides the retry button.
 * HideLoadingTask reverses the dialog and blockView, but not the retry button.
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

@DebugMetadata(c = "ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment$showLoading$1", f = "RemoveBackgroundMainEditorFragment.kt", l = {}, m = "invokeSuspend")
public final class ShowLoadingTask extends SuspendLambda implements Function2<Object, Object, Object> {
    // String resource id for the loading message, or null for an empty message.
    public final Integer messageRes;
    public final RemoveBackgroundMainEditorFragment fragment;

    public ShowLoadingTask(Integer num, RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment, Continuation<? super ShowLoadingTask> continuation) {
        super(2, (Continuation) continuation);
        this.messageRes = num;
        this.fragment = removeBackgroundMainEditorFragment;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ShowLoadingTask) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // create copies both captured values into the new instance that invoke then runs.
        return (Continuation) new ShowLoadingTask(this.messageRes, this.fragment, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        String str;
        ResultKt.throwOnFailure(result);
        Integer num = this.messageRes;
        DialogUtils dialogUtils = null;
        // A null resource id, or a getString result of null, falls back to an empty string, so
        // showLoading always receives non-null text.
        if (num != null) {
            str = this.fragment.getString(num.intValue());
        } else {
            str = null;
        }
        if (str == null) {
            str = "";
        }
        FragmentActivity activity = this.fragment.getActivity();
        // instanceof is false for null, so a detached fragment or an activity lacking DialogUtils
        // skips the dialog while the view changes below still run.
        if (activity instanceof DialogUtils) {
            dialogUtils = (DialogUtils) activity;
        }
        if (dialogUtils != null) {
            dialogUtils.showLoading(str);
        }
        EditorBinding editorBinding = this.fragment.binding;
        Intrinsics.checkNotNull(editorBinding);
        View view = editorBinding.blockView;
        Intrinsics.checkNotNullExpressionValue(view, "binding.blockView");
        view.setVisibility(0);
        EditorBinding editorBinding2 = this.fragment.binding;
        Intrinsics.checkNotNull(editorBinding2);
        View view2 = editorBinding2.btnRetry;
        Intrinsics.checkNotNullExpressionValue(view2, "binding.btnRetry");
        // The retry button is set to GONE while loading, so it cannot be pressed during the
        // operation; 0 and 8 are View.VISIBLE and View.GONE.
        view2.setVisibility(8);
        return Unit.INSTANCE;
    }
}

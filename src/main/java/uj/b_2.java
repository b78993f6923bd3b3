package uj;

import kotlinx.coroutines.CancellableContinuation;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class b_2<TResult> implements OnCompleteListener {
    public final CancellableContinuation<Object> a;

    public b_2(CancellableContinuation<Object> continuation) {
        a = continuation;
    }

    @Override
    public final void onComplete(Task task) {
        // An exception takes priority over any result. Otherwise a cancelled task cancels the
        // continuation, and any other resumes it with the task's result.
        Exception exception = task.getException();
        if (exception == null) {
            if (task.isCanceled()) {
                a.cancel(null);
            } else {
                a.resumeWith(task.getResult());
            }
        } else {
            a.resumeWith(kotlin.ResultKt.createFailure(exception));
        }
    }
}

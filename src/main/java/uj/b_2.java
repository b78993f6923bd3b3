package uj;

import mj.j_2;

import tb.d_2;
import tb.i;

public final class b_2<TResult> implements d_2 {
    public final j_2<Object> a;

    public b_2(j_2<Object> continuation) {
        a = continuation;
    }

    @Override
    public final void a(i task) {
        // An exception takes priority over any result. Otherwise n() decides between t(null) and
        // resuming with the task's value.
        Exception exception = task.k();
        if (exception == null) {
            if (task.n()) {
                a.t(null);
            } else {
                a.i(task.l());
            }
        } else {
            a.i(f7.d_2.a(exception));
        }
    }
}

package app.remove.editor;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

/**
 * Suspend block that shows the progress message on the activity and finishes without suspending.
 */
@vi.e_2(c = "ixvelio.app.remove.screen.editor.RemoveObjectActivity$showProgress$1", f = "RemoveObjectActivity.kt", l = {}, m = "invokeSuspend")
public final class ShowProgressCoroutine extends vi.h_2 implements bj.p
{
    public final RemoveObjectActivity activity;
    public final String message;

    public ShowProgressCoroutine(RemoveObjectActivity activity, String message, ti.d_2<? super ShowProgressCoroutine> continuation)
    {
        super(2, (ti.d_2) continuation);
        this.activity = activity;
        this.message = message;
    }

    @Override
    public Object m(Object object,Object object1)
    {
        // Builds a fresh copy for the new continuation and runs it at once with the unit value.
        return new ShowProgressCoroutine(activity,message,(ti.d_2)object1).r(pi.l_2.a);
    }

    @Override
    public final ti.d_2<pi.l_2> o(Object object, ti.d_2<?> continuation)
    {
        // Each creation copies the captured activity and message; the incoming object is not used.
        return (ti.d_2<pi.l_2>) (ti.d_2) new ShowProgressCoroutine(activity, message, (ti.d_2) continuation);
    }

    @Override
    public final Object r(Object obj)
    {
        f7.d_2.f(obj);
        activity.showProgress(message);
        return pi.l_2.a;
    }
}

/*
 * Forwards context, n and arg to a0_2.g with a new SaveAccess.CheckTask built on the given
 * continuation, and returns that call's result.
 */
package app.listeners;

import app.access.SaveAccess;

public final class SuspendCallBridge {

    public static Object callSuspend(ti.d_2 continuation, ti.f_2 context, int n, Object arg) {
        return com.airbnb.epoxy.a0_2.g(context, new SaveAccess.CheckTask(continuation), n, arg);
    }
}

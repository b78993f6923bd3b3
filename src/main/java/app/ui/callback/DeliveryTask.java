/*
 * Runs one of two deferred jobs, chosen by kind, using two untyped references cast on run. Kind 0
 * hands a Message to an ExoPlayerImpl for dispatch. Any other kind passes an app id and an event
 * batch to a static call guarded by CrashShield. So the constructor arguments must be in the order
 * that the chosen kind expects.
 */
package app.ui.callback;

import java.util.Objects;

import checks.Intrinsics;
import common.Logger;
import shield.CrashShield;

public final class DeliveryTask implements Runnable {
    public final int kind;
    public final Object option;
    public final Object target;

    /**
     * The first argument becomes option and the second becomes target, which is the reverse of the
     * order the fields are declared in.
     */
    public DeliveryTask(Object obj, Object obj2, int i) {
        this.kind = i;
        this.option = obj;
        this.target = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ExoPlayerImpl exoPlayerImpl = (ExoPlayerImpl) this.option;
                Message message = (Message) this.target;
                Objects.requireNonNull(exoPlayerImpl);
                try {
                    exoPlayerImpl.dispatch(message);
                    return;
                } catch (DispatchException e) {
                    Logger.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            default:
                com.facebook.appevents.a_2 accessTokenAppId = (com.facebook.appevents.a_2) this.option;
                com.facebook.appevents.x_2 appEvents = (com.facebook.appevents.x_2) this.target;
                com.facebook.appevents.k_2 queue = com.facebook.appevents.k_2.a;
                // When CrashShield already reports the class as crashing, the job returns without
                // doing any work. Otherwise any Throwable goes to CrashShield, so this branch
                // never lets an exception escape.
                if (!CrashShield.isCrashing(com.facebook.appevents.k_2.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(accessTokenAppId, "$accessTokenAppId");
                        Intrinsics.checkNotNullParameter(appEvents, "$appEvents");
                        com.facebook.appevents.l_2.c(accessTokenAppId, appEvents);
                        return;
                    } catch (Throwable th) {
                        CrashShield.handleThrowable(th, com.facebook.appevents.k_2.class);
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}

/*
 * Runs one small deferred action on a stored target, picked by the task id given at construction.
 * The run method casts the target to the type that id expects, so a mismatched pair fails with a
 * ClassCastException when it runs.
 */
package billing;

import ab.am1;
import ab.b90;
import ab.ig0;
import ab.ja0;
import ab.k90;
import ab.kk_2;
import ab.lk_2;
import ab.m80;
import ab.p90;

import java.util.List;

public final class ActionTask implements Runnable {
    /**
     * Picks the branch in run: ids 0 to 3 have their own case, and any other value runs the
     * default branch on an ig0 target.
     */
    public final int taskId;
    public final Object target;

    public ActionTask(Object object, int i) {
        this.taskId = i;
        this.target = object;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                // Id 0 reports the fixed ZalvoNorState.m result with a null list, and the callback
                // must really be a SkuDetailsHandler.
                ResponseCallback responseCallback = (ResponseCallback) this.target;
                ((SkuDetailsHandler) responseCallback).a(ZalvoNorState.m, null);
                return;
            case 1:
                return;
            case 2:
                // Holding the lock on C makes the check of D and E and the clearing of D one step,
                // so two concurrent runs cannot both see D set and both notify listeners.
                synchronized (((kk_2) this.target).C) {
                    if (((kk_2) this.target).D && ((kk_2) this.target).E) {
                        ((kk_2) this.target).D = false;
                        m80.b("App went background");
                        for (lk_2 listener : (List<lk_2>) ((kk_2) this.target).F) {
                            try {
                                // Each listener gets e(false), and an exception from one listener
                                // is caught so the remaining listeners are still called.
                                listener.e(false);
                            } catch (Exception e) {
                                b90 logger = m80.a;
                            }
                        }
                    } else {
                        m80.b("App is still foreground");
                    }
                }
                return;
            case 3:
                k90 k90Var = ((ja0) this.target).F;
                // Id 3 does nothing when F is null.
                if (k90Var != null) {
                    ((p90) k90Var).g();
                    return;
                }
                return;
            default:
                am1.a(((ig0) this.target).A, true);
                return;
        }
    }
}

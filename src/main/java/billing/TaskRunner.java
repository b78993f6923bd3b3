/*
 * Runs one deferred action on a stored target, chosen by task id. The actions are: reporting a
 * fixed result with an empty list, a reflective class and method lookup that signals a latch,
 * handing work to an executor, checking a target for null, and failing a pending future on
 * timeout. The target field is not final so the timeout branch can clear it, which makes a
 * repeated run of that branch do nothing.
 */
package billing;

import ab.bi0;
import ab.ea_2;
import ab.hz1;
import ab.iz1;
import ab.jz0;
import ab.n31;
import ab.qa_2;
import ab.xb_2;
import ab.zy1;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class TaskRunner implements Runnable {
    /**
     * Ids 0 to 4 select a case, and any other value runs the timeout branch on an iz1 target.
     */
    public final int taskId;
    public Object target;

    public TaskRunner(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {

        switch(this.taskId) {
            case 0:
                ProductDetailsListener productDetailsListener = (ProductDetailsListener) this.target;
                ((ProductDetailsCallback) productDetailsListener).a(ZalvoNorState.m, new ArrayList<RestorationUiState>());
                return;
            case 1:
                xb_2 lookup = (xb_2) this.target;
                try {
                    qa_2 source = lookup.a;
                    // The class and method names come from lookup.a(...) applied to source.e with
                    // b and c, and the found method is kept in d with parameter types e.
                    Class cls = source.c.loadClass(lookup.a(source.e, lookup.b));
                    if (cls == null) {
                        // The latch f is counted down on every exit, including the rethrow below,
                        // so a thread waiting on it is released whether the lookup succeeds or
                        // fails.
                        lookup.f.countDown();
                        return;
                    }
                    lookup.d = cls.getMethod(lookup.a(lookup.a.e, lookup.c), lookup.e);
                    if (lookup.d == null) {
                        lookup.f.countDown();
                        return;
                    }
                } catch (ea_2 | UnsupportedEncodingException | ClassNotFoundException | NoSuchMethodException e) {
                    lookup.f.countDown();
                    return;
                } catch (NullPointerException e4) {
                    lookup.f.countDown();
                    return;
                } catch (Throwable th) {
                    lookup.f.countDown();
                    throw th;
                }
                lookup.f.countDown();
                return;
            case 2:
                bi0 owner = (bi0) this.target;
                // Id 2 does not do the work itself; it submits a ViewClickHandler with id 3 to the
                // owner's executor B.
                owner.B.execute(new ViewClickHandler(owner, 3));
                return;
            case 3:
                ((n31) this.target).a();
                return;
            case 4:
                // Id 4 only checks that the target is non-null, throwing NullPointerException
                // otherwise.
                Objects.requireNonNull((jz0) this.target);
                return;
            default:
                iz1 timeoutTask = (iz1) this.target;
                if (timeoutTask != null) {
                    zy1 delegate = timeoutTask.H;
                    if (delegate != null) {
                        // Clearing the target first means a second run of this task finds null and
                        // returns without acting again.
                        this.target = null;
                        // A delegate that already finished has its outcome passed to m instead of
                        // being failed with a timeout.
                        if (delegate.isDone()) {
                            timeoutTask.m(delegate);
                        } else {
                            try {
                                ScheduledFuture scheduledFuture = timeoutTask.I;
                                timeoutTask.I = null;
                                String message = "Timed out";
                                try {
                                    if (scheduledFuture != null) {
                                        long abs = Math.abs(scheduledFuture.getDelay(TimeUnit.MILLISECONDS));
                                        // Lateness over 10 ms is reported, e.g. a delay of -25 ms
                                        // gives "Timed out (timeout delayed by 25 ms after
                                        // scheduled time)"; 10 ms or less keeps plain "Timed out".
                                        if (abs > 10) {
                                            // The length is only a StringBuilder capacity hint;
                                            // the text grows past it as needed.
                                            int length = "Timed out".length() + 41;
                                            StringBuilder sb = new StringBuilder(length);
                                            sb.append("Timed out");
                                            sb.append(" (timeout delayed by ");
                                            sb.append(abs);
                                            sb.append(" ms after scheduled time)");
                                            message = sb.toString();
                                        }
                                    }
                                    // The delegate's own description is appended after ": ",
                                    // giving text such as "Timed out: " followed by that
                                    // description.
                                    String description = delegate.toString();
                                    int length2 = message.length() + 2 + description.length();
                                    StringBuilder sb2 = new StringBuilder(length2);
                                    sb2.append(message);
                                    sb2.append(": ");
                                    sb2.append(description);
                                    message = sb2.toString();
                                } finally {
                                    // In a finally block, so the timeout failure is delivered
                                    // through g even if building the message throws, using
                                    // whatever message was built so far.
                                    timeoutTask.g(new hz1(message));
                                }
                            } finally {
                                // The delegate is cancelled with interruption after the failure is
                                // set, and this runs even if g throws.
                                delegate.cancel(true);
                            }
                        }
                    }
                    return;
                }
                return;
        }
    }
}

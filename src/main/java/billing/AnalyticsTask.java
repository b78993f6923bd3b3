/*
 * Runs one of several deferred jobs on a stored target, chosen by task id. The jobs are: reporting
 * a fixed result, a remote call, an endless request-dispatch loop, clearing an expired stored
 * identifier from shared preferences, and a startup check of manifest components and permissions
 * that can disable the analytics component. The target's runtime type must match the id, or the
 * cast in run fails. The dispatch loop occupies its thread until it is interrupted, so it needs a
 * thread of its own.
 */
package billing;

import ab.b90;
import ab.dq;
import ab.ir0;
import ab.lb1;
import ab.lq;
import ab.m80;
import ab.mq;
import ab.p90;
import ab.q31;
import ab.zu0;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import gb.h1_2;
import gb.j1_2;

import java.util.LinkedHashMap;
import java.util.Map;

import w9.x2_2;

public final class AnalyticsTask implements Runnable {
    /**
     * Ids 0 to 7 select a case, and any other value runs the default startup check on a gb.i0_2
     * target.
     */
    public final int taskId;
    public final Object target;

    public AnalyticsTask(Object obj, int i) {
        this.taskId = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskId) {
            case 0:
                // Id 0 passes the fixed ZalvoNorState.m result to Q on the wrapped listener held
                // in field a.
                ResultListener resultListener = (ResultListener) this.target;
                ((ForwardingResultListener) resultListener).a.Q(ZalvoNorState.m);
                return;
            case 1:
                w9.w_2 remote = ((x2_2) this.target).A.A;
                // Id 1 calls B(1) only when the remote object exists, and a RemoteException ends
                // the task without telling the caller.
                if (remote != null) {
                    try {
                        remote.B(1);
                        return;
                    } catch (RemoteException e) {
                        b90 logger = m80.a;
                        return;
                    }
                }
                return;
            case 2:
                dq dispatcher = (dq) this.target;
                // Each pass blocks on take() for one request; the loop has no normal exit and
                // returns only when take() or a() is interrupted.
                while (true) {
                    mq request;
                    lq entry;
                    try {
                        request = (mq) dispatcher.a.take();
                        entry = request.a();
                    } catch (InterruptedException e2) {
                        b90 logger = m80.a;
                        return;
                    }
                    // Requests whose entry has a null or empty A are dropped without being sent,
                    // and the loop moves on to the next take.
                    if (!TextUtils.isEmpty((String) entry.A)) {
                        LinkedHashMap defaults = dispatcher.b;
                        Map params;
                        // The request's parameter map b is read while holding the request's lock
                        // c, so a writer that also locks c cannot change it mid-read.
                        synchronized (request.c) {
                            v9.r_2.B.g.b();
                            params = request.b;
                        }
                        // The request parameters are merged with the dispatcher defaults by
                        // a(...), and the merged map is sent together with the entry by b(...).
                        dispatcher.b(dispatcher.a(defaults, params), entry);
                    }
                }
            case 3:
                p90 surfaceView = (p90) this.target;
                surfaceView.c("surfaceCreated", new String[0]);
                return;
            case 4:
                ((zu0) this.target).k();
                return;
            case 5:
                ((q31) this.target).a();
                return;
            case 6:
                ((lb1) this.target).j();
                return;
            case 7:
                long expiryTime = ((cb.g) this.target).b();
                // A value of -1 from b() means no expiry is stored, so nothing is cleared;
                // otherwise the keys are removed once now passes the expiry, e.g. expiry 1000 with
                // now 1001 clears them.
                if (expiryTime != -1 && System.currentTimeMillis() > expiryTime) {
                    Context context = ((cb.g) this.target).a;
                    // Each key is removed in its own edit committed synchronously, so a failed
                    // commit for the identifier does not stop removal of its last-used time.
                    if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id").commit()) {
                        String packageName = String.valueOf(context.getPackageName());
                        if (packageName.length() != 0) {
                            "Failed to clear app set ID generated for App ".concat(packageName);
                        }
                    }
                    if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time").commit()) {
                        String packageName2 = String.valueOf(context.getPackageName());
                        if (packageName2.length() != 0) {
                            "Failed to clear app set ID last used time for App ".concat(packageName2);
                        }
                    }
                    return;
                }
                return;
            default:
                gb.i0_2 analytics = (gb.i0_2) this.target;
                analytics.Y1();
                analytics.W1();
                ia.t_2.b();
                Context context2 = ((gb.x_2) analytics.B).a;
                // Only one of the two component warnings is logged: the service check runs only
                // when the receiver check passes.
                if (!ir0.a(context2)) {
                    analytics.N1("AnalyticsReceiver is not registered or is disabled. Register the receiver for reliable dispatching on non-Google Play devices. See http://goo.gl/8Rd3yj for instructions.");
                } else if (!h1_2.a(context2)) {
                    analytics.I1("AnalyticsService is not registered or is disabled. Analytics service at risk of not starting. See http://goo.gl/8Rd3yj for instructions.");
                }
                Boolean initial = ia.a_2.a;
                Boolean cached = ia.a_2.a;
                boolean receiverEnabled;
                // The receiver lookup result is cached in the static ia.a_2.a, so the package
                // lookup runs once per process and later checks reuse the cached answer.
                if (cached != null) {
                    receiverEnabled = cached;
                } else {
                    receiverEnabled = j1_2.d(context2, "com.google.android.gms.analytics.CampaignTrackingReceiver", true);
                    ia.a_2.a = receiverEnabled;
                }
                if (!receiverEnabled) {
                    analytics.N1("CampaignTrackingReceiver is not registered, not exported or is disabled. Installation campaign tracking is not possible. See http://goo.gl/8Rd3yj for instructions.");
                }
                analytics.B1().b2();
                // Missing the network-state permission marks the component disabled by setting N,
                // then shuts it down through H.b2() and c2().
                if (!analytics.g2("android.permission.ACCESS_NETWORK_STATE")) {
                    analytics.I1("Missing required android.permission.ACCESS_NETWORK_STATE. Google Analytics disabled. See http://goo.gl/8Rd3yj for instructions");
                    analytics.Y1();
                    ia.t_2.b();
                    analytics.N = true;
                    analytics.H.b2();
                    analytics.c2();
                }
                // The internet-permission check runs even when the previous check already disabled
                // the component, so both missing permissions get logged.
                if (!analytics.g2("android.permission.INTERNET")) {
                    analytics.I1("Missing required android.permission.INTERNET. Google Analytics disabled. See http://goo.gl/8Rd3yj for instructions");
                    analytics.Y1();
                    ia.t_2.b();
                    analytics.N = true;
                    analytics.H.b2();
                    analytics.c2();
                }
                if (h1_2.a(analytics.S1())) {
                    analytics.L1("AnalyticsService registered in the app manifest and enabled");
                } else {
                    analytics.W1();
                    analytics.N1("AnalyticsService not registered in the app manifest. Hits might not be delivered reliably. See http://goo.gl/8Rd3yj for instructions.");
                }
                // Final startup happens only when neither permission check set N, and i2() is
                // called only when E.d2() reports false.
                if (!analytics.N) {
                    analytics.W1();
                    if (!analytics.E.d2()) {
                        analytics.i2();
                    }
                }
                // c2() runs on every path through the check, including after a permission failure
                // already called it.
                analytics.c2();
                return;
        }
    }
}

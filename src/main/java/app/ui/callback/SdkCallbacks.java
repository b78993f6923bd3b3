/*
 * Shares six preset instances that differ only by kind, which chooses the branch in onEvent and
 * onCompleted; accept and test ignore it. The callbacks report a fixed player error or a processed
 * signal to listeners, log throwables to every registered log tree, toggle tracking, start
 * performance reporting once, and accept credentials only when they carry both a token and a user
 * id.
 */
package app.ui.callback;

import android.text.TextUtils;

import com.facebook.internal.FeatureManager;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import ixvelio.app.remove.screen.home.HomeActivity;

import app.util.Tasks;
import app.rx.functions.Predicate;
import app.reactive.Consumer;
import app.runtime.Intrinsics;
import app.log.AppLogger;
import app.model.Player;
import app.data.Credentials;
import app.analytics.Tracking;
import app.safety.CrashShield;
import app.perf.Sampler;
import app.perf.Reporter;
import app.sdk.Env;
import app.io.Downloads;

public final class SdkCallbacks implements Tasks.Listener, FeatureManager.Callback, Predicate, Consumer {
    public static final SdkCallbacks errorReporter = new SdkCallbacks(0);
    public static final SdkCallbacks pauseHandler = new SdkCallbacks(1);
    public static final SdkCallbacks sessionTracker = new SdkCallbacks(2);
    public static final SdkCallbacks loggingSetup = new SdkCallbacks(3);
    public static final SdkCallbacks initHandler = new SdkCallbacks(4);
    public static final SdkCallbacks resumeHandler = new SdkCallbacks(5);
    /**
     * 0 sends the player error in onEvent and 2 toggles tracking in onCompleted; other values take
     * the default branches.
     */
    public final int kind;

    public SdkCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public void onEvent(Object obj) {
        switch (this.kind) {
            case 0: {
                Player.Listener listener = (Player.Listener) obj;
                int state = PlayerImpl.STATE;
                // Kind 0 reports a player error built from reason 1 with code 1003; every other
                // kind signals onProcessed.
                listener.onPlayerError(Errors.create(new Reason(1), 1003));
                return;
            }
            default:
                ((Player.Listener) obj).onProcessed();
                return;
        }
    }

    @Override
    public void accept(Object obj) {
        Throwable it = (Throwable) obj;
        int state = HomeActivity.DEFAULT_STATE;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        Objects.requireNonNull(AppLogger.INSTANCE);
        AppLogger.LogTree[] trees = AppLogger.trees;
        // Sends the throwable at priority 6 to every registered tree; with no trees it is dropped.
        for (AppLogger.LogTree tree : trees) {
            tree.log(6, it);
        }
    }

    @Override
    public void onCompleted(boolean active) {
        switch (this.kind) {
            case 2: {
                Downloads downloads = Downloads.INSTANCE;
                // Kind 2 mirrors the active flag into the tracking switch; a tripped crash shield
                // leaves it unchanged.
                if (active) {
                    Tracking tracking = Tracking.INSTANCE;
                    if (!CrashShield.isCrashing(Tracking.class)) {
                        try {
                            Tracking.enabled.set(true);
                        } catch (Throwable e) {
                            CrashShield.handle(e, Tracking.class);
                        }
                    }
                } else {
                    Tracking tracking = Tracking.INSTANCE;
                    if (!CrashShield.isCrashing(Tracking.class)) {
                        try {
                            Tracking.enabled.set(false);
                        } catch (Throwable e) {
                            CrashShield.handle(e, Tracking.class);
                        }
                    }
                }
                return;
            }
            default:
                // For these kinds a false flag does nothing.
                if (active) {
                    Reporter reporter = Reporter.INSTANCE;
                    Class<Reporter> reporterClass = Reporter.class;
                    // The class lock and the getAndSet guard together make the start run at most
                    // once, even if several callbacks complete at the same time.
                    synchronized (reporterClass) {
                        if (!CrashShield.isCrashing(reporterClass)) {
                            try {
                                if (!Reporter.started.getAndSet(true)) {
                                    Env env = Env.INSTANCE;
                                    // Reporting is enabled only when the environment allows it,
                                    // but sampling is scheduled either way.
                                    if (Env.isEnabled()) {
                                        Reporter.enable();
                                    }
                                    Sampler sampler = Sampler.INSTANCE;
                                    if (!CrashShield.isCrashing(Sampler.class)) {
                                        try {
                                            // Runs the sampler task immediately and then every 500
                                            // milliseconds.
                                            Sampler.executor.scheduleAtFixedRate(Sampler.task, 0L, 500, TimeUnit.MILLISECONDS);
                                        } catch (Throwable e) {
                                            CrashShield.handle(e, Sampler.class);
                                        }
                                    }
                                }
                            } catch (Throwable e) {
                                CrashShield.handle(e, reporterClass);
                            }
                        }
                    }
                }
                return;
        }
    }

    /**
     * Accepts credentials only when both the token and the user id are non-empty;
     * TextUtils.isEmpty also treats null as empty.
     */
    @Override
    public boolean test(Object obj) {
        Credentials it = (Credentials) obj;
        return (TextUtils.isEmpty(it.token()) || TextUtils.isEmpty(it.user().id())) ? false : true;
    }
}

/*
 * Executor that runs each task at once on the calling thread, shared through the single instance
 * A.
 */
package uj;

import java.util.concurrent.Executor;

public final class a_2 implements Executor {
    public static final a_2 A = new a_2();

    @Override
    public void execute(Runnable runnable) {
        runnable.run();
    }
}

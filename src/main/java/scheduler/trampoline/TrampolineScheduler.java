/*
 * Runs work on the calling thread instead of on a pool. Direct scheduling runs the task at once,
 * or first sleeps the caller for the delay. A worker queues tasks ordered by due time and then by
 * submission sequence. Whichever caller finds the work-in-progress counter at zero drains the
 * queue, so a task scheduled from inside a running task is queued and runs after that task
 * returns, not nested inside it.
 */
package scheduler.trampoline;

import plugins.RxJavaPlugins;
import reactive.Scheduler;
import disposables.Disposable;
import disposables.RunnableDisposable;
import internaldisposables.EmptyDisposable;

import java.util.Objects;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TrampolineScheduler extends Scheduler {

    public static final TrampolineScheduler INSTANCE = new TrampolineScheduler();

    @Override
    public Worker createWorker() {
        return new TrampolineWorker();
    }

    @Override
    public Disposable scheduleDirect(Runnable run) {
        // The task has already finished when this returns, so there is nothing left to cancel and
        // an empty disposable is returned.
        run.run();
        return EmptyDisposable.INSTANCE;
    }

    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        try {
            // Blocks the calling thread for the whole delay. An interrupt skips the task, restores
            // the interrupt flag and reports the error through the plugin hook.
            unit.sleep(delay);
            Objects.requireNonNull(run, "run is null");
            run.run();
        }catch (InterruptedException exc) {
            Thread.currentThread().interrupt();
            RxJavaPlugins.onError(exc);
        }
        return EmptyDisposable.INSTANCE;
    }

    public static final class TrampolineWorker extends Worker {
        /**
         * Ordered by TimedRunnable.compareTo: earliest execTime first, then lowest sequence.
         */
        public final PriorityBlockingQueue<TimedRunnable> queue = new PriorityBlockingQueue<>();

        public volatile boolean disposed;

        /**
         * Counts enqueue calls not yet accounted for. Only the call that raises it from zero
         * drains the queue; the others just add their task.
         */
        public final AtomicInteger wip = new AtomicInteger();

        /**
         * Gives each task a rising sequence number, so tasks with equal execTime run in submission
         * order.
         */
        public final AtomicInteger counter = new AtomicInteger();

        @Override
        public Disposable schedule(Runnable run) {
            return enqueue(run, now(TimeUnit.MILLISECONDS));
        }

        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            // The queue only orders tasks; it never waits. The ScheduledRunnable wrapper is what
            // sleeps until execTime once the task is reached.
            final long execTime = now(TimeUnit.MILLISECONDS) + unit.toMillis(delay);
            return enqueue(new ScheduledRunnable(run, this, execTime), execTime);
        }

        public Disposable enqueue(Runnable run, long execTime) {
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }

            TimedRunnable timedRunnable = new TimedRunnable(run, execTime, counter.incrementAndGet());
            queue.add(timedRunnable);
            // missed counts the enqueues this drainer has covered. Example: task A enqueues B
            // while A runs, so wip goes from 1 to 2. After B runs, poll returns null and
            // addAndGet(-1) gives 1, so the loop continues. The next empty poll gives 0 and the
            // drainer exits.
            if (wip.getAndIncrement() == 0) {
                int missed = 1;
                for (;;) {
                    if (disposed) {
                        // Disposal discards every task still queued, and later enqueue calls
                        // return at once.
                        queue.clear();
                        break;
                    }
                    TimedRunnable polled = queue.poll();
                    if (polled == null) {
                        missed = wip.addAndGet(-missed);
                        if (missed == 0) {
                            return EmptyDisposable.INSTANCE;
                        }
                        continue;
                    }
                    // Entries cancelled through QueueRemover are skipped even if they were polled
                    // after cancellation.
                    if (!polled.disposed) {
                        polled.task.run();
                    }
                }
                return EmptyDisposable.INSTANCE;
            }
            // A nested enqueue returns a disposable that removes its entry, so the task can be
            // cancelled before the draining caller reaches it.
            QueueRemover remover = new QueueRemover(timedRunnable);
            return new RunnableDisposable(remover);
        }

        @Override
        public void dispose() {
            disposed = true;
        }

        public final class QueueRemover implements Runnable {
            public final TimedRunnable entry;

            public QueueRemover(TimedRunnable entry) {
                this.entry = entry;
            }

            @Override
            public void run() {
                entry.disposed = true;
                queue.remove(entry);
            }
        }
    }

    /**
     * A queue entry pairing a task with its due time and sequence. disposed is volatile so that a
     * cancel made on another thread is seen by the draining thread.
     */
    public static final class TimedRunnable implements Comparable {
        public final Runnable task;
        public final long execTime;
        public final int sequence;
        public volatile boolean disposed;

        public TimedRunnable(Runnable task, Long execTime, int sequence) {
            this.task = task;
            this.execTime = execTime;
            this.sequence = sequence;
        }

        @Override
        public int compareTo(Object other) {
            TimedRunnable tt = (TimedRunnable)other;
            int result = (execTime < tt.execTime ? -1 : (execTime > tt.execTime ? 1 : 0));
            if (result == 0) {
                // Ties on execTime fall back to sequence. For example, two tasks due at 1000 with
                // sequences 3 and 4 compare as -1, so sequence 3 runs first.
                result = (sequence < tt.sequence ? -1 : (sequence <= tt.sequence ? 0 : 1));
            }
            return result;
        }
    }

    public static final class ScheduledRunnable implements Runnable {
        public final TrampolineWorker worker;

        public final long execTime;

        public final Runnable task;

        public ScheduledRunnable(Runnable task, TrampolineWorker worker, long execTime) {
            this.task = task;
            this.worker = worker;
            this.execTime = execTime;
        }

        @Override
        public void run() {
            if (!worker.disposed) {
                long now = worker.now(TimeUnit.MILLISECONDS);
                long execTime = this.execTime;

                // Sleeps only for the time remaining, so a task whose time has already passed runs
                // at once.
                if (execTime > now) {
                    try {
                        Thread.sleep(execTime - now);
                    } catch (InterruptedException exc) {
                        Thread.currentThread().interrupt();
                        RxJavaPlugins.onError(exc);
                        return;
                    }
                }

                // Disposal is checked again after sleeping, so a worker disposed during the wait
                // does not run the task.
                if (!worker.disposed) {
                    task.run();
                }
            }
        }
    }
}

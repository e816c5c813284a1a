/*
 * Scheduler whose workers are ScheduledWorker instances built on one ThreadFactory, by default a
 * shared RxThreadFactory named for this scheduler.
 */
package unnamed;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.internal.schedulers.RxThreadFactory;

import java.util.concurrent.ThreadFactory;

public final class NewThreadScheduler extends Scheduler {

    /**
     * Priority comes from the rx3.newthread-priority system property, default 5, clamped to 1..10:
     * 12 becomes 10 and 0 becomes 1.
     */
    public static final RxThreadFactory DEFAULT_THREAD_FACTORY = new RxThreadFactory("RxNewThreadScheduler",
            Math.max(1, Math.min(10, Integer.getInteger("rx3.newthread-priority", 5))));

    public NewThreadScheduler() {
        this(DEFAULT_THREAD_FACTORY);
    }

    public final ThreadFactory threadFactory;

    public NewThreadScheduler(ThreadFactory threadFactory) {
        this.threadFactory = threadFactory;
    }

    @NonNull
    @Override
    public Worker createWorker() {
        return new ScheduledWorker(threadFactory);
    }

}

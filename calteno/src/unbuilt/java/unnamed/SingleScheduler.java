/*
 * RxJava Scheduler that runs all work on one ScheduledExecutorService created at construction from
 * a thread factory. scheduleDirect and schedulePeriodicallyDirect submit tasks straight to that
 * executor. Each ScheduledWorker from createWorker captures the current executor and keeps its own
 * DisposableGroup, so disposing a worker cancels only its own tasks. Every submission path turns a
 * RejectedExecutionException into an RxJavaPlugins.onError call and returns EmptyDisposable. The
 * static block builds the default thread factory, with a priority read from a system property.
 */
package unnamed;


import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;
import io.reactivex.rxjava3.internal.schedulers.RxThreadFactory;
import io.reactivex.rxjava3.internal.schedulers.ScheduledDirectPeriodicTask;
import io.reactivex.rxjava3.internal.schedulers.ScheduledDirectTask;
import io.reactivex.rxjava3.internal.schedulers.ScheduledRunnable;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class SingleScheduler extends Scheduler {

    private static final String THREAD_NAME_PREFIX = "RxSingleScheduler";

    /**
     * System property for the worker thread priority, read once in the static block.
     */
    private static final String PRIORITY_KEY = "rx3.single-priority";

    public static final RxThreadFactory THREAD_FACTORY;


    public static final ScheduledExecutorService SHUTDOWN_EXECUTOR;
    public final ThreadFactory threadFactory;

    /**
     * Holds the executor used by the direct methods and handed to new workers; each reads it with
     * get() at call time.
     */
    public final AtomicReference<ScheduledExecutorService> executor;


    static {

        // Created with no core threads and shut down at once, so it accepts no tasks.
        SHUTDOWN_EXECUTOR = Executors.newScheduledThreadPool(0);
        SHUTDOWN_EXECUTOR.shutdown();

        // Clamps the property to Thread's valid range. If it is unset or not a number, the default
        // NORM_PRIORITY of 5 is used; 15 becomes 10 and 0 becomes 1.
        int priority = Math.max(Thread.MIN_PRIORITY,
                Math.min(Thread.MAX_PRIORITY,
                        Integer.getInteger(PRIORITY_KEY, Thread.NORM_PRIORITY)));

        THREAD_FACTORY = new RxThreadFactory(THREAD_NAME_PREFIX, priority, true);
    }

    public SingleScheduler() {
        this(THREAD_FACTORY);
    }

    public SingleScheduler(ThreadFactory threadFactory) {
        // The executor is created eagerly in this constructor, one per SingleScheduler instance,
        // from the given thread factory.
        this.executor = new AtomicReference<>();
        this.threadFactory = threadFactory;
        //创建一个新的指定线程工厂的分发者
        executor.lazySet(createExecutor(threadFactory));
    }


    /**
     * 创建一个分发器
     *
     * @param threadFactory 线程工厂
     * @return 分发者
     */
    public static ScheduledExecutorService createExecutor(ThreadFactory threadFactory) {
        return SchedulerPoolFactory.create(threadFactory);
    }


    /**
     * Workers share the scheduler's executor but not its tasks. Each gets its own task group, so
     * disposing one worker leaves the executor and other workers running.
     */
    @NonNull
    @Override
    public Scheduler.SchedulerWorker createWorker() {
        //创建一个工作者,共享当前的分发者
        return new ScheduledWorker(executor.get());
    }

    @NonNull
    @Override
    public Disposable scheduleDirect(@NonNull Runnable run, long delay, TimeUnit unit) {

        //直接委托给分发者
        ScheduledDirectTask task = new ScheduledDirectTask(RxJavaPlugins.onSchedule(run), true);

        try {
            Future<?> f;
            // A delay of zero or less submits the task for immediate execution; otherwise it is
            // scheduled after the delay. The Future is attached so disposing the returned task can
            // cancel it.
            if (delay <= 0L) {
                f = executor.get().submit(task);
            } else {
                f = executor.get().schedule(task, delay, unit);
            }
            //关联任务的 Future
            task.setFuture(f);
            return task;

        } catch (RejectedExecutionException ex) {
            // A rejecting executor throws nothing at the caller; the error goes to the global
            // handler and EmptyDisposable is returned.
            RxJavaPlugins.onError(ex);
            return EmptyDisposable.INSTANCE;
        }

    }

    @NonNull
    @Override
    public Disposable schedulePeriodicallyDirect(@NonNull Runnable run, long initialDelay, long period, TimeUnit unit) {
        Runnable decoratedRun = RxJavaPlugins.onSchedule(run);

        // scheduleAtFixedRate throws IllegalArgumentException for a period of zero or less. That
        // case is therefore handled separately with RunnableFutureDisposable, submitted at once or
        // after initialDelay, with the returned Future stored in it.
        if (period <= 0L) {
            ScheduledExecutorService exec = executor.get();
            RunnableFutureDisposable disposable = new RunnableFutureDisposable(decoratedRun, exec);
            try {
                Future<?> ft;
                if (initialDelay <= 0L) {
                    ft = exec.submit(disposable);
                } else {
                    ft = exec.schedule(disposable, initialDelay, unit);
                }
                disposable.setMainFuture(ft);
                return disposable;
            } catch (RejectedExecutionException ex) {
                RxJavaPlugins.onError(ex);
                return EmptyDisposable.INSTANCE;
            }
        }


        //周期大于0时,创建按固定频率执行的周期任务
        ScheduledDirectPeriodicTask task = new ScheduledDirectPeriodicTask(decoratedRun, true);
        try {
            // Fixed-rate scheduling starts runs at initialDelay plus multiples of period, so
            // initialDelay 100 ms with period 50 ms gives starts near 100, 150 and 200 ms. A long
            // run delays later runs instead of overlapping them.
            Future<?> f = executor.get().scheduleAtFixedRate(task, initialDelay, period, unit);
            task.setFuture(f);
            return task;
        } catch (RejectedExecutionException ex) {
            RxJavaPlugins.onError(ex);
            return EmptyDisposable.INSTANCE;
        }

    }


    /**
     * 调度工作者
     * 统一管理通过它提交的任务
     */
    public static final class ScheduledWorker extends Scheduler.SchedulerWorker {

        /**
         * Every task this worker schedules is added here, so dispose cancels them all at once.
         */
        public final DisposableGroup tasks;

        public final ScheduledExecutorService executor;

        /**
         * volatile so a dispose on one thread is seen by schedule2 on another.
         */
        public volatile boolean disposed;


        public ScheduledWorker(ScheduledExecutorService executor) {
            super();
            this.executor = executor;
            this.tasks = new DisposableGroup();
        }

        //工序提交
        @NonNull
        @Override
        public Disposable schedule2(@NonNull Runnable run, long delay, @NonNull TimeUnit unit) {
            //如果摧毁了直接返回空对象
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }

            //任务登记在当前工作者的容器中,工作者销毁时一并取消
            Runnable decoratedRun = RxJavaPlugins.onSchedule(run);

            // The runnable is added to tasks before it is submitted, so it is tracked before it
            // can start running.
            ScheduledRunnable sr = new ScheduledRunnable(decoratedRun, tasks);
            tasks.add(sr);
            try {
                Future<?> f;
                if (delay <= 0L) {
                    // The Callable cast selects the submit and schedule overloads that take a
                    // Callable.
                    f = executor.submit((Callable<Object>) sr);
                } else {
                    f = executor.schedule((Callable<Object>) sr, delay, unit);
                }


                sr.setFuture(f);
                return sr;

            } catch (RejectedExecutionException ex) {
                // A rejection disposes the whole worker and cancels its other tasks, and later
                // schedule2 calls return EmptyDisposable at once.
                dispose();
                RxJavaPlugins.onError(ex);
                return EmptyDisposable.INSTANCE;
            }

        }


        @Override
        public void dispose() {
            // Calls after the first do nothing, and the shared executor is not shut down.
            if (!disposed) {
                disposed = true;
                tasks.dispose();
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

}

/*
 * Builds DAGExecutor pools whose threads carry a shared name prefix and a fixed priority.
 * newExecutor is the plain entry point and passes a null interceptor on to
 * newExecutorWithInterceptor, which does the real construction. Each public method first checks
 * whether the $ipChange handler supports its key. If it does, the call goes to that handler
 * instead of the local body.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.initbase.DAGExecutor;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 全局线程池构建工厂类
 */
public class ExecutorFactory {
    private static transient IpChange $ipChange;

    private ExecutorFactory() {
    }

    /**
     * Takes the same arguments as newExecutorWithInterceptor but with no interceptor, so a pool
     * from here runs with a null interceptor.
     */
    public static DAGExecutor newExecutor(final String name, int corePoolSize, int maxPoolSize,
                                          final int priority) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1339")) {
            return (DAGExecutor) change.ipc$dispatch("1339", new Object[]{name, corePoolSize, maxPoolSize, priority});
        }
        return newExecutorWithInterceptor(name, corePoolSize, maxPoolSize, priority, null);
    }

    public static DAGExecutor newExecutorWithInterceptor(final String name, int corePoolSize,
                                                         int maxPoolSize, final int priority, DAGExecutor.Interceptor interceptor) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1429")) {
            return (DAGExecutor) change.ipc$dispatch("1429", new Object[]{name, corePoolSize, maxPoolSize, priority, interceptor});
        }
        return new DAGExecutor(
                corePoolSize, maxPoolSize, interceptor,
                new ThreadFactory() {
                    private static transient IpChange $ipChange;
                    // Each pool gets its own factory and counter, so numbering restarts at 0 per
                    // pool and stays unique within it even when threads are created concurrently.
                    public AtomicInteger threadCounter = new AtomicInteger(0);

                    @Override
                    public Thread newThread(Runnable r) {
                        IpChange threadChange = $ipChange;
                        if (AndroidInstantRuntime.support(threadChange, "1181")) {
                            return (Thread) threadChange.ipc$dispatch("1181", new Object[]{this, r});
                        }
                        // For name "io" the threads are named "io-0", "io-1" and so on, in
                        // creation order.
                        Thread thread = new Thread(r, name + "-" + threadCounter.getAndIncrement());
                        // Thread.setPriority rejects values outside the JVM's allowed range, so an
                        // out-of-range priority fails here when the pool creates a thread, not
                        // when the pool is built.
                        thread.setPriority(priority);
                        return thread;
                    }
                }
        );
    }

}

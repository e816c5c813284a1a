/*
 * Runs submitted tasks one at a time, in submission order, on a single worker thread of one
 * process-wide instance; the holder class creates that instance when it is first accessed.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SingleThreadExecutor implements Executor {
    /**
     * Core and maximum size are both 1 and the queue is unbounded, so tasks wait while the worker
     * is busy rather than being rejected.
     */
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new NamedThreadFactoryBuilder().nameFormat("single-pool-%d").build());

    private SingleThreadExecutor() {
    }

    public static class InstanceHolder {
        public static SingleThreadExecutor INSTANCE = new SingleThreadExecutor();

        public static SingleThreadExecutor getInstance() {
            return INSTANCE;
        }
    }

    public static SingleThreadExecutor getInstance() {
        return SingleThreadExecutor.InstanceHolder.getInstance();
    }

    @Override
    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}

/*
 * Lazily creates one shared fixed-size thread pool whose threads are named "AsyncTask #n".
 * getInstance uses double-checked locking on the class, and the volatile field lets other threads
 * see the finished pool. corePoolSize and keepAliveSeconds are read only when that first instance
 * is built, so later changes do not affect it.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class AsyncTaskExecutor extends ThreadPoolExecutor {

    public static volatile AsyncTaskExecutor instance;
    public static final ThreadFactory threadFactory = new ThreadFactory() {
        public final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            // The counter starts at 1 and is shared by every thread this factory makes, so the
            // first thread is "AsyncTask #1", the second "AsyncTask #2", and so on.
            return new Thread(r, "AsyncTask #" + this.threadNumber.getAndIncrement());
        }
    };
    public static int corePoolSize = 6;
    public static int keepAliveSeconds = 10;

    private AsyncTaskExecutor() {
        // Core and maximum size are equal, so the pool never grows past corePoolSize threads, and
        // the unbounded queue holds any task that arrives while all of them are busy.
        super(corePoolSize, corePoolSize, keepAliveSeconds, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), threadFactory);
    }

    public static AsyncTaskExecutor getInstance() {
        if (instance == null) {
            synchronized (AsyncTaskExecutor.class) {
                if (instance == null) {
                    instance = new AsyncTaskExecutor();
                }
            }
        }
        return instance;
    }
}

/*
 * Base state for a self-typed collector: received values and errors in two lists, a latch that one
 * countDown releases, a completion count, an owner thread and a subscription-checked flag. No
 * methods are declared here.
 */
package unnamed;

import io.reactivex.rxjava3.internal.util.VolatileSizeArrayList;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public abstract class TestResultCollector<T, U extends TestResultCollector<T, U>> {
    public final List<T> values = new VolatileSizeArrayList<>();
    public final List<Throwable> errors = new VolatileSizeArrayList<>();
    public final CountDownLatch doneLatch = new CountDownLatch(1);
    public long completionCount;
    public Thread ownerThread;
    public boolean subscriptionChecked;
}

/*
 * A listener-queue event that calls onHealthy on the listener it is dispatched to and prints as
 * healthy().
 */
package unnamed;

import com.google.common.util.concurrent.ListenerCallQueue;

public final class HealthyEvent implements ListenerCallQueue.Event<HealthListener> {
    @Override
    public void call(HealthListener listener) {
        listener.onHealthy();
    }

    @Override
    public String toString() {
        return "healthy()";
    }
}

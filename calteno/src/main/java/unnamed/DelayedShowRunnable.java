/*
 * Runs the deferred show that PermissionGrantConsumer schedules once permission is granted,
 * calling realShow on the manager with the captured view and config.
 */
package unnamed;

/**
 * 权限授予后延迟执行真正的显示
 */
public class DelayedShowRunnable implements Runnable {

    public final PermissionGrantConsumer consumer;

    public DelayedShowRunnable(PermissionGrantConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void run() {
        consumer.manager.realShow(consumer.view, consumer.config);
    }

}

/*
 * Receives the overlay-permission result from showWithPermissionCheck; on true it notifies the
 * view, schedules DelayedShowRunnable after 100 ms to call realShow, and reports success to the
 * statistics delegate.
 */
package unnamed;

import com.calteno.open.floating.interfaces.IFloatingView;

import io.reactivex.rxjava3.functions.Consumer;

public class PermissionGrantConsumer implements Consumer<Boolean> {

    public final FloatingViewManager manager;
    public final IFloatingView view;
    public final FloatingWindowConfig config;

    public PermissionGrantConsumer(FloatingViewManager manager, IFloatingView view, FloatingWindowConfig config) {
        this.manager = manager;
        this.view = view;
        this.config = config;
    }

    @Override
    public void accept(Boolean granted) throws Throwable {
        // A false result does nothing here: the view is neither shown nor told of the denial,
        // which only the error path calls.
        if (granted) {
            view.onPermissionGrant();
            ThreadManager.postToDelayed(2, new DelayedShowRunnable(this), 100L);
            if (manager.navigator != null && manager.navigator.getStatisticsDelegate() != null) {
                manager.navigator.getStatisticsDelegate().statAlertPermissionSuccess(view.getComponentName());
            }
        }
    }

}

/*
 * Offers four static hooks, one per ARouter navigation event (found, lost, arrival, interrupt),
 * each taking the callback and the Postcard. Every body is empty, so calling them has no effect.
 */
package unnamed;

import com.alibaba.android.arouter.facade.Postcard;
import com.calteno.open.framework.router.DefaultNavigationCallback;

public final class RouterCallbacks {
    public static void onFound(DefaultNavigationCallback defaultNavigationCallback, Postcard postcard) {}
    public static void onLost(DefaultNavigationCallback defaultNavigationCallback, Postcard postcard) {}
    public static void onArrival(DefaultNavigationCallback defaultNavigationCallback, Postcard postcard) {}
    public static void onInterrupt(DefaultNavigationCallback defaultNavigationCallback, Postcard postcard) {}
}

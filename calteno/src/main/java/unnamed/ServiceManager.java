package unnamed;

import com.alibaba.android.arouter.launcher.ARouter;

/** Finds a service routed with ARouter (@Route) by its interface. */
public final class ServiceManager {
    private ServiceManager() {
    }

    public static <T> T getService(Class<? extends T> service) {
        return ARouter.getInstance().navigation(service);
    }

    public static <T> T get(Class<? extends T> service) {
        return getService(service);
    }
}

package unnamed;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Loads a service of the hub ahead of its first call: ARouter creates and initialises the
 * provider registered under the service's path in the given group.
 */
public class ServiceModuleLoader {
    public void load(String serviceName, String groupName, Class<?> serviceClass) {
        ARouter.getInstance().build(PathConverter.toResourcePath(serviceName), groupName).navigation();
    }
}

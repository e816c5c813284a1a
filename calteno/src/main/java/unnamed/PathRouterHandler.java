/*
 * Turns a String route into an ARouter Postcard when RouterUris.extractDefaultGroup finds a
 * non-empty group for it, and returns null for routes that are not Strings, are empty or have no
 * group.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.framework.router.handler.IRouterHandler;

public class PathRouterHandler implements IRouterHandler {
    private static transient IpChange $ipChange;

    @Override
    @Nullable
    public Postcard handle(@NonNull Object router) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23582")) {
            return (Postcard) change.ipc$dispatch("23582", new Object[]{this, router});
        }
        // Routers of any other type become null here rather than being converted with toString.
        String path = router instanceof String ? ((String) router) : null;
        if (StringUtils5.isEmpty(path)) {
            return null;
        }
        if (isValidPath(path)) {
            // This only builds the Postcard; navigation is left to the caller.
            return ARouter.getInstance().build(path);
        }
        return null;
    }

    public final boolean isValidPath(@NonNull String path) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23591")) {
            return (Boolean) change.ipc$dispatch("23591", new Object[]{this, path});
        }
        String group = null;
        try {
            group = RouterUris.extractDefaultGroup(path);
        } catch (Throwable e) {
            Logger4.exception("PathRouterHandler", "isValidPath..", e);
        }
        return StringUtils5.isNotEmpty(group);
    }
}

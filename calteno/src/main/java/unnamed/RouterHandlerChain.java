/*
 * Chains IRouterHandler instances behind one shared handler. addHandler appends a handler only if
 * an equal one is not already present, and handle asks the handlers in insertion order, returning
 * the first non-null Postcard. The list belongs to the single instance, so every caller of
 * getInstance sees the same handlers.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.Postcard;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.framework.router.handler.IRouterHandler;

import java.util.LinkedList;
import java.util.List;

public class RouterHandlerChain implements IRouterHandler {
    private static transient IpChange $ipChange;

    public static class InstanceHolder {
        public static final RouterHandlerChain INSTANCE = new RouterHandlerChain();

        private InstanceHolder() {
        }

        public static RouterHandlerChain getInstance() {
            return INSTANCE;
        }
    }

    public static RouterHandlerChain getInstance() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23735")) {
            return (RouterHandlerChain) change.ipc$dispatch("23735", new Object[0]);
        }
        return InstanceHolder.getInstance();
    }

    /**
     * Insertion order sets priority: a handler added earlier is asked first and can hide later
     * ones for the same uri.
     */
    public List<IRouterHandler> handlers = new LinkedList<>();

    public void addHandler(@NonNull IRouterHandler handler) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23679")) {
            change.ipc$dispatch("23679", new Object[]{this, handler});
            return;
        }
        // contains compares with equals, so adding the same handler twice leaves one entry.
        if (!handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    private RouterHandlerChain() {
    }

    @Override
    public Postcard handle(@NonNull Object uri) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23690")) {
            return (Postcard) change.ipc$dispatch("23690", new Object[]{this, uri});
        }
        for (IRouterHandler handler : handlers) {
            Postcard postcard = handler.handle(uri);
            if (null != postcard) {
                return postcard;
            }
        }
        // Also the result when no handlers have been added.
        return null;
    }
}

/*
 * Routes action strings to handlers registered under a string prefix. registerHandler keeps one
 * handler list per prefix; handleAction asks findMatchingPrefix for a registered prefix that the
 * action starts with, then offers the action to that prefix's handlers in registration order until
 * one reports success. Callers get one shared instance through getInstance, which is held by a
 * nested holder class. Each public method first checks the static $ipChange hook, and when it
 * supports the method's id, the call is forwarded there and the body is skipped.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.service.module.services.router.IActionRouterHandler;
import com.calteno.open.service.module.services.scan.ITextResultHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * action路由
 */
public final class ActionRouter {
    private static transient IpChange $ipChange;
    @NonNull
    public Map<String, List<IActionRouterHandler>> handlers = new HashMap<>();

    // 私有化内部构造器
    private ActionRouter() {
    }

    // 获取实例
    public static ActionRouter getInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19808")) {
            return (ActionRouter) ipChange.ipc$dispatch("19808", new Object[0]);
        }
        return SingletonHolder.getInstance();
    }

    // 使用静态内部类来持有单例实例
    public static class SingletonHolder {
        public static final ActionRouter INSTANCE = new ActionRouter();

        private SingletonHolder() {
        }

        public static ActionRouter getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 注册处理器，通过action前缀来获取处理器
     */
    public void registerHandler(@NonNull String prefix, @NonNull IActionRouterHandler handler) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19881")) {
            ipChange.ipc$dispatch("19881", new Object[]{this, prefix, handler});
            return;
        }
        // The list for a prefix is created on its first registration. It is a
        // CopyOnWriteArrayList, so handleAction can iterate it while another handler is being
        // added.
        List<IActionRouterHandler> actionRouterHandlers = handlers.get(prefix);
        if (null == actionRouterHandlers) {
            actionRouterHandlers = new CopyOnWriteArrayList<>();
            handlers.put(prefix, actionRouterHandlers);
        }
        // contains uses equals, so the same handler registered twice under one prefix is stored
        // and called only once.
        if (!actionRouterHandlers.contains(handler)) {
            actionRouterHandlers.add(handler);
        }
    }

    /**
     * 查找action所匹配的前缀
     */
    public final String findMatchingPrefix(String action) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19825")) {
            return (String) ipChange.ipc$dispatch("19825", new Object[]{this, action});
        } else {
            // An empty action yields "", which handleAction treats as no match.
            if (StringUtils5.isEmpty(action)) {
                return "";
            }

            Set<String> hostSet = handlers.keySet();
            if (hostSet.isEmpty()) {
                return "";
            }

            String prefix = "";
            // The first key in HashMap iteration order that prefixes the action wins, not the
            // longest one. With "a" and "ab" both registered, "abc" may resolve to either.
            for (String host : hostSet) {
                // Empty keys are skipped because every string starts with "", so such a key would
                // match every action.
                if (StringUtils5.isEmpty(host)) {
                    continue;
                }
                if (action.startsWith(host)) {
                    prefix = host;
                    break;
                }
            }
            return prefix;
        }
    }

    /**
     * 处理action
     *
     * @return true 当前action已被处理， false 未被处理
     */
    public boolean handleAction(String action) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19836")) {
            return (Boolean) ipChange.ipc$dispatch("19836", new Object[]{this, action});
        }

        String prefix = findMatchingPrefix(action);
        if (StringUtils5.isEmpty(prefix)) {
            return false;
        }

        List<IActionRouterHandler> actionRouterHandlers = handlers.get(prefix);
        if (CollectionUtils3.isEmpty(actionRouterHandlers)) {
            return false;
        }

        // Handlers are tried in list order, and the loop stops at the first that returns true.
        // Null entries are passed over.
        for (ITextResultHandler actionRouterHandler : actionRouterHandlers) {
            if (actionRouterHandler != null && actionRouterHandler.handle(action)) {
                return true;
            }
        }

        // This is also reached when every handler for the prefix declines the action.
        return false;
    }
}

/*
 * Decides how intents from outside the app are launched. launchIntent first checks the shared
 * interceptor list, then compares the tracked activity stack with pageNames. It then either calls
 * IntentRouter.startWithHome, or starts the intent directly and posts an OuterLaunchEvent.
 * Interceptors and page classes are static, process-wide state filled in through addInterceptor
 * and addPageNames, so they affect only launches that happen after they are registered.
 * markFromOuter tags a Postcard as coming from outside, or builds a home Postcard when given null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.framework.router.ThirdPartCallInterceptor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Decides how an intent from outside the app is launched. Interceptors can drop it, and if every
 * activity on the stack is a registered page, it starts through IntentRouter.startWithHome.
 */
public class ThirdPartCallHelper {

    private static transient IpChange $ipChange;

    /**
     * A plain ArrayList, so every read and write locks on the list itself, as addInterceptor,
     * removeInterceptor and launchIntent do.
     */
    @NonNull
    public static final List<ThirdPartCallInterceptor> interceptors = new ArrayList<>();

    /**
     * A ConcurrentHashMap keyed by exact activity class; allActivitiesIgnored reads only the keys,
     * and null keys or values are rejected when added.
     */
    @NonNull
    public static final Map<Class<?>, String> pageNames = new ConcurrentHashMap<>();

    /**
     * 设置第三方外部业务拦截器。<p>
     *
     * 注：当且仅当拦截器全为非拦截状态的时候，ThirdPartCallHelper才会忽略全部{@link #pageNames}指定页面 <p>
     *
     * @param interceptor 拦截器
     */
    public static void addInterceptor(@NonNull ThirdPartCallInterceptor interceptor) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23324")) {
            ipChange.ipc$dispatch("23324", new Object[]{interceptor});
            return;
        }
        synchronized (ThirdPartCallHelper.interceptors) {
            // The contains check keeps each interceptor in the list once, so launchIntent asks it
            // only once per launch.
            if (!ThirdPartCallHelper.interceptors.contains(interceptor)) {
                ThirdPartCallHelper.interceptors.add(interceptor);
            }
        }
    }

    public static void removeInterceptor(@NonNull ThirdPartCallInterceptor interceptor) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23380")) {
            ipChange.ipc$dispatch("23380", new Object[]{interceptor});
            return;
        }
        synchronized (ThirdPartCallHelper.interceptors) {
            ThirdPartCallHelper.interceptors.remove(interceptor);
        }
    }

    /**
     * 增加可以进行可以外部拉起的页面。<p>
     *
     * 注：当且仅当{@link #interceptors}中全部为非拦截状态的时候，ThirdPartCallHelper才会忽略全部{@link #pageNames}指定页面。<p>
     * @param content 可以接受外部拉起的页面集合
     */
    public static void addPageNames(@NonNull Map<Class<?>, String> content) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23408")) {
            ipChange.ipc$dispatch("23408", new Object[]{content});
            return;
        }
        // putAll merges into the existing map, so a class that is already present gets its name
        // replaced.
        ThirdPartCallHelper.pageNames.putAll(content);
    }

    /**
     * Returns true for an empty stack, or when every activity's exact class is a key in pageNames.
     * Subclasses of a registered class do not match. For example, with a stack of A and B where
     * only A is registered, the result is false.
     */
    public static boolean allActivitiesIgnored() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23291")) {
            return ((Boolean) ipChange.ipc$dispatch("23291", new Object[0])).booleanValue();
        }
        Stack<Activity> stack = TopActivityTracker.getActivityStack();
        if (CollectionUtils3.isCollectionEmpty(stack)) {                        // 栈为空则忽略
            return true;
        }
        //any activity outside the registered pages means the stack is not ignored
        for (Activity activity : stack) {
            if (!ThirdPartCallHelper.pageNames.containsKey(activity.getClass())) {
                return false;
            }
        }
        return true;
    }

    @NonNull
    public static Postcard markFromOuter(@Nullable Postcard postcard) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23363")) {
            return (Postcard) ipChange.ipc$dispatch("23363", new Object[]{postcard});
        }
        if (postcard != null) {
            // A given postcard only gets the __router_from_outer__ flag; for null, a new
            // green-channel postcard for /home/main is returned without that flag.
            postcard.withBoolean("__router_from_outer__", true);
        } else {
            postcard = CRouter.postcardForPath("/home/main").greenChannel();
        }
        return postcard;
    }

    public static void launchIntent(@NonNull Context context, @NonNull Intent intent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23468")) {
            ipChange.ipc$dispatch("23468", new Object[]{context, intent});
            return;
        }
        //1:Check interceptors because they have top priority
        synchronized (interceptors) {
            // Iterating under the lock stops a concurrent add or remove from changing the list
            // mid-loop, and null entries are skipped.
            for (ThirdPartCallInterceptor interceptor : interceptors) {
                if (interceptor != null && interceptor.interrupt()) {      // one of the interceptor is interrupting,terminate the intent
                    return;
                }
            }
        }
        //2:check whether every activity in the stack can be ignored
        if (allActivitiesIgnored()) {
            // When every activity is a registered page, or there are none, IntentRouter starts the
            // intent instead of this method.
            IntentRouter.startWithHome(context, intent);
        } else {
            if (!(context instanceof Activity)) {
                // Just come from an applicationContext, so we will flag it as a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            // The event is posted only on the direct-start path; a posting failure is logged and
            // not rethrown, because the activity has already been started.
            if (EventBus.getDefault() != null) {
                OuterLaunchEvent outerLaunchEvent = new OuterLaunchEvent();
                try {
                    EventBus.getDefault().post(outerLaunchEvent);
                } catch (Exception e) {
                    Logger4.e("ThirdPartCallHelper", e);
                }
            }
        }
    }

}

/*
 * Sets up routing once at startup: it reads the scheme from manifest metadata, initializes CRouter
 * with a fallback that sends any unmatched route to a web page, adds three route handlers, passes
 * two activity classes to ThirdPartCallHelper, and registers every IActionRouterHandler that
 * ExtensionLoader finds. fetchUpgradeUrl supplies the fallback page's address, read from remote
 * config with a built-in default.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.thread.DefaultPoolExecutor;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.cauthshareimpl.launchprogram.LaunchProgramActivity;
import com.calteno.open.foundation.utils.app.AppUtils;
import com.calteno.open.foundation.utils.net.URLUtil;
import com.calteno.open.framework.agua.IAguaManager;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.initbase.BaseTask;
import com.calteno.open.launcher.RouterActivity;
import com.calteno.open.onepush.aliyun.ThirdPushPopupActivity;
import com.calteno.open.service.module.services.router.IActionRouterHandler;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * CRouter相关初始化
 */
public class RouterInitTask extends BaseTask {
    private static transient IpChange $ipChange;

    public RouterInitTask() {
        super("inittask_router", false);
    }

    /**
     * Plain alias of fetchUpgradeUrl; the fallback postcard below calls this one.
     */
    public static String getUpgradeUrl() {
        return fetchUpgradeUrl();
    }

    @NonNull
    public static String fetchUpgradeUrl() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "32877")) {
            return (String)change.ipc$dispatch("32877", new Object[0]);
        }
        // A missing "upgrade" entry in "web_url_config" leaves buildUpdateUrl null; otherwise
        // optString yields the "upgrade_url" value, or an empty string when that key is absent.
        // Either result is then checked with StringUtils5.isEmpty, and when that reports empty the
        // built-in default address is returned.
        IAguaManager aguaManager = AguaManagerImpl.getInstance();
        String buildUpdateUrl = null;
        JSONObject buildUpdateObj = aguaManager.getDictValue("web_url_config", "upgrade", null);
        if (buildUpdateObj != null) {
            buildUpdateUrl = buildUpdateObj.optString("upgrade_url");
        }
        return StringUtils5.isEmpty(buildUpdateUrl) ? "https://upgrade.example/index.html#/" : buildUpdateUrl;
    }

    @Override
    public void execute() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "32887")) {
            change.ipc$dispatch("32887", new Object[]{this});
            return;
        }
        ExecutorTimeoutUtil.enableCoreThreadTimeout(DefaultPoolExecutor.getInstance());
        // 设置RouterUri的scheme
        RouterUris.setScheme(AppUtils.getMetaData(context, "com.calteno.open.scheme"));
        // 初始化CRouter，找不到路由时降级到网页
        CRouter.init(context, new CRouter.IPostcardDegradeService() {
            private static transient IpChange $ipChange;

            @NonNull
            @Override
            public Postcard buildPostcard(@NonNull Object uri) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "32865")) {
                    return (Postcard)change.ipc$dispatch("32865", new Object[]{this, uri});
                }
                String finalUrl = URLUtil.setParam(getUpgradeUrl(), "type",
                        "unknownScheme");
                String path = uri.toString();
                return CRouter.postcardForPath("/biz/web")
                        .withString("url", finalUrl)
                        .withString("unknown_scheme", path);
            }
        });
        // Registers LaunchProgramActivity as the single activity class for RouterUris;
        // singletonList gives an immutable list.
        RouterUris.setActivityClasses(Collections.singletonList(LaunchProgramActivity.class));
        // Three handlers go onto the shared RouterHandlerChain singleton in this order.
        RouterHandlerChain.getInstance().addHandler(new WebRouteHandler());
        RouterHandlerChain.getInstance().addHandler(new WebUrlRouteHandler());
        RouterHandlerChain.getInstance().addHandler(new PathRouterHandler());
        // 自定义占位Activity
        Map<Class<?>, String> proxy2RealClassNameMap = new HashMap<>();
        // Each proxy activity class maps to its own simple name, for example RouterActivity to
        // "RouterActivity".
        proxy2RealClassNameMap.put(RouterActivity.class, RouterActivity.class.getSimpleName());
        proxy2RealClassNameMap.put(ThirdPushPopupActivity.class, ThirdPushPopupActivity.class.getSimpleName());
        // 第三方拉起APP时使用的占位页面
        ThirdPartCallHelper.addPageNames(proxy2RealClassNameMap);
        ExtensionLoader<IActionRouterHandler> extensionLoader = ExtensionLoader.load(IActionRouterHandler.class);
        // ExtensionLoader.load may return null, in which case no action handlers are registered;
        // each loaded handler is registered under its own name().
        if (extensionLoader != null) {
            for (IActionRouterHandler handler : extensionLoader) {
                ActionRouter.getInstance().registerHandler(handler.name(), handler);
            }
        }
        // Bundle lifecycle callbacks are registered last, after the routing setup above.
        BundleMonitor.registerLifecycleCallbacks(context);
    }
}

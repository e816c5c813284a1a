/*
 * Routes page URLs either to registered Flutter pages or to native CRouter routes. Flutter pages
 * are hosted in one of two activity classes, chosen by style. A single instance, built lazily
 * through InstanceHolder, loads the page metas and registers each of them with CRouter as an
 * activity route. openUrl tries openFlutterPage first: it strips the query, checks registration,
 * records the page and waits for lazyLoadFlutter before openPageRequest builds and navigates a
 * Postcard. Unregistered URLs go to openNativePage instead. The static helpers deal with
 * relaunching a Flutter page that is already open: they finish activities above it, restart it and
 * push the new parameters to it as an event.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.idlefish.flutterboost.FlutterBoost;
import com.calteno.open.flutter.activity.FlutterActivity;
import com.calteno.open.flutter.activity.TorchFlutterActivity;
import com.calteno.open.flutter.activity.TorchFlutterDialogActivity;
import com.calteno.open.flutter.interfaces.IEngineStartCallBack;
import com.calteno.open.flutter.router.AllFlutterRoutePath;
import com.calteno.open.flutter.router.FlutterPageMeta;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;
import com.calteno.open.service.module.services.flutter.IFlutterLazyLoadCallBack;
import com.calteno.open.service.module.services.launcher.IRouterRecordService;

import io.flutter.embedding.engine.FlutterEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

/**
 * Flutter路由管理
 */
public class FlutterRouter {
    public static final String LOG_TAG = "rw1";
    /**
     * Keyed by route path. registerPages adds to it, and isRegisteredPage and openPageRequest read
     * it.
     */
    public Map<String, FlutterPageMeta> pageMetas;
    public List<String> preloadPaths;

    private FlutterRouter() {
        pageMetas = new HashMap<>();
        if (pageMetas.isEmpty()) {
            // Seeds the map with the generated register of page metas before any routes are
            // registered.
            pageMetas.putAll(AllFlutterRoutePath.flutterPageMetasRegister());
        }
        FlutterAdapterHolder.install(AppContextHolder3.getContext());
        initPreloadPaths();
        // The adapter is installed first, then the preload list is built, then the routes are
        // registered.
        registerRoutes(pageMetas);
    }

    public void registerRoutes(@NonNull Map<String, FlutterPageMeta> pageMetas) {
        Map<String, RouteMeta> routes = new HashMap<>();
        for (Map.Entry<String, FlutterPageMeta> pageMetaEntry : pageMetas.entrySet()) {
            FlutterPageMeta pageMeta = pageMetaEntry.getValue();
            if (pageMeta == null) {
                continue;
            }
            Class<?> activityClass;
            // The style picks the host activity. Any other style, including null, throws and
            // aborts the whole batch. No route from that call is registered, because registration
            // only happens after the loop.
            if ("normal".equals(pageMeta.getStyle())) {
                activityClass = TorchFlutterActivity.class;
            } else if ("dialog".equals(pageMeta.getStyle())) {
                activityClass = TorchFlutterDialogActivity.class;
            } else {
                throw new IllegalArgumentException("style must be one of normal or dialog");
            }
            routes.put(pageMeta.getPath(),
                    RouteMeta.build(RouteType.ACTIVITY,
                            activityClass,
                            pageMeta.getPath(),
                            pageMeta.getGroup(),
                            pageMeta.getPriority(),
                            pageMeta.getExtra()));
        }
        // All routes built by the loop are registered in one batch call.
        CRouter.registerRouteGroups(routes);
    }

    public final void initPreloadPaths() {
        preloadPaths = new ArrayList<>();
        preloadPaths.add("/mobile_produce/material_produce");
    }

    public void registerPages(List<String> pagePaths) {
        if (pagePaths == null || pagePaths.isEmpty()) {
            return;
        }
        final Map<String, FlutterPageMeta> tempMap = new HashMap<>();
        for (String path : pagePaths) {
            // Paths that are already known are skipped, so existing metas are never replaced. New
            // pages always get the "normal" style.
            if (pageMetas.containsKey(path)) {
                continue;
            }
            tempMap.put(path, new FlutterPageMeta(path, "normal"));
        }
        // 没有新增的页面
        if (CollectionUtils3.isMapEmpty(tempMap)) {
            // When every path was already known, nothing is registered again.
            return;
        }
        pageMetas.putAll(tempMap);
        registerRoutes(tempMap);
    }

    /**
     * 是否为已注册的Flutter页面
     */
    public boolean isRegisteredPage(@NonNull String path) {
        return pageMetas.containsKey(path);
    }

    public boolean isPreloadPath(String path) {
        return preloadPaths != null && preloadPaths.contains(path);
    }

    /**
     * @param request open Flutter page request
     */
    public final void openPageRequest(HttpRequest request) {
        if (request == null || request.getUrl() == null) {
            return;
        }

        Map headers = null;
        // Missing headers become an empty map, so the "__flutter_param_map__" extra is always
        // present.
        if (request.getHeaders() == null) {
            headers = new HashMap(1);
        } else {
            headers = request.getHeaders();
        }

        // 确定路由Path
        Postcard postcard = CRouter.postcardForPath(request.getUrl())
                .withSerializable("__flutter_param_map__", new HashMap(headers));
        // A non-empty tag is passed on as the page's unique id.
        if (StringUtils5.isNotEmpty(request.getTag())) {
            postcard.withString("__flutter_unique_id__", request.getTag());
        }
        // timeoutMillis carries the request code here, because openUrl stores requestCode in it.
        // For example, requestCode 5 gives "__request_code__"=5 and navigation(activity, 5).
        if (request.getTimeoutMillis() > 0) {
            postcard.withInt("__request_code__", request.getTimeoutMillis());
        }
        // A positive retry count is stored as the launch-model flags that tryHandleLaunch later
        // reads.
        if ((request.getRetryCount() > 0)) {
            postcard.withInt("__flutter_launch_model__", request.getRetryCount());
        }
        FlutterPageMeta pageMeta = pageMetas.get(postcard.getPath());
        // Dialog-style pages open with no transition animation.
        if (pageMeta != null && "dialog".equals(pageMeta.getStyle())) {
            postcard.withTransition(0, 0);
        }
        // Only an Activity context can navigate with a request code. Any other context uses plain
        // navigation.
        if (request.getContext() instanceof Activity) {
            postcard.navigation((Activity) request.getContext(), request.getTimeoutMillis());
        } else {
            postcard.navigation();
        }
    }

    public void lazyLoadFlutter(String url, IFlutterLazyLoadCallBack callBack){
        // When FlutterBoost.j().g() is non-null, the callback runs right away.
        if (FlutterBoost.j().g() != null) {
            String message = "platform == " + FlutterBoost.j().g();
            callBack.onSuccess();
        } else {
            // In strict fallback mode, FlutterBoostManager is initialized and the callback runs
            // from onStart once the engine has started.
            if (FlutterSafeStrategy.getInstance().shouldUseFallbackStrict()) {
                FlutterBoostManager.getInstance().initialize(AppConfig3.newBuilder()
                        .setApplication(AppContextHolder3.getContext())
                        .setEnabled(true)
                        .build(), new IEngineStartCallBack() {
                    @Override
                    public void onStart(FlutterEngine engine) {
                        FlutterRouter.getLogTag();
                        callBack.onSuccess();
                    }
                });
            } else {
                // On the other path, the login URLs first cancel the pending login. In this branch
                // the callback is never invoked, so the page is not dispatched here.
                if ("/mine/login_phone".equals(url)
                || "/mine/login_account".equals(url)
                || "/mine/login_phone".equals(url)) {
                    final IAccountService accountService = ServiceManager.instance.getService(IAccountService.class);
                    if (accountService != null) {
                        accountService.cancelLogin();
                    } else {
                        AssertUtil.failWith("accountService not found");
                    }
                }
                initFlutterEngine(AppContextHolder3.getContext());
            }
        }
    }

    public boolean openFlutterPage(HttpRequest request) {
        if (request == null || request.getUrl() == null) {
            return false;
        }

        // Keeps only the part before the first "?", for example "/a/b?x=1" becomes "/a/b". The
        // full URL is still used for recording and logging.
        String url = request.getUrl().split("\\?")[0];
        if (!isRegisteredPage(url)) {
            return false;
        }

        IRouterRecordService routerRecordService = ServiceManager.instance.getService(IRouterRecordService.class);
        if (routerRecordService != null) {
            routerRecordService.pushPage(request.getUrl(), request.getHeaders());
        }

        Logger4.info(LOG_TAG, "openFlutterPage, url: " + request.getUrl() + ", params: " + JsonUtils.toJson(request.getHeaders()));
        // 我的Tab页面直接跳转首页
        if ("/mine/page".equals(url)) {
            // The page is redirected to "/home/main", and lazyLoadFlutter is never reached.
            CRouter.postcardForPath("/home/main").navigation();
            return true;
        }

        // Dispatching waits for lazyLoadFlutter's callback, and true is returned whether or not
        // the engine loads.
        lazyLoadFlutter(url, new IFlutterLazyLoadCallBack() {
            @Override
            public void onSuccess() {
                dispatchPageRequest(FlutterRouter.this, request);
            }
        });

        // 成功分发请求，即为成功
        return true;
    }

    /**
     * 跳转native路由
     *
     * @param params      路由参数
     * @param requestCode 请求码，大于0则开启Activity ForResult
     */
    public final boolean openNativePage(String url, Map params, int requestCode) {
        Logger4.info(LOG_TAG, "openNativePage, url: " + url + ", params: " + JsonUtils.toJson(params));

        Postcard postcard = CRouter.postcardForPath(url);
        // Extras already present on the postcard take precedence over params with the same key.
        final Bundle bundle = postcard.getExtras();
        if (!CollectionUtils3.isMapEmpty(params)) {
            Set<Map.Entry<String, Object>> set = params.entrySet();
            for (Map.Entry<String, Object> item : set) {
                String key = item.getKey();
                Object value = item.getValue();
                // 已经持有该参数，跳过
                if (bundle != null && bundle.get(key) != null) {
                    continue;
                }
                // key无效或值为空，跳过
                if (!StringUtils5.isNotEmpty(key) || value == null) {
                    continue;
                }
                // 绑定新的数据
                postcard.withString(key, value.toString());
            }
        }
        // A positive code is added as an extra, and navigation is started from
        // FlutterBoost.j().f() so that a result can come back. Zero or negative codes use plain
        // navigation.
        if (requestCode > 0) {
            postcard.withInt("__request_code__", requestCode);
            postcard.navigation(FlutterBoost.j().f(), requestCode);
        } else {
            postcard.navigation();
        }
        // Always true once navigation has been started.
        return true;
    }

    public void openPage(BundleConfig bundleConfig) {
        // The config's key is used as the URL and its type as the request code.
        openUrl(AppContextHolder3.getContext(), bundleConfig.getKey(), bundleConfig.getTag(), bundleConfig.getExtras(), bundleConfig.getType());
    }

    public boolean openUrl(Context context, String url, String tag, final Map params, int requestCode) {
        try {
            // 优先打开Flutter页面
            HttpRequest request = HttpRequest.newBuilder()
                    .setContext(context)
                    .setUrl(url)
                    .setTag(tag)
                    .setHeaders(params)
                    .setTimeoutMillis(requestCode)
                    .build();

            // Flutter is tried first. Native routing runs only when openFlutterPage returns false,
            // that is for a null request, a null URL or an unregistered path.
            boolean openFlutterSuccess = openFlutterPage(request);
            return openFlutterSuccess ? true : openNativePage(url, params, requestCode);
        } catch (Throwable e) {
            Logger4.error(LOG_TAG, e.getLocalizedMessage());
            AssertUtil.reportFatal(e);
            return false;
        }
    }

    public boolean openUrlSimple(Context context, String url, final Map params) {
        // -1 means no request code is added and no result is asked for.
        return openUrl(context, url, null, params, -1);
    }

    /**
     * The JVM initializes this holder class on first use, which creates the single router lazily
     * and once.
     */
    public static class InstanceHolder {
        public static final FlutterRouter instance = new FlutterRouter();

        private InstanceHolder() {
        }

        public static FlutterRouter getInstance() {
            return instance;
        }
    }

    public static void dispatchPageRequest(FlutterRouter router, HttpRequest request) {
        router.openPageRequest(request);
    }

    @NonNull
    public static final FlutterRouter getInstance17() {
        return InstanceHolder.getInstance();
    }

    public static String getLogTag() {
        return LOG_TAG;
    }

    /**
     * Tests whether the launch-model bits include FLAG_ACTIVITY_CLEAR_TOP.
     */
    public static boolean hasClearTopFlag(int launchModel) {
        return (launchModel & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
    }

    /**
     * Tests whether the launch-model bits include FLAG_ACTIVITY_SINGLE_TOP, which is the bit
     * tryHandleLaunch needs.
     */
    public static boolean hasLaunchModelFlag(int launchModel) {
        return (launchModel & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
    }

    /**
     * 重新启动当前顶部的FlutterActivity
     */
    public static void restartFlutterActivity() {
        // Continues only when the tracker reports that the app is in the background.
        if (!TopActivityTracker.isInBackground()) {
            return;
        }
        Activity activity = TopActivityTracker.getCurrentActivity();
        if (!(activity instanceof FlutterActivity)) {
            return;
        }
        Intent i = new Intent(activity, activity.getClass());
        // SINGLE_TOP lets an instance of the same class already at the top receive the intent
        // instead of a new one being created.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(i);
    }

    /**
     * Compares uniqueId with each FlutterActivity's getUrl(), starting from index 0 (the bottom of
     * the stack), and returns the lowest match. An empty id or no match gives -1.
     */
    public static int findFlutterActivityIndex(@NonNull Stack<Activity> activityStack, @Nullable String uniqueId) {
        if (TextUtils.isEmpty(uniqueId)) {
            return -1;
        }
        for (int i = 0; i < activityStack.size(); i++) {
            Activity activity = activityStack.get(i);
            if (!(activity instanceof FlutterActivity)) {
                continue;
            }
            FlutterActivity flutterActivity = (FlutterActivity) activity;
            if (TextUtils.equals(uniqueId, flutterActivity.getUrl())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 将postcard中携带的参数通知给页面
     * @param postcard 路由post对象
     */
    public static void sendParamsToPage(Postcard postcard) {
        Bundle bundle = postcard.getExtras();
        if (bundle == null) {
            return;
        }

        // Entries of the "__flutter_param_map__" extra are flattened into params. Other extras are
        // passed as they are when they are basic values, and as JSON otherwise. Later keys
        // overwrite earlier ones.
        Set<String> keys = bundle.keySet();
        Map<String, Object> params = new HashMap<>();
        for (String key : keys) {
            if ("__flutter_param_map__".equals(key)) {
                HashMap<String, Object> map = (HashMap) bundle.getSerializable(key);
                if (!CollectionUtils3.isMapEmpty(map)) {
                    params.putAll(map);
                }
            } else {
                Object obj = bundle.get(key);
                if (FlutterBoostUtils.isBasicValue(obj)) {
                    params.put(key, obj);
                } else {
                    params.put(key, JsonUtils.toJson(obj));
                }
            }
        }
        FlutterEventHub.sendEvent("notify_page", params);
    }

    /**
     * Returns true only when the matching page is already on top. Example: for the stack [A, F, B,
     * C] with F at index 1, CLEAR_TOP finishes F, B and C, while no CLEAR_TOP finishes F alone.
     * Both cases return false.
     */
    public static boolean finishActivitiesAbove(int launchModel, String uniqueId) {
        Stack<Activity> activityStack = TopActivityTracker.getActivityStack();
        if (activityStack == null || activityStack.size() == 0) {
            return false;
        }
        int flutterActivityIndex = findFlutterActivityIndex(activityStack, uniqueId);
        if (flutterActivityIndex < 0) {
            return false;
        } else if (flutterActivityIndex == activityStack.size() - 1) {
            return true;
        }

        if (hasClearTopFlag(launchModel)) {
            for (Activity activity : activityStack) {
                // indexOf returns the first position, so an activity listed twice is judged by its
                // lower index.
                if (flutterActivityIndex > activityStack.indexOf(activity)) {
                    continue;
                }
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        } else {
            Activity activity = activityStack.get(flutterActivityIndex);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        return false;
    }

    /**
     * Acts only when the launch-model extra exists and has the SINGLE_TOP bit set. The postcard
     * path is used as the unique id to look for.
     */
    public static boolean tryHandleLaunch(Postcard postcard) {
        if (postcard == null || postcard.getExtras() == null || !postcard.getExtras().containsKey("__flutter_launch_model__")) {
            return false;
        }

        int launchFlag = postcard.getExtras().getInt("__flutter_launch_model__");
        if (hasLaunchModelFlag(launchFlag)) {
            boolean isHandled = finishActivitiesAbove(launchFlag, postcard.getPath());
            // Restarting and sending params happen only when the target is already on top.
            if (isHandled) {
                restartFlutterActivity();
                sendParamsToPage(postcard);
            }
            return isHandled;
        }
        return false;
    }

    public static void initFlutterEngine(Context context) {
        FlutterSafeStrategy.getInstance().openSafeModePage(context);
        // After the safe-mode page is opened, a retry is reported through FlutterSafeStrategy2.
        FlutterSafeStrategy2.reportRetry("1");
    }
}

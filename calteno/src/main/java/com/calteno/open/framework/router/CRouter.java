/*
 * Static entry points that turn a Uri, a path string or a raw url into an ARouter Postcard,
 * register ARouter route groups, and report links that cannot be resolved. Every Uri or path goes
 * through routeTo, which asks RouterHandlerChain for a postcard. If the chain returns null,
 * routeTo falls back to the shared degradeService and reports the url. It then attaches an
 * optional request code and registers the callback. init must run first, because it starts ARouter
 * and sets degradeService, and the fallback paths read that field.
 */
package com.calteno.open.framework.router;

import android.app.Application;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.annotation.model.MonitorTarget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppContextHolder3;
import unnamed.CollectionUtils3;
import unnamed.MonitorTargetFactory;
import unnamed.NavigationCallbackRegistry;
import unnamed.RouterHandlerChain;
import unnamed.RouterUris;
import unnamed.TrackerLogger2;

public class CRouter {

    /**
     * Builds a fallback postcard for any url object. routeTo uses it when the handler chain gives
     * null, and emptyPostcard and postcardForRawPath call it directly.
     */
    public interface IPostcardDegradeService {

        @NonNull
        Postcard buildPostcard(@NonNull Object url);
    }

    /**
     * 降级服务
     */
    @NonNull
    public static IPostcardDegradeService degradeService;

    /**
     * 注册路由分组列表
     *
     * @param routeMetas 注册路由列表
     */
    public static void registerRouteGroups(@NonNull Map<String, RouteMeta> routeMetas) {
        // First pass groups metas by their group name and ignores the input map's keys. For
        // example, metas for "/a/x" and "/a/y" in group "a" and "/b/z" in group "b" give two
        // lists.
        final Map<String, List<RouteMeta>> routeGroupMap = new HashMap<>();
        for (Map.Entry<String, RouteMeta> entry : routeMetas.entrySet()) {
            final RouteMeta routeMeta = entry.getValue();
            if (null == routeMeta) {
                continue;
            }
            List<RouteMeta> list = routeGroupMap.get(routeMeta.getGroup());
            if (null == list) {
                list = new ArrayList<>();
                routeGroupMap.put(routeMeta.getGroup(), list);
            }
            list.add(routeMeta);
        }
        // Second pass builds one path-to-meta map per group. If two metas in a group share a path,
        // only one survives in the map.
        for (Map.Entry<String, List<RouteMeta>> entry : routeGroupMap.entrySet()) {
            final List<RouteMeta> list = entry.getValue();
            final Map<String, RouteMeta> pathRouterInfoMap = new HashMap<>();
            if (!CollectionUtils3.isCollectionEmpty(list)) {
                for (RouteMeta routeInfo : list) {
                    if (null == routeInfo) {
                        continue;
                    }
                    pathRouterInfoMap.put(routeInfo.getPath(), routeInfo);
                }
            }
            // Groups left with no metas are skipped. Each remaining group becomes one IRouteGroup
            // whose loadInto copies the captured path map into ARouter's table.
            if (!CollectionUtils3.isMapEmpty(pathRouterInfoMap)) {
                ARouter.getInstance().addRouteGroup(new IRouteGroup() {
                    @Override
                    public void loadInto(Map<String, RouteMeta> atlas) {
                        atlas.putAll(pathRouterInfoMap);
                    }
                });
            }
        }
    }

    @NonNull
    public static Postcard postcardForUri(@NonNull Uri uri) {
        // -1 is the sentinel for "no request code", so no extra is added.
        return postcardForUriWithCallback(uri, -1, null);
    }

    /**
     * 获取postcard，并设置回调
     *
     * @param uri            路由Uri
     * @param requestCode    路由请求Code，-1表示非requestCode模式
     * @param callback       路由回调
     * @return Postcard
     */
    @NonNull
    public static Postcard postcardForUriWithCallback(@NonNull Uri uri, int requestCode, @Nullable NavigationCallback callback) {
        return routeTo(uri, requestCode, callback);
    }

    @NonNull
    public static Postcard postcardForPath(@NonNull String path) {
        return postcardForPathWithCallback(path, -1, null);
    }

    @NonNull
    public static Postcard postcardForPathWithCallback(@NonNull String path, int requestCode, @Nullable NavigationCallback callback) {
        // Path strings take the same routeTo path as Uris; the handler chain simply receives a
        // String instead of a Uri.
        return routeTo(path, requestCode, callback);
    }

    /**
     * 空的postcard
     */
    @NonNull
    public static Postcard emptyPostcard() {
        // Reads degradeService directly, so calling this before init throws a
        // NullPointerException.
        return degradeService.buildPostcard("");
    }

    @NonNull
    public static Postcard postcardForRawPath(@NonNull String path) {
        // Skips the handler chain, the request code and callback registration entirely.
        return degradeService.buildPostcard(path);
    }

    @NonNull
    public static Postcard routeTo(@NonNull Object url, int requestCode, @Nullable NavigationCallback callback) {
        // The chain returns null when no handler can resolve the url.
        Postcard result = RouterHandlerChain.getInstance().handle(url);
        if (null == result) {
            // On failure, routeTo asserts, then uses the degrade service's postcard and reports
            // the url. Callers therefore always get a non-null Postcard unless init never set a
            // degrade service, in which case it throws.
            AssertUtil.failWith("build postcard failed,url :" + url);
            if (null == degradeService) {
                throw new RuntimeException("please set IPostcardDegradeService!!!");
            }
            result = degradeService.buildPostcard(url);
            reportUnresolved(url.toString());
        }

        // Any code from 0 upward is stored as the int extra "__request_code__"; negative values
        // mean none.
        if (0 <= requestCode) {
            result.withInt("__request_code__", requestCode);
        }

        //注册请求回调
        NavigationCallbackRegistry.getInstance().register(result, callback);
        return result;
    }

    @NonNull
    public static Uri buildPageUri(@NonNull String pageName, @Nullable Map<String, String> params) {
        // Builds a page-type Uri from the page name and optional params.
        return RouterUris.buildUri(ResType.PAGE, pageName, params);
    }

    /**
     * @param targets Activity的class列表
     * @param runnable 要执行的runnable
     */
    public static void initRouteGroups(List<Class> targets, Runnable runnable) {
        RouterUris.runWhenActivityMatches(targets, runnable);
    }

    /**
     * 初始化CRouter
     */
    public static void init(Application application, @NonNull IPostcardDegradeService iPostcardDegradeService) {
        // The debug switches are turned on before ARouter.init, the order ARouter needs for debug
        // mode to apply.
        if (AppContextHolder3.isDebug()) {
            ARouter.openDebug();
            ARouter.debuggable();
        }
        ARouter.init(application);
        // The degrade service is assigned only after ARouter starts. Until then, unresolved routes
        // throw in routeTo.
        degradeService = iPostcardDegradeService;
    }

    public static void inject2(Object thiz) {
        // Fills the object's ARouter-injected fields from the current navigation.
        ARouter.getInstance().inject(thiz);
    }

    public static boolean isValidPath(@Nullable String scheme) {
        return RouterUris.isValidModuleUri(scheme);
    }

    /**
     * 上报路由错误
     *
     * @param urlRaw 错误链接
     */
    public static void reportUnresolved(@NonNull String urlRaw) {
        // Each unresolved url produces both an error log entry and a monitor event whose "scheme"
        // dimension holds the raw url.
        TrackerLogger2.error("router", "router")
                .message(String.format("%s 无法识别，降级打开通用升级页", urlRaw))
                .commit();

        MonitorTarget monitorTarget = MonitorTargetFactory.create("router", "error")
                .addDimension("scheme", urlRaw)
                .build();
        Seer.getMonitorTracker().monitor(monitorTarget);
    }
}

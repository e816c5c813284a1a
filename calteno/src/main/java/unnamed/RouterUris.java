/*
 * Converts between app-client URIs and ARouter postcards, and holds the static scheme and activity
 * list that the rest of the class reads. A URI is accepted only when its scheme matches the one
 * given to setScheme and its host is appclient. buildPostcard then needs a path of resource type,
 * group and action, and turns it into an ARouter path that carries the query parameters as string
 * extras. buildUri goes the other way, and runWhenActivityMatches hooks the application's activity
 * lifecycle to run a callback once.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 适配Route的相关端侧路由层
 */
public final class RouterUris {
    public static final String TAG = RouterUris.class.getSimpleName();

    /**
     * Compared case-insensitively with each incoming scheme by isValidScheme, and used by buildUri
     * and getPageUri, so setScheme has to be called before any of them.
     */
    public static String scheme = "";
    /**
     * Read only by the created-activity check in runWhenActivityMatches; replaced as a whole by
     * setActivityClasses.
     */
    public static List<Class<? extends Activity>> activityClasses = Collections.emptyList();

    public static List getActivityClasses() {
        return activityClasses;
    }

    /**
     * 当创建的Activity在设置好的activitys内，或resume的Activity不在给定列表内时，执行一次callback
     */
    public static void runWhenActivityMatches(final List<Class> activities,
                                              final Runnable callback) {
        // The listener unregisters itself after the first run, so the callback fires at most once
        // however many activities follow.
        AppContextHolder3.getApplication().registerActivityLifecycleCallbacks(
                new ActivityLifecycleListener() {
                    Runnable action = callback;

                    @Override
                    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                        // This test reads the static activityClasses list, not the activities
                        // argument, which only the resume check below uses.
                        if (getActivityClasses().contains(activity.getClass())) {
                            if (action != null) {
                                action.run();
                                //任务执行完成后可将Runnable置空
                                action = null;
                                AppContextHolder3.getApplication().unregisterActivityLifecycleCallbacks(this);
                            }
                        }
                    }

                    @Override
                    public void onActivityResumed(@NonNull Activity activity) {
                        super.onActivityResumed(activity);
                        // With an empty or null activities list, resumes never trigger the
                        // callback; only the creation check can.
                        if (!CollectionUtils3.isCollectionEmpty(activities)) {
                            boolean match = activities.contains(activity.getClass());
                            if (!match) {
                                if (action != null) {
                                    action.run();
                                    //任务执行完成后可将Runnable置空
                                    action = null;
                                    AppContextHolder3.getApplication().unregisterActivityLifecycleCallbacks(this);
                                }
                            }
                        }
                    }
                });
    }

    @Nullable
    public static Class<?> getDestinationClass(@Nullable Postcard postcard) {
        if (postcard == null) {
            return null;
        }
        Class<?> destinationCls = null;
        try {
            // completion looks the postcard's path up in ARouter's route table and fills in its
            // destination; a path with no route throws, which lands in the catch and yields null.
            LogisticsCenter.completion(postcard);
            destinationCls = postcard.getDestination();
        } catch (Throwable t) {
            AssertUtil.d("You must provide route Activity named " + postcard);
        }
        return destinationCls;
    }

    @Nullable
    public static Class<?> resolveDestinationClass(String uri) {
        return getDestinationClass(ARouter.getInstance().build(uri));
    }

    /**
     * 返回构建Uri时使用的scheme，未设置时为空字符串.
     *
     * @return 构建Uri时使用的scheme，未设置时为空字符串.
     */
    public static String getScheme() {
        return scheme;
    }

    /**
     * 尝试提取某个扩展uri
     *
     * @param uri 原始uri
     * @return 提取结果，提取失败时为null
     */
    public static @Nullable
    Uri extractModuleUri(@Nullable Uri uri) {
        if (uri == null) {
            return null;
        }
        // A URI that is already an app-client URI is returned unchanged; otherwise its decoded
        // module query parameter is tried, and that value must also pass isValidUri.
        if (isValidUri(uri)) {
            return uri;
        }
        try {
            String tempUri = uri.getQueryParameter("module");
            if (isValidModuleUri(tempUri)) {
                return Uri.parse(tempUri);
            }
        } catch (Throwable t) {
            AssertUtil.e(t);
        }
        return null;
    }

    /**
     * 设置Uri使用的scheme，进行构建和解析前要通过该方法设置scheme.
     * 否则所有使用RouterUris生成或解析的Uri都是错误的 !!!
     */
    public static void setScheme(@NonNull String scheme) {
        RouterUris.scheme = scheme;
    }


    public static String getPageUri() {
        return getScheme() + "://appclient/page";
    }

    public static void setActivityClasses(List<Class<? extends Activity>> activityClasses) {
        RouterUris.activityClasses = activityClasses;
    }

    @Nullable
    public static Postcard buildPostcard(@NonNull Uri uri) {
        try {
            // Any URI whose scheme or host fails isValidUri is rejected before its path is looked
            // at.
            if (!isValidUri(uri)) {
                return null;
            }

            String path = uri.getPath();
            String[] paths = splitPath(path);
            // The path must have exactly three segments: for example, /page/order/orderDetail
            // gives page, order and orderDetail, while paths with two or four segments are
            // rejected.
            if (3 != paths.length) {
                Logger4.log(TAG, "Invalid path: " + uri.toString());
                return null;
            }
            String resourceType = paths[0];
            String group = paths[1];
            String action = paths[2];

            if (!isValidResourceType(resourceType)) {
                Logger4.log(TAG, "Invalid resource type: " + uri.toString());
                return null;
            }

            // 构建路由字符串.
            String actionPath = "/" + group + "/" + action;
            // The resource type only gates acceptance and is dropped here, so the example path
            // becomes the ARouter path /order/orderDetail.
            Postcard postcard = ARouter.getInstance().build(actionPath);
            // The full original URI travels with the postcard under this key; a query parameter of
            // the same name, copied after it, would replace it.
            postcard.withString("__original_scheme__", uri.toString());

            // 参数转换.
            for (String key : uri.getQueryParameterNames()) {
                // getQueryParameter gives the decoded first value of a key, so a repeated key
                // keeps only its first value.
                postcard.withString(key, uri.getQueryParameter(key));
            }
            return postcard;
        } catch (Exception e) {
            Logger4.log(TAG, e.getLocalizedMessage());
            return null;
        }
    }

    /**
     * @return uri 不合法时返回false.
     */
    public static boolean isValidUri(@NonNull Uri uri) {
        if (!isValidScheme(uri.getScheme())) {
            Logger4.log(TAG, "Invalid scheme: " + uri.toString());
            return false;
        }

        if (!isAppClientHost(uri.getHost())) {
            Logger4.log(TAG, "Invalid host: " + uri.toString());
            return false;
        }
        return true;
    }

    @Nullable
    public static Postcard buildPostcardFromString(@NonNull String originalScheme) {
        try {
            return buildPostcard(Uri.parse(originalScheme));
        } catch (Exception e) {
            Logger4.log(TAG, e.getLocalizedMessage());
            return null;
        }
    }

    @NonNull
    public static Uri buildUri(String paddingPath, @NonNull String path,
                               @Nullable Map<String, String> parameters) {
        // paddingPath and path are joined as-is and set as an already-encoded path, so callers
        // must supply the leading slash and any escaping themselves.
        Uri.Builder builder = new Uri.Builder()
                .scheme(getScheme())
                .authority("appclient")
                .encodedPath(paddingPath + path);
        // Entries whose key is empty are skipped and null values are sent as empty strings, so a
        // map of id to null yields the query id=.
        if (!CollectionUtils3.isMapEmpty(parameters)) {
            for (Map.Entry<String, String> entry : parameters.entrySet()) {
                if (StringUtils5.isNotEmpty(entry.getKey())) {
                    if (entry.getValue() == null) {
                        builder.appendQueryParameter(entry.getKey(), "");
                    } else {
                        builder.appendQueryParameter(entry.getKey(), entry.getValue());
                    }
                }
            }
        }
        return builder.build();
    }

    /**
     * 判断host是否为"appclient".
     *
     * @param host 比如{@code "appclient"}
     * @return host为appclient时返回true
     */
    public static boolean isAppClientHost(String host) {
        return "appclient".equalsIgnoreCase(host);
    }

    /**
     * @param type 仅支持"page"和"action"
     * @return 是否合法的类型.
     */
    public static boolean isValidResourceType(String type) {
        return "page".equalsIgnoreCase(type)
                || "action".equalsIgnoreCase(type);
    }

    public static boolean isValidScheme(String scheme) {
        return RouterUris.scheme.equalsIgnoreCase(scheme);
    }

    /**
     * 从原始路由path里提取group(aka module).比如路由path为{@code "/order/requestRefund"}，则返回值为{@code "order"}.
     *
     * @param routerPath 原始路由path
     * @return 提取出来的group
     */
    public static String extractDefaultGroup(String routerPath) {
        // An empty path, or one without the leading slash, throws out of this method; failures
        // inside the try below are logged and give null instead.
        if (TextUtils.isEmpty(routerPath) || !routerPath.startsWith("/")) {
            throw new HandlerException(
                    "ARouter::Extract the default group failed, the path must be start with '/' and contain more than 2 '/'!");
        }
        try {
            // indexOf finds the second slash: for /order/requestRefund it is 6, giving
            // substring(1, 6), which is order. With no second slash indexOf is -1 and substring
            // throws, so the result is null.
            String defaultGroup = routerPath.substring(1, routerPath.indexOf("/", 1));

            // An empty group, as in //x, throws here and is caught below, so the caller gets null
            // rather than the exception.
            if (TextUtils.isEmpty(defaultGroup)) {
                throw new HandlerException(
                        "ARouter::Extract the default group failed! There's nothing between 2 '/'!");
            } else {
                return defaultGroup;
            }
        } catch (Exception e) {
            AssertUtil.e(e);
            return null;
        }
    }

    /**
     * @param uri
     * @return 能解析成合法Uri时返回true.
     */
    public static boolean isValidModuleUri(@Nullable String uri) {
        if (StringUtils5.isEmpty(uri)) {
            return false;
        }
        Uri u = null;
        try {
            u = Uri.parse(uri);
        } catch (Throwable e) {
            Logger4.logError(TAG, "isValidUri...", e);
        }
        return u != null && isValidUri(u);
    }

    /**
     * 按照'/' 分割path.
     * <p>
     * 无法分割时，返回空数组（长度为0）.
     * <p>
     * 比如
     * <ul>
     * <li>'/' => new String[]{}</li>
     * <li>'/page/'=> new String[]{"page"}</li>
     * <li>'/action'=> new String[]{"action"}</li>
     * <li>'/order/requestRefund' => new String[]{"order","requestRefund"}</li>
     * <li>'/page/order/orderDetail' =>  new String[]{"page","order","orderDetail"}</li>
     * <ul/>
     *
     * @param path 原始路由path
     * @return 分割结果
     */
    public static String[] splitPath(String path) {
        if (android.text.TextUtils.isEmpty(path)) {
            return new String[0];
        }
        // Drops the first character, taken to be the leading slash, without checking it.
        path = path.substring(1);
        if (android.text.TextUtils.isEmpty(path)) {
            return new String[0];
        }
        // String.split drops trailing empty strings, which is why /page/ gives one segment; a
        // doubled slash inside still leaves an empty segment, so //x gives an empty string and
        // then x.
        return path.split("/");
    }

}

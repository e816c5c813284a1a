/*
 * Intercepts router navigation to the five web-page paths and, when the page's url maps to a
 * native route, opens that route instead of the web page. Other paths, requests flagged
 * degrade_to_http and urls with no native mapping all continue unchanged. A url whose mapping is
 * itself one of the web paths also continues unchanged.
 */
package com.calteno.unified.web;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.calteno.open.framework.router.Http2RouterManager;

import unnamed.Logger4;
import unnamed.StringUtils5;

/**
 * 如果是http 链接 走http路由，打开H5
 * 如果是内链 转换成内链地址打开，不展示H5
 */
@Interceptor(name = "Http2RouterInterceptor", priority = 1)
public class Http2RouterInterceptor implements IInterceptor {
    public static final String TAG = Http2RouterInterceptor.class.getSimpleName();

    /**
     * Returns null when there are no extras or no "url" entry.
     */
    @Nullable
    public static String getUrl(@NonNull Postcard postcard) {
        Bundle extras = postcard.getExtras();
        return extras == null ? null : extras.getString("url");
    }

    public static boolean isBizWebPath(@NonNull String path) {
        return "/biz/web".equals(path);
    }

    public static boolean isDetailPath(@NonNull String path) {
        return "/feeds/detail".equals(path)
                || "/topic/detail".equals(path)
                || "/topic/module_detail".equals(path);
    }

    public static boolean isUnifiedWebPath(@NonNull String path) {
        return "/unified/web".equals(path);
    }

    /**
     * True for three detail paths, /biz/web and /unified/web; an empty path is never a web route.
     */
    public static boolean isHttpWebRoute(@NonNull Postcard postcard) {
        String path = postcard.getPath();

        if (StringUtils5.isEmpty(path)) {
            return false;
        }

        return isDetailPath(path) || isBizWebPath(path) || isUnifiedWebPath(path);
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        Logger4.info(TAG, "path = " + postcard.getPath());

        if (!isHttpWebRoute(postcard)) {
            callback.onContinue(postcard);
            return;
        }

        Bundle extras = postcard.getExtras();
        boolean degradeToHttp = extras != null && extras.getBoolean("degrade_to_http");

        if (degradeToHttp) {
            callback.onContinue(postcard);
            return;
        }

        String url = getUrl(postcard);
        Postcard newPostcard = Http2RouterManager.getInstance().route(url);

        // Suppose a /biz/web card carries a url that maps to a path outside the five web paths.
        // The new card is navigated to and the original is interrupted. If the url maps to
        // /feeds/detail instead, the original web route goes ahead, because that detail path
        // counts as a web route.
        if (newPostcard == null || isHttpWebRoute(newPostcard)) {
            callback.onContinue(postcard);
        } else {
            newPostcard.navigation();
            callback.onInterrupt(new Exception("http可以转为内链，所以中断这次路由跳转,http链接是：" + url + "新路由地址是：" + newPostcard.getPath()));
        }
    }

    /**
     * Nothing to set up; process reads everything it needs from each postcard.
     */
    @Override
    public void init(Context context) {

    }
}

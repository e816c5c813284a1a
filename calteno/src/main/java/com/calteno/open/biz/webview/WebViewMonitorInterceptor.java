/*
 * Intercepts ARouter navigations at priority 2, and for five detail and web page paths prepares
 * the postcard and records the entry click. When the remote flag enable_simulator_adapter_model is
 * off, a URL with isvr=1 gets drag-slide disabled. Any stat carried in the extras, together with a
 * fresh UUID, is then passed to the IWebPageMonitor service. Each return path calls onContinue, so
 * navigation goes on whether or not monitoring succeeded.
 */
package com.calteno.open.biz.webview;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.calteno.open.feeds.detail.stat.FeedsDetailStat;
import com.calteno.open.foundation.utils.net.URLUtil;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.web.IWebPageMonitor;

import java.util.UUID;

import unnamed.AguaManagerImpl;
import unnamed.FeedsDetailStatParser;
import unnamed.Logger;
import unnamed.StringUtils;

/**
 * @description: 页面点击, 从router跳转的信息存储
 */
@Interceptor(name = WebViewMonitorInterceptor.INTERCEPTOR_NAME, priority = 2)
public class WebViewMonitorInterceptor implements IInterceptor {

    public static final String INTERCEPTOR_NAME = "WebViewMonitorInterceptor";

    @Nullable
    public static String getUrlFromPostcard(@NonNull Postcard postcard) {
        Bundle bundle = postcard.getExtras();
        return bundle == null ? null : bundle.getString("url");
    }

    /**
     * Example: a url extra ending in ?isvr=1 adds enable_drag_slide=false to the postcard, while
     * isvr=0, a missing parameter or an empty URL leaves it unchanged.
     */
    public final void disableDragSlideForVr(@NonNull Postcard postcard) {
        String url = getUrlFromPostcard(postcard);
        if (StringUtils.isEmpty(url)) {
            return;
        }
        String isVr = URLUtil.getParam(url, "isvr");
        if ("1".equals(isVr)) {
            postcard.withBoolean("enable_drag_slide", false);
        }
    }

    public final boolean isMonitoredPath(String path) {
        return "/feeds/detail".equals(path)
                || "/topic/detail".equals(path)
                || "/topic/module_detail".equals(path)
                || "/biz/web".equals(path)
                || "/unified/web".equals(path);
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        Logger.d(INTERCEPTOR_NAME, "path = " + postcard.getPath());
        if (!isMonitoredPath(postcard.getPath())) {
            callback.onContinue(postcard);
            return;
        }

        Bundle bundle = postcard.getExtras();

        if (bundle == null) {
            callback.onContinue(postcard);
            return;
        }

        // The VR drag-slide rule runs only when this common_config flag reads false, with
        // Boolean.FALSE passed as its fallback.
        if (!AguaManagerImpl.getInstance().getDictValue("common_config", "enable_simulator_adapter_model", Boolean.FALSE).booleanValue()) {
            disableDragSlideForVr(postcard);
        }

        // Errors from stat parsing or monitor reporting are logged and swallowed, so the
        // navigation still continues below.
        try {
            String url = bundle.getString("url");
            // These defaults reach the monitor when the extras carry no FeedsDetailStat.
            int source = -1;
            int contentType = -1;
            String cid = "";

            FeedsDetailStat stat = FeedsDetailStatParser.getStatFromBundle(bundle);
            if (stat != null) {
                source = stat.getSource();
                cid = stat.getContentId();
                contentType = stat.getContentType();
                Logger.d(INTERCEPTOR_NAME, "source = " + source + ",contentId = " + cid + ",contentType = " + contentType);
            }
            IWebPageMonitor webPageMonitor = ServiceManager.instance.getService(IWebPageMonitor.class);
            if (webPageMonitor != null && StringUtils.isNotEmpty(url)) {
                // The same random key is put into the extras as uniqueId and given to
                // onEntryClick, so the opened page can match its monitor record; it is only added
                // when a monitor exists and the URL is non-empty.
                String uniqueKey = UUID.randomUUID().toString();
                postcard.withString("uniqueId", uniqueKey);
                webPageMonitor.onEntryClick(uniqueKey, url, source, cid, contentType);
            }

        } catch (Throwable throwable) {
            Logger.e(
                    INTERCEPTOR_NAME,
                    Log.getStackTraceString(throwable)
            );
        }
        callback.onContinue(postcard);
    }

    @Override
    public void init(Context context) {
    }

}

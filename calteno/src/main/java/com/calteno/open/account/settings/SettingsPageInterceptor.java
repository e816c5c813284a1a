/*
 * Route interceptor that compares each navigation against the synced settings-page list and tells
 * ConfigSyncManager to watch a matching page. Entries starting with "http" match only routes to
 * "/unified/web" or "/biz/web" whose "url" extra equals the entry. Other entries must equal the
 * route path. All comparisons ignore case. Nothing happens before the manager is initialized, and
 * the route continues whether or not anything matched.
 */
package com.calteno.open.account.settings;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

import unnamed.ConfigSyncManager;
import unnamed.SettingsConfig;

/**
 * 拦截设置页路由,交给配置同步管理器监听
 */
@Interceptor(name = "SettingsPageInterceptor", priority = 6)
public class SettingsPageInterceptor implements IInterceptor {

    /**
     * Reads the "url" string extra; returns null when the postcard has no extras bundle or no such
     * key.
     */
    @Nullable
    public static String extractUrl(@NonNull Postcard postcard) {
        Bundle bundle = postcard.getExtras();
        return bundle == null ? null : bundle.getString("url");
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        if (ConfigSyncManager.getInstance().isInitialized()) {
            String path = postcard.getPath();
            String url = extractUrl(postcard);
            SettingsConfig settings = ConfigSyncManager.getInstance().getSettings();
            if (settings != null && settings.setting_page_url != null) {
                for (String pageUrl : settings.setting_page_url.values()) {
                    // The "http" prefix check also catches "https" entries, which are treated as
                    // web pages.
                    if (pageUrl.startsWith("http")) {
                        if (path.equalsIgnoreCase("/unified/web") || path.equalsIgnoreCase("/biz/web")) {
                            // When the route carries no "url" extra, url is null and
                            // equalsIgnoreCase returns false, so no web entry can match.
                            if (pageUrl.equalsIgnoreCase(url)) {
                                ConfigSyncManager.getInstance().watchH5SettingPage(url);
                                // Stop at the first match so the page is watched only once per
                                // navigation.
                                break;
                            }
                        }
                    } else {
                        if (pageUrl.equalsIgnoreCase(path)) {
                            // The destination class is passed along with the path so the manager
                            // knows which native screen is opening.
                            ConfigSyncManager.getInstance().watchNativeSettingPage(path, postcard.getDestination());
                            break;
                        }
                    }
                }
            }
        }

        // Runs outside the checks above, so this interceptor never blocks or diverts a route.
        callback.onContinue(postcard);
    }

    @Override
    public void init(Context context) {
    }

}

/*
 * A process-wide service through which an auth request reaches the plugin registered under a key.
 * The plugin map and the current key come from the shared base service.
 */
package com.calteno.open.authshareframework.auth;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.authshareframework.BaseSocialFrameworkService;
import com.calteno.open.authshareframework.auth.plugin.IAuthListener;
import com.calteno.open.authshareframework.auth.plugin.IAuthPlugin;

/**
 * 第三方应用授权框架 服务层实例
 */

public class AuthFrameworkService extends BaseSocialFrameworkService<IAuthPlugin> implements IAuthFramework {

    private static volatile AuthFrameworkService instance;

    private AuthFrameworkService() {
    }

    public static AuthFrameworkService getInstance() {
        // Double-checked locking on the volatile field creates the instance once, even when
        // several threads call this at the same time.
        if (instance == null) {
            synchronized (AuthFrameworkService.class) {
                if (instance == null) {
                    instance = new AuthFrameworkService();
                }
            }
        }
        return instance;
    }

    @Override
    public void authorize(@NonNull Activity activity, @NonNull String pluginKey, @Nullable IAuthListener listener) {
        synchronized (mPluginMap) {
            //当前选中的注册的应用
            IAuthPlugin authPlugin = mPluginMap.get(pluginKey);
            // The key is recorded before the lookup result is checked. An unknown key still
            // becomes current, but no plugin is called and the listener gets no result.
            mCurrentPluginKey = pluginKey;

            //调用相应的第三方authorize方法
            if (authPlugin != null) {
                authPlugin.authorize(activity, listener);
            }
        }
    }
}

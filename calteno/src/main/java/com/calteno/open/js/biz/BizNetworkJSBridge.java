/*
 * Reports the device's connection to a page as a status code. reportNetworkStatus checks
 * connectivity, then fast Wi-Fi, then a non-Wi-Fi network, and sends the first match as {"status":
 * n}.
 */
package com.calteno.open.js.biz;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.js.pojo.Result;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

import unnamed.BaseJsPlugin;
import unnamed.NetworkUtils;

public class BizNetworkJSBridge extends BaseJsPlugin {
    /**
     * Codes sent to the page; source retention means only the plain numbers exist at runtime.
     */
    @IntDef({NetworkStatus.unknown, NetworkStatus.wifi
            , NetworkStatus.mobile, NetworkStatus.disconnect})
    @Retention(RetentionPolicy.SOURCE)
    public @interface NetworkStatus {
        int unknown = 0;
        int wifi = 1;
        int mobile = 2;
        int disconnect = 3;
    }

    public final void reportNetworkStatus(@NonNull PluginContext context) {
        // The checks run in order, so a disconnect wins. A connected network that passes neither
        // later check stays 0, unknown.
        int status = NetworkStatus.unknown;
        if (!unnamed.NetworkStatus.isNetworkConnected()) {
            status = NetworkStatus.disconnect;
        } else if (unnamed.NetworkStatus.isWifiFast()) {
            status = NetworkStatus.wifi;
        } else if (unnamed.NetworkStatus.isNonWifiNetwork()) {
            status = NetworkStatus.mobile;
        }

        Map<String, Object> content = new HashMap<>(2);
        content.put("status", status);

        context.success(Result.success(content).toJSONObject());
    }

    @Override
    public boolean execute(@NonNull String action, @NonNull PluginContext context) {
        // Case-insensitive match on the action name.
        if ("getNetworkStatus".equalsIgnoreCase(action)) {
            reportNetworkStatus(context);
            return true;
        }
        return super.execute(action, context);
    }

    @Override
    public @NonNull
    String jsClassName() {
        return "TOCNetworkJSBridge";
    }
}

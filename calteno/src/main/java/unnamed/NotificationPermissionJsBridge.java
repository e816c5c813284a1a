/*
 * Lets web pages ask, through a JS class named TOCPermissionJSBridge, whether notification
 * permission is enabled. The action name is matched case-insensitively, and other actions go to
 * the base plugin.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.js.pojo.Result;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.permission.IPermissionService;

import java.util.Collections;

public class NotificationPermissionJsBridge extends BaseJsPlugin {

    public final void checkNotificationPermission(@NonNull PluginContext pluginContext) {
        IPermissionService permissionService = ServiceManager.INSTANCE.getService(IPermissionService.class);
        // If the permission service cannot be found, the page gets a service-missing failure and
        // no success result.
        if (permissionService == null) {
            pluginContext.fail(Result.serviceNotExistFailure("IPermissionService not exist!!!")
                .toJSONObject());
            return;
        }

        boolean enable = permissionService.isPermissionEnabled(pluginContext.getContext(), "notification");

        // The success payload is a single-entry map, for example {"enable": true}.
        pluginContext.success(Result.success(Collections.singletonMap("enable", enable))
            .toJSONObject());
    }

    @Override
    public boolean execute(@NonNull String action, @NonNull PluginContext pluginContext) {
        if ("getNotificationPermissionStatus".equalsIgnoreCase(action)) {
            checkNotificationPermission(pluginContext);
            // True is returned only for this action. Every other action returns whatever the base
            // plugin decides.
            return true;
        }
        return super.execute(action, pluginContext);
    }

    @NonNull
    @Override
    public String jsClassName() {
        return "TOCPermissionJSBridge";
    }
}

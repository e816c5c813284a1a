/*
 * Opens the photo browser page when the page script asks for it.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.framework.router.CRouter;
import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.js.pojo.Result;

/**
 * 图片浏览JS桥
 */
@Deprecated
public class PhotoBrowserJsBridge extends BaseJsPlugin {

    public static final String TAG = "ri2";

    @Override
    public boolean execute(String action, PluginContext pluginContext) {
        Logger4.log(TAG, "execute-method:" + action);
        if ("openPhotoBrowser".equalsIgnoreCase(action)) {
            // The string from getPageUrl is forwarded unchanged as the jsonContent extra, and
            // success is reported right after navigation is requested.
            String jsonContent = pluginContext.getPageUrl();
            CRouter.postcardForPath("/photo/browser_page")
                    .withString("jsonContent", jsonContent)
                    .navigation();
            pluginContext.success(Result.success().toJSONObject());
            return true;
        }
        // Other actions return false without reaching the base plugin.
        return false;
    }

    @NonNull
    @Override
    public String jsClassName() {
        return "TOCPhotoJSBridge";
    }
}

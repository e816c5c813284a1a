/*
 * Serves a showVideo action to web pages; any other method returns false, leaving it unhandled
 * here. The context's page URL string is parsed as a fastjson object, and each entry is copied as
 * a string extra onto a router postcard for the tiny video page. Navigation then starts and
 * success is reported.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.js.pojo.Result;

import java.util.Map;
import java.util.Set;

public class TinyVideoJsBridge extends BaseJsPlugin {
    private static final String TAG = "xi2";
    public static final String NAME = "TOCTinyVideoJSBridge";
    public static final String METHOD_SHOW_VIDEO = "showVideo";
    public static final String METHOD_GET_ARTICLE = "getArticle";

    @Override
    public boolean execute(String method, PluginContext context) {
        Logger4.info(TAG, "execute-method:" + method + ",jsParams = " + context.getPageUrl());
        if (METHOD_SHOW_VIDEO.equalsIgnoreCase(method)) {
            Postcard postcard = CRouter.postcardForPath("/tinyvideo/video_page");
            JSONObject params = JSON.parseObject(context.getPageUrl());
            // A null parse result gets an illegal-argument failure, but the method still returns
            // true because showVideo was recognized.
            if (null == params) {
                context.fail(Result.illegalArgumentFailure(context.getPageUrl()).toJSONObject());
                return true;
            } else {
                Set<Map.Entry<String, Object>> actions = params.entrySet();
                for (Map.Entry<String, Object> item : actions) {
                    String key = item.getKey();
                    // String.valueOf turns a null value into "null" and any other value into its
                    // toString text. Entries whose key is empty are not copied.
                    String value = String.valueOf(item.getValue());
                    if (StringUtils5.isNotEmpty(key)) {
                        postcard.withString(key, value);
                    }
                }
                postcard.navigation();
                context.success(Result.success().toJSONObject());
            }
            return true;
        }
        return false;
    }

    @NonNull
    @Override
    public String jsClassName() {
        return NAME;
    }
}

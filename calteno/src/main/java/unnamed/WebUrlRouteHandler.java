/*
 * Turns a String http or https URL into an ARouter Postcard. The mapping from Http2RouterManager
 * is tried first; when it has none, the URL is sent to the "/biz/web" route with degrade_to_http
 * set to true. Input that is not a String leaves url null, and null is returned whenever the
 * scheme checks fail.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calteno.open.foundation.utils.net.URLUtil;
import com.calteno.open.framework.router.Http2RouterManager;
import com.calteno.open.framework.router.handler.IRouterHandler;

public class WebUrlRouteHandler implements IRouterHandler {
    @Nullable
    @Override
    public Postcard handle(@NonNull Object o) {
        Postcard postcard = null;

        String url = null;
        if(o instanceof String) {
            url = (String) o;
        }
        if(URLUtil.isHttps(url) || URLUtil.isHttp(url)){
            postcard = Http2RouterManager.getInstance().route(url);
            if (postcard == null) {
                postcard = ARouter.getInstance().build("/biz/web")
                        .withBoolean("degrade_to_http", true)
                        .withString("url", url);
            }
        }

        return postcard;
    }
}

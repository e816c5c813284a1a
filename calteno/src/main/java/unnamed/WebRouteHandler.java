/*
 * Router handler that turns a String or Uri action into a navigation Postcard through RouterUris,
 * returning null when no module URI can be extracted.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.calteno.open.framework.router.handler.IRouterHandler;

public class WebRouteHandler implements IRouterHandler {

    @Nullable
    @Override
    public Postcard handle(@NonNull Object action) {
        Uri uri = null;
        // Any other action type leaves uri null before extraction.
        if (action instanceof String) {
            uri = Uri.parse(String.valueOf(action));
        } else if (action instanceof Uri) {
            uri = (Uri) action;
        }

        uri = RouterUris.extractModuleUri(uri);
        if (uri != null) {
            return RouterUris.buildPostcard(uri);
        } else {
            return null;
        }
    }
}

/*
 * Thin static wrappers around the WebView CookieManager singleton: one stores a cookie for a URL
 * after turning on cookie acceptance, one reads the cookie string back, and one creates the
 * CookieSyncManager instance for a context.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

public class CookieHelper {

    /**
     * 向webView设置Cookie
     */
    public static void setCookie2(String url, String cookie) {
        // An empty or null URL, or a null cookie, makes the call do nothing; an empty cookie
        // string is still passed on.
        if (!TextUtils.isEmpty(url) && cookie != null) {
            //确保允许接受Cookie
            if (!CookieManager.getInstance().acceptCookie()) {
                CookieManager.getInstance().setAcceptCookie(true);
            }
            CookieManager.getInstance().setCookie(url, cookie);
        }
    }

    /**
     * 取出WebView的Cookie
     */
    public static String getCookie2(String url) {
        // An empty or null URL returns null without touching CookieManager.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return CookieManager.getInstance().getCookie(url);
    }

    public static void createCookieSync(Context context) {
        CookieSyncManager.createInstance(context);
    }
}

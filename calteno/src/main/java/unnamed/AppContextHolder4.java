/*
 * Keeps one static Context set through setContext and reads strings, colors and assets from it,
 * giving null or 0 rather than failing while none is set.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;

public class AppContextHolder4 {

    public static Context appContext;

    public static void setContext(Context context) {
        AppContextHolder4.appContext = context;
    }

    public static String getString(int resId) {
        return appContext != null ? appContext.getString(resId) : null;
    }

    public static int getColor2(int resId) {
        if (appContext != null && appContext.getResources() != null) {
            return appContext.getResources().getColor(resId);
        }

        // 0 is also a real color value, fully transparent, so callers cannot tell it apart from
        // the no-context case.
        return 0;
    }

    public static AssetManager getAssets() {
        if (appContext != null) {
            return appContext.getAssets();
        }
        return null;
    }
}

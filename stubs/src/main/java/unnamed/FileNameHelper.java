/* Stand-in for OkGo's (com.lzy.okgo) HttpUtils, which no registry serves, under the name program B calls it by. */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class FileNameHelper {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void checkNotNull(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
    }

    public static void runOnUiThread(Runnable runnable) {
        MAIN.post(runnable);
    }
}

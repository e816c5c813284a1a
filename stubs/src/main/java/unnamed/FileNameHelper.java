/* Stand-in for OkGo's (com.lzy.okgo) HttpUtils, which no registry serves, under the name program B calls it by:
 * main-thread post, null check, a download's file name. */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import okhttp3.Response;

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

    /** The file name the answer's Content-Disposition gives, else the last part of the url's path. */
    public static String resolveFileName(Response response, String url) {
        String disposition = response.header("Content-Disposition");
        if (disposition != null) {
            int at = disposition.toLowerCase().indexOf("filename=");
            if (at >= 0) {
                String name = disposition.substring(at + 9).split(";")[0].trim().replace("\"", "");
                if (!name.isEmpty()) {
                    return name;
                }
            }
        }
        String path = url.split("[?#]")[0];
        String name = path.substring(path.lastIndexOf('/') + 1);
        return name.isEmpty() ? "nofilename" : name;
    }
}

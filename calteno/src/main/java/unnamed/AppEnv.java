/*
 * Holds process-wide Android handles as static fields. init stores the application context, which
 * getConnectivityManager and getAppContext rely on. The connectivity manager and the main-thread
 * handler are each created on the first request and reused after that.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

public class AppEnv {
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    public static ConnectivityManager connectivityManager;
    public static Handler mainHandler;

    /**
     * init must have run first, because this reads appContext to fetch the system service.
     */
    public static ConnectivityManager getConnectivityManager() {
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return connectivityManager;
    }

    public static void init(@NonNull final Context context) {
        appContext = context.getApplicationContext();
    }

    @NonNull
    public static Context getAppContext() {
        return appContext;
    }

    @NonNull
    public static Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}

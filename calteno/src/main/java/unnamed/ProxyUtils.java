/*
 * Reads network settings. Before Honeycomb, getHttpProxy uses the system default proxy for an
 * available mobile network; from Honeycomb on, it reads the https.proxyHost and https.proxyPort
 * system properties. It returns null when neither applies. getActiveNetworkType returns the type
 * of the active connected network or -9, and isNetworkAvailable treats any non-negative type as
 * available.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import org.apache.http.HttpHost;

public class ProxyUtils {

    public static HttpHost getHttpProxy(Context context) {
        String proxyHost = null;
        int proxyPort = 0;
        HttpHost proxy = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            NetworkInfo networkInfo = null;
            try {
                // Any exception while getting the service or the network info leaves networkInfo
                // null, which yields a null proxy.
                ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = conMgr.getActiveNetworkInfo();
            } catch (Exception e) {
            }
            if (networkInfo != null) {
                if (networkInfo.isAvailable()) {
                    // Only mobile networks use the default proxy; other network types get null.
                    if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        proxyHost = android.net.Proxy.getDefaultHost();
                        proxyPort = android.net.Proxy.getDefaultPort();
                        if (proxyHost != null) {
                            proxy = new HttpHost(proxyHost, proxyPort);
                        }
                    }
                }
            }
        } else {
            proxyHost = System.getProperty("https.proxyHost");
            String portStr = System.getProperty("https.proxyPort");
            if (!TextUtils.isEmpty(proxyHost)) {
                // If a host is set but the port property is missing or not numeric, null is
                // returned.
                try {
                    // The port is parsed as a decimal int, so "8080" gives port 8080.
                    proxy = new HttpHost(proxyHost, Integer.parseInt(portStr));
                } catch (NumberFormatException e) {
                }
            }
        }
        return proxy;
    }

    public static int getActiveNetworkType(Context context) {
        ConnectivityManager connectivityManager;

        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return -9;
        }

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        // A network that exists but is neither connected nor connecting returns -9, the same as
        // having no network.
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            return networkInfo.getType();
        }

        return -9;
    }

    public static boolean isNetworkAvailable(Context context) {
        // Any negative result, including the -9 sentinel, counts as no network.
        return getActiveNetworkType(context) >= 0;
    }
}

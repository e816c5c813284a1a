/*
 * Supplies Glide with connectivity monitors that never watch the network. It also offers two
 * static checks for devices whose brand contains huawei or honor, the second of which also
 * requires an API level below Android 6.0.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.ConnectivityMonitor;
import com.bumptech.glide.manager.ConnectivityMonitorFactory;

public class HuaweiConnectivityMonitorFactory implements ConnectivityMonitorFactory {

    /**
     * @return true表示是华为或荣耀品牌的机型，否则返回false
     */
    public static boolean isHuaweiDevice() {
        // Lowercasing lets brands such as "HUAWEI" or "Honor" match, and contains also accepts any
        // brand string that has these words inside it.
        String deviceBrand = Build.BRAND.toLowerCase();
        if (deviceBrand.contains("huawei") || deviceBrand.contains("honor")) {
            return true;
        }
        return false;
    }

    /**
     * @return true表示是安卓6.0以下版本的华为机型,否则返回false
     */
    public static boolean isLegacyHuaweiDevice() {
        if (isHuaweiDevice()) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return true;
            }
        }
        return false;
    }

    /**
     * The context and listener are unused, so the listener is never told of connectivity changes,
     * and the brand checks above are not consulted here.
     */
    @NonNull
    @Override
    public ConnectivityMonitor build(@NonNull Context context, @NonNull ConnectivityMonitor.ConnectivityListener listener) {

        // 始终返回不监听网络连接的空实现
        return new ConnectivityMonitor() {
            @Override
            public void onStart() {
                //nothing
            }

            @Override
            public void onStop() {
                //nothing
            }

            @Override
            public void onDestroy() {
                // nothing
            }
        };
    }
}

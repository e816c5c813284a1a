package unnamed;

import com.calteno.open.authshareframework.util.SocialFrameworkUtil;

/** Tells whether an app is installed on this device, judged from the application context. */
public class PackageInstallChecker {
    public static boolean isInstalled(String packageName) {
        return SocialFrameworkUtil.isAppInstalled(AppContextHolder3.getApplication(), packageName);
    }
}

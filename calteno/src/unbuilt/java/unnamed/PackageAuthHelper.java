/*
 * Builds package-auth entries and leaves the pass or fail decision to PackageAuthChecker.check.
 * verifyPackage makes a single entry from the app's own package name and the given signature.
 * verifyPackages turns each config in the map into its own entry.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PackageAuthHelper {
    /**
     * 验证 android 渠道包 - 单个
     * @param context 上下文 Application.getApplicationContext
     * @param signature 签名
     * @return true: pass, false: failed
     */
    public static boolean verifyPackage(Context context, String signature) {
        List<PackageAuthEntry> authEntryList = new ArrayList<>();
        authEntryList.add(new PackageAuthEntry(context.getPackageName(), signature));
        return PackageAuthChecker.check(context, authEntryList);
    }

    /**
     * 验证android 渠道包 - 多个
     * @param context 上下文 Application.getApplicationContext
     * @param appIdSignatureMap 外部配置的验签参数
     * @return true: pass, false: failed
     */
    public static boolean verifyPackages(Context context, Map<String, List<PackageAuthConfig>> appIdSignatureMap) {
        // A null map fails without calling the checker, but an empty map still calls check with an
        // empty list.
        if (appIdSignatureMap == null) {
            return false;
        }
        String appIdLocal = context.getPackageName();
        List<PackageAuthEntry> authEntryList = new ArrayList<>();
        for (String pkgKey : appIdSignatureMap.keySet()) {
            List<PackageAuthConfig> appSignList = appIdSignatureMap.get(pkgKey);
            if (appSignList != null) {
                for (PackageAuthConfig item : appSignList) {
                    // The entry holds, in order, the config's package name, the local package
                    // name, its signature and app key, the map key, null, its version and its
                    // extra.
                    authEntryList.add(new PackageAuthEntry(
                            item.getPackageName(),
                            appIdLocal,
                            item.getSignature(),
                            item.getAppKey(),
                            pkgKey,
                            null,
                            item.getVersion(),
                            item.getExtra()
                    ));
                }
            } else {
                // A key mapped to null still adds an entry of the local package name and that key,
                // while an empty list adds none.
                authEntryList.add(new PackageAuthEntry(appIdLocal, pkgKey));
            }
        }
        return PackageAuthChecker.check(context, authEntryList);
    }
}

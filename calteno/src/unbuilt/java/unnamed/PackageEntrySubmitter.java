/*
 * Builds a single PackageAuthEntry for the running app's package and passes it, in a one-element
 * list, to PackageAuthChecker.verify, returning that result.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PackageEntrySubmitter {

    /**
     * Submit 官方包名信息
     *
     * @param context         上下文
     * @param officialSigCode 官方签名信息
     * @return result of {@link PackageAuthChecker#verify}
     */
    public static boolean submitEntry(Context context, String officialSigCode, PackageAuthConfig packageAuthConfig) {
        List<PackageAuthEntry> list = new ArrayList<>();
        final String name = context.getPackageName();

        PackageAuthEntry entry;
        // Without a config, only the package name and the official signature code are used. With
        // one, the config supplies name, signature, version name, extra and type, the context
        // package name is still passed second, and the sixth argument is null.
        if (packageAuthConfig == null) {
            entry = new PackageAuthEntry(name, officialSigCode);
        } else {
            entry = new PackageAuthEntry(packageAuthConfig.getName(),
                    name, packageAuthConfig.getSignature(), packageAuthConfig.getVersionName(), officialSigCode, null, packageAuthConfig.getExtra(), packageAuthConfig.getType());
        }

        list.add(entry);
        return PackageAuthChecker.verify(context, list);
    }
}

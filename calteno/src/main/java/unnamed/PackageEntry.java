/*
 * Pairs a name with an Android PackageInfo; both fields are final and set once in the constructor.
 */
package unnamed;

import android.content.pm.PackageInfo;

public class PackageEntry {
    public final String name;
    public final PackageInfo packageInfo;

    public PackageEntry(String name, PackageInfo packageInfo) {
        this.name = name;
        this.packageInfo = packageInfo;
    }
}

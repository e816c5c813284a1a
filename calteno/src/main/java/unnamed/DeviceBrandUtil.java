/*
 * Identifies the device maker from Build.BRAND, and for Meizu also from one system property,
 * comparing every brand without regard to case.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public final class DeviceBrandUtil {
    /**
     * Each method reads this field first. When AndroidInstantRuntime.support accepts it, the
     * method returns the value from ipc$dispatch instead of running its own check.
     */
    private static transient IpChange $ipChange;

    //region isHuaweiOrHonor
    public static boolean isHuaweiOrHonor() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5766")) {
            return (Boolean) change.ipc$dispatch("5766", new Object[0]);
        }

        String brand = Build.BRAND;
        // Either brand matches. A null BRAND gives false, because equalsIgnoreCase called on a
        // literal returns false for null.
        return "huawei".equalsIgnoreCase(brand) || "honor".equalsIgnoreCase(brand);
    }
    //endregion

    //region isMeizu
    public static boolean isMeizu() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5837")) {
            return (Boolean) change.ipc$dispatch("5837", new Object[0]);
        }

        // A non-empty "ro.meizu.product.model" property decides the answer before the brand is
        // checked, so a device reporting another brand string still counts.
        if (!TextUtils.isEmpty(SystemPropertiesReader.getProperty("ro.meizu.product.model"))) {
            return true;
        }
        String brand = Build.BRAND;
        // Otherwise the brand must equal one of the two literals, ignoring case.
        return "meizu".equalsIgnoreCase(brand) || "22c4185e".equalsIgnoreCase(brand);
    }
    //endregion

    //region isOppo
    public static boolean isOppo() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5913")) {
            return (Boolean) change.ipc$dispatch("5913", new Object[0]);
        }

        // "OPPO" and "oppo" both match; any other value, including a null brand, does not.
        return "oppo".equalsIgnoreCase(Build.BRAND);
    }
    //endregion

    public static boolean isVivo() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5979")) {
            return (Boolean) change.ipc$dispatch("5979", new Object[0]);
        }

        // The same case-insensitive single-literal comparison as isOppo.
        return "vivo".equalsIgnoreCase(Build.BRAND);
    }
}

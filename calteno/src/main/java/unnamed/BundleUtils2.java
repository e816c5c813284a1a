/*
 * Reads the "uniqueId" string from a Bundle and returns null for a null Bundle. A missing key also
 * gives null through Bundle.getString. The IpChange dispatcher can take over the call.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class BundleUtils2 {
    private static transient IpChange $ipChange;

    @Nullable
    public static String getUniqueId(Bundle bundle) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7068")) {
            return (String) change.ipc$dispatch("7068", new Object[]{bundle});
        }
        return bundle == null ? null : bundle.getString("uniqueId");
    }
}

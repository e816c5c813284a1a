/*
 * Reads the current skin name from the app's private "meta-data" shared preferences through one
 * shared instance. The preferences and an editor are opened once when the class loads, from the
 * app context holder, so that context must be ready before this class is first used.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SkinConfig {
    private static transient IpChange $ipChange;

    @NotNull
    public final static SkinConfig instance = new SkinConfig();

    public static SharedPreferences prefs = AppContextHolder2.instance.getContext()
            .getSharedPreferences("meta-data", Context.MODE_PRIVATE);
    public static SharedPreferences.Editor prefsEditor = prefs != null ? prefs.edit() : null;

    private SkinConfig() {}

    @Nullable
    public final String getSkinName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27191")) {
            return (String)ipChange.ipc$dispatch("27191", new Object[]{this});
        }
        NullChecks.requireNonNull(prefs);
        // Returns an empty string when no skin name is stored.
        return prefs.getString("skin-name", "");
    }

}

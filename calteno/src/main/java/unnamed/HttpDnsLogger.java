/*
 * Static logging helpers under the HttpDnsLog tag, controlled by two switches: the public static
 * debugEnabled flag, which is false until set, and NetworkContext's isEnabled. Debug and tagged
 * messages reach HttpDnsLogger2 only when debugEnabled is set. Errors also go to Android's Log.e
 * when the network context is enabled.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.RestrictTo;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

@RestrictTo({RestrictTo.Scope.LIBRARY})
public class HttpDnsLogger {
    private static transient /* synthetic */ IpChange $ipChange;
    // All three methods share this flag and read it on each call, so toggling it takes effect on
    // the next message.
    public static boolean debugEnabled;

    public static void logDebug(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17382")) {
            ipChange.ipc$dispatch("17382", new Object[]{str});
            return;
        }
        NetworkContext.getInstance().isEnabled();
        if (debugEnabled) {
            HttpDnsLogger2.log("HttpDnsLog", str);
        }
    }

    public static void logError(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17380")) {
            ipChange.ipc$dispatch("17380", new Object[]{str});
            return;
        }
        NetworkContext networkContext = NetworkContext.getInstance();
        boolean isEnabled = networkContext.isEnabled();
        if (isEnabled) {
            // This does not depend on debugEnabled. With both switches on, an error is written
            // twice: once here and once under the error tag.
            Log.e("HttpDnsLog", str);
        }
        if (debugEnabled) {
            HttpDnsLogger2.log("error", str);
        }
    }

    public static void logTagged(String str, String str2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17390")) {
            ipChange.ipc$dispatch("17390", new Object[]{str, str2});
            return;
        }
        NetworkContext.getInstance().isEnabled();
        if (debugEnabled) {
            HttpDnsLogger2.log(str, str2);
        }
    }
}

/*
 * Forwards HTTP DNS log lines to the cached ITraceLog instance under the fixed category "HTTPDNS".
 */
package unnamed;

import androidx.annotation.RestrictTo;

import com.calteno.httpdns.trace.plugin.ITraceLog;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class HttpDnsLogger2 {

    public static void log(String tag, String msg) {
        InstanceCache.getInstance(ITraceLog.class).trace("HTTPDNS", tag, msg);
    }

}

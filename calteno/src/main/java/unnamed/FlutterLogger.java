/*
 * Formats Flutter log text and writes it to both the remote logger and Logger4 under a module
 * name. log uses a fixed module, logMessages joins its parts first, and logModule does the
 * formatting and output.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.log.RemoteLogger;

public class FlutterLogger {
    private static transient /* synthetic */ IpChange $ipChange;

    public FlutterLogger() {
    }

    public static void log(String tag, String log) {
        // If the instant runtime reports support for this key, the arguments go to $ipChange and
        // the body below is skipped; every method here opens this way.
        if (AndroidInstantRuntime.support($ipChange, "11338")) {
            $ipChange.ipc$dispatch("11338", new Object[]{tag, log});
            return;
        }
        logModule("flutter_module", tag, log);
    }

    public static void logModule(String module, String tag, String content) {
        if (AndroidInstantRuntime.support($ipChange, "11346")) {
            $ipChange.ipc$dispatch("11346", new Object[]{module, tag, content});
        } else if (!StringUtils5.isNotEmpty(content) || !StringUtils5.isNotEmpty(module)) {
            // nothing to log without both a module and content
        } else {
            // Newlines become "; " so the entry stays on one line. For example, tag "T" and
            // content "a\nb" give "[T] a; b". A null tag becomes empty.
            String message = content.replace("\n", "; ");
            if (tag == null) {
                tag = "";
            }
            String log = StringUtils5.concat("[", tag, "] ", message);
            RemoteLogger.info(module, tag, log);
            Logger4.log(module, log);
        }
    }

    public static void logMessages(String tag, String... msgs) {
        if (AndroidInstantRuntime.support($ipChange, "11201")) {
            $ipChange.ipc$dispatch("11201", new Object[]{tag, msgs});
            return;
        }
        log(tag, StringUtils5.concat(msgs));
    }
}

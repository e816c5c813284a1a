/*
 * Implements ITraceLog.trace, gated first by the $ipChange hook and then by whether
 * NetworkContext's shared instance reports itself enabled.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.RestrictTo;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.httpdns.trace.plugin.ITraceLog;

/**
 * trace日志实现类
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class TraceLogger2 implements ITraceLog {
    private static transient /* synthetic */ IpChange $ipChange;

    @Override
    public void trace(String module, String event, String content) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "14376")) {
            ipChange.ipc$dispatch("14376", new Object[]{this, module, event, content});
            return;
        }
        // Checked on every call rather than cached, so toggling NetworkContext takes effect from
        // the next event.
        if (!NetworkContext.getInstance().isEnabled()) {
            return;
        }
        if (!TextUtils.isEmpty(content)) {
            String message = event + "-" + content;
        }
    }
}

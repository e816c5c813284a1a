/*
 * Reports one statistics event by two routes. report first hands status and builder to the shared
 * StatRegistry in delegate. It then passes status, with the builder's event name and its string
 * and double parameters, to the IUtStat instance from InstanceCache.
 */
package unnamed;

import androidx.annotation.RestrictTo;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.httpdns.trace.plugin.trace.IUtStat;

/**
 * 数据统计入口
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class StatReporter {
    private static transient IpChange $ipChange;

    public static StatRegistry delegate = new StatRegistry();

    public static void report(String status, EventBuilder builder) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "15846")) {
            change.ipc$dispatch("15846", new Object[]{status, builder});
            return;
        }
        // Each step has its own try, so a failure in register still lets the commit run.
        // Exceptions from either step are dropped and never reach the caller.
        try {
            delegate.register(status, builder);
        } catch (Exception e) {
        }

        try {
            commitUtStat(status, builder);
        } catch (Exception e) {
        }
    }

    public static void commitUtStat(String status, EventBuilder builder) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "15921")) {
            change.ipc$dispatch("15921", new Object[]{status, builder});
            return;
        }
        // Without a builder there is no event data, so nothing is committed; report still passes a
        // null builder to register first.
        if (builder == null) {
            return;
        }
        InstanceCache.getInstance(IUtStat.class).commitStatEvent(status,
                builder.getEventName(),
                builder.getStringParams(),
                builder.getDoubleParams());
    }

}

/*
 * Builds and sends monitoring events: createEventBuilder makes a builder for the apm target's
 * adapter_event with noise tracking switched on, and reportOrientationError adds the fix_scr_ori
 * event name and the error value as dimensions before passing the built event to the monitor
 * tracker.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.adapter.Seer;

/**
 * ApmEventReporter
 */
public class ApmEventReporter {
    private static transient IpChange $ipChange;

    public static MonitorTargetFactory.Builder createEventBuilder() {
        IpChange ipChange = $ipChange;
            // When the instant runtime supports a replacement for this method key, the call goes
            // to it and the body below is skipped; the same guard opens both methods here.
            if (AndroidInstantRuntime.support(ipChange, "34294")) {
                return (MonitorTargetFactory.Builder) ipChange.ipc$dispatch("34294", new Object[0]);
            }
        MonitorTargetFactory.Builder builder = MonitorTargetFactory.create("apm", "adapter_event");
        builder.setNoiseTrack(true);
        return builder;
    }

    /**
     * reportOrientationError
     *
     * @param exception exception
     */
    public static void reportOrientationError(int exception) {
        IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "34301")) {
                ipChange.ipc$dispatch("34301", new Object[]{new Integer(exception)});
                return;
            }
        String eventName = "fix_scr_ori";
        MonitorTargetFactory.Builder builder = ApmEventReporter.createEventBuilder().addDimension("event_name", eventName);
        builder.addDimension("error_ori", String.valueOf(exception));
        Seer.getMonitorTracker().monitor(builder.build());
    }

}

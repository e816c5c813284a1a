/*
 * Sends environment-check results to the Seer monitor tracker as "apm"/"common_event" events with
 * noise tracking on. Every report carries a "check_result" dimension: "hooked", "rooted", or one
 * of the two simulator flags.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.calteno.open.seer.adapter.Seer;

/**
 * 环境检测结果上报（hook、root、模拟器）
 */
public class SimulatorReporter {

    public static final String SIMULATOR_FLAG = "is_simulator";
    public static final String NOT_SIMULATOR_FLAG = "not_simulator";

    public static MonitorTargetFactory.Builder createCheckEventBuilder() {
        MonitorTargetFactory.Builder builder = MonitorTargetFactory.create("apm", "common_event");
        builder.setNoiseTrack(true);
        return builder;
    }

    public static void reportHookDetected() {
        Seer.getMonitorTracker().monitor(createCheckEventBuilder().addDimension("check_result", "hooked").build());
    }

    /**
     * The "info" dimension is added only when StringUtils5 finds info non-empty, so an empty info
     * sends just the check result.
     */
    public static void reportSimulatorCheck(boolean isSimulator, @Nullable String info) {
        MonitorTargetFactory.Builder builder = createCheckEventBuilder()
                .addDimension("check_result", isSimulator ? SIMULATOR_FLAG : NOT_SIMULATOR_FLAG);
        if (!StringUtils5.isEmpty(info)) {
            builder.addDimension("info", info);
        }
        Seer.getMonitorTracker().monitor(builder.build());
    }

    public static void reportRootDetected() {
        Seer.getMonitorTracker().monitor(createCheckEventBuilder().addDimension("check_result", "rooted").build());
    }
}

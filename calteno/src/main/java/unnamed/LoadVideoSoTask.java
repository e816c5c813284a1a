/*
 * Init task that loads the all_in_one native library early, but only when the video_player_config
 * dictionary has enable_load_video_so_ahead set to true.
 */
package unnamed;

import com.alibaba.android.agua.export.AguaEntry;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.initbase.BaseTask;

public class LoadVideoSoTask extends BaseTask {
    private static transient IpChange $ipChange;

    public LoadVideoSoTask() {
        super("inittask_load_video_so", true);
    }

    @Override
    public void runTask() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32124")) {
            ipChange.ipc$dispatch(
                    "32124",
                    new Object[]{this});
            return;
        }
        try {
            // An absent key falls back to Boolean.FALSE, so nothing is loaded by default.
            if (AguaEntry.getInstance().getDictValue("video_player_config", "enable_load_video_so_ahead", Boolean.FALSE)
                    .booleanValue()) {
                TrackerLogger2.info("video", "load_v_so").message("runTask: start load so").commit();
                System.loadLibrary("all_in_one");
            }
        } catch (Throwable e) {
            TrackerLogger2.error("video", "load_v_so").message("load so failed " + e.getMessage()).commit();
        }
    }

}

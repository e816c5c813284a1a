package unnamed;

import com.alibaba.android.rimet.instantfix.InstantPatchUtil;
import com.calteno.open.initbase.BaseTask;
import com.calteno.open.launcher.crash.CrashWrapper;

/**
 * Starts the crash SDK first of all, so that a crash in any later start-up task is caught. Its headers
 * carry the hot-patch version, so the patcher is handed the context before the hot-fix task runs.
 */
public class CrashSdkInitTask extends BaseTask {

    public CrashSdkInitTask() {
        super("inittask_crash_sdk", false);
    }

    @Override
    public void run() {
        InstantPatchUtil.setContext(application);
        CrashWrapper.init(application);
        StartUpUtil.onCrashSdkInitCompleted();
    }
}

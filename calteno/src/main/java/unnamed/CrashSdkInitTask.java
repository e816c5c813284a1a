package unnamed;

import com.calteno.open.initbase.BaseTask;
import com.calteno.open.launcher.crash.CrashWrapper;

/** Starts the crash SDK first of all, so that a crash in any later start-up task is caught. */
public class CrashSdkInitTask extends BaseTask {

    public CrashSdkInitTask() {
        super("inittask_crash_sdk", false);
    }

    @Override
    public void run() {
        CrashWrapper.init(application);
    }
}

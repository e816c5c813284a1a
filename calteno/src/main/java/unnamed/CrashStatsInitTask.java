/*
 * Startup task, registered under the "inittask_report_crash_stats" id, that has CrashWrapper
 * report crash statistics.
 */
package unnamed;

import com.calteno.open.initbase.BaseTask;
import com.calteno.open.launcher.crash.CrashWrapper;

/**
 * crash统计数据上报任务
 */
public class CrashStatsInitTask extends BaseTask {

    public CrashStatsInitTask() {
        super("inittask_report_crash_stats", false);
    }

    @Override
    public void execute() {
        CrashWrapper.reportCrashStats(false);
    }
}

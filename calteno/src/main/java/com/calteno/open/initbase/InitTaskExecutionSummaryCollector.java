package com.calteno.open.initbase;

import androidx.annotation.NonNull;

import com.taobao.android.job.core.DAGStage;

import unnamed.Logger4;

/**
 * Logs what each start-up stage ran ("stage/task:cost ms" entries) and, on report, how many ran.
 */
public class InitTaskExecutionSummaryCollector {
    private static final InitTaskExecutionSummaryCollector INSTANCE = new InitTaskExecutionSummaryCollector();
    private int collected;

    public static InitTaskExecutionSummaryCollector getInstance() {
        return INSTANCE;
    }

    public void collect(DAGStage<String, Boolean> stage) {
        for (String entry : stage.getLog()) {
            String log = stage.getName() + "/" + entry;
            Logger4.log("DAGLauncher", log);
            collected++;
        }
    }

    public void report() {
        Logger4.log("DAGLauncher", "all init tasks finished: " + collected);
    }

    public interface IExecutionLogListener {
        void onTaskLogAppend(@NonNull String log);

        void onAllInitTaskFinished();
    }
}

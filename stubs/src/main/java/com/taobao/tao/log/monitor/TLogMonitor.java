// Stand-in for the TLog SDK's monitor: told of each stage of the log engine.
package com.taobao.tao.log.monitor;

public interface TLogMonitor {
    void stageInfo(String stage, String phase, String info);

    void stageError(String stage, String phase, String error);

    void stageError(String stage, String phase, Throwable throwable);
}

// Stand-in for the TLog SDK's initializer: keeps the monitor the app sets.
package com.taobao.tao.log;

import com.taobao.tao.log.monitor.TLogMonitor;

public class TLogInitializer {
    private static final TLogInitializer INSTANCE = new TLogInitializer();
    public volatile TLogMonitor tLogMonitor;

    public static TLogInitializer getInstance() {
        return INSTANCE;
    }

    public void settLogMonitor(TLogMonitor monitor) {
        tLogMonitor = monitor;
    }
}

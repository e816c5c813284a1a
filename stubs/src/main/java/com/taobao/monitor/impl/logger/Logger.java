// Stand-in for the APM SDK's logger switch.
package com.taobao.monitor.impl.logger;

public class Logger {
    public static volatile boolean debug;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }
}

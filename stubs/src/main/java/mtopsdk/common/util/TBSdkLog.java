// Stand-in for the MTOP gateway SDK's log switches: keeps the level and the adapter the app sets.
package mtopsdk.common.util;

import mtopsdk.common.log.LogAdapter;

public class TBSdkLog {
    public enum LogEnable { VerboseEnable, DebugEnable, InfoEnable, WarnEnable, ErrorEnable, NoneEnable }

    public static volatile LogEnable logEnable = LogEnable.DebugEnable;
    public static volatile LogAdapter logAdapter;
    public static volatile boolean printLog;
    public static volatile boolean tLogEnabled;

    public static void setLogEnable(LogEnable enable) {
        logEnable = enable;
    }

    public static void setLogAdapter(LogAdapter adapter) {
        logAdapter = adapter;
    }

    public static void setPrintLog(boolean print) {
        printLog = print;
    }

    public static void setTLogEnabled(boolean enabled) {
        tLogEnabled = enabled;
    }
}

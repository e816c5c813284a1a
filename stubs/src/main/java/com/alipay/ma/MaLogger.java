/*
 * Stand-in for the Alipay scan engine's log hook (com.alipay.ma, not served by any registry here).
 */
package com.alipay.ma;

public class MaLogger {
    public interface MaEngineLogger {
        void d(String tag, String text);
        void e(String tag, String text);
        void e(String tag, String text, Throwable throwable);
        void i(String tag, String text);
        boolean isDebuggable();
        void v(String tag, String text);
        void w(String tag, String text);
    }

    private static MaEngineLogger logger;

    public static void registerLogger(MaEngineLogger engineLogger) {
        logger = engineLogger;
    }

    public static void unRegisterLogger() {
        logger = null;
    }
}

/*
 * Two static helpers that log under the "speech_base" tag. logDebug writes locally only when
 * AppContextHolder3.isDebug() is true, while logRemote sends on every call.
 */
package unnamed;

import com.calteno.open.foundation.utils.log.RemoteLogger;

/**
 * 主要用来打印和上传日志
 */
public class SpeechLogger {
    /**
     * 本地日志，开发环境
     */
    public static void logDebug(String logKey) {
        if(AppContextHolder3.isDebug()) {
            Logger4.debug("speech_base", logKey);
        }
    }

    /**
     * 远程日志
     */
    public static void logRemote(String logKey) {
        RemoteLogger.debug("speech_base", "speech_base", logKey);
    }
}

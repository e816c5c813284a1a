// Stand-in for the WindVane H5 container's log sink: the container's log lines go to the one that is set.
package android.taobao.windvane.util.log;

public interface ILog {
    enum LogLevelEnum {
        VERBOSE(0), DEBUG(1), INFO(2), WARNING(3), ERROR(4);

        private final int mLogLevel;

        LogLevelEnum(int logLevel) {
            mLogLevel = logLevel;
        }

        public int getLogLevel() {
            return mLogLevel;
        }
    }

    boolean isLogLevelEnabled(int level);

    void d(String tag, String message);

    void d(String tag, String message, Throwable throwable);

    void e(String tag, String message);

    void e(String tag, String message, Throwable throwable);

    void i(String tag, String message);

    void i(String tag, String message, Throwable throwable);

    void v(String tag, String message);

    void v(String tag, String message, Throwable throwable);

    void w(String tag, String message);

    void w(String tag, String message, Throwable throwable);
}

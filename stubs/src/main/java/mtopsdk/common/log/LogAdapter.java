// Stand-in for the MTOP gateway SDK's log adapter: the sink the app hands the SDK's log lines to.
package mtopsdk.common.log;

public interface LogAdapter {
    String getLogLevel();

    void printLog(int level, String tag, String msg, Throwable tr);

    void traceLog(String s, String s1);
}

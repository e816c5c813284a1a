/*
 * Times work bracketed by printed lines: a line starting with '>' opens a window, and the next
 * line starting with '<' closes it. Any window longer than slowThresholdMs is reported to each
 * listener with its opening line, its wall-clock time and its thread CPU time. These are the
 * prefixes Android's Looper uses around each message it dispatches.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Printer;

import java.util.Iterator;
import java.util.Vector;

/**
 * 消息打印监控
 */
public final class MessageTimingPrinter implements Printer {

    /**
     * 慢消息阈值（毫秒）
     */
    public long slowThresholdMs;

    /**
     * 是否正在计时
     */
    public boolean timing = false;

    /**
     * 当前消息
     */
    public String currentMessage = null;

    /**
     * 开始墙钟时间
     */
    public long startRealTime = -1L;

    /**
     * 开始CPU时间
     */
    public long startCpuTime = -1L;

    /**
     * 监听器
     */
    public Vector<com.efs.sdk.pa.a.d> listeners = new Vector<>();

    @Override
    public final void println(String message) {
        // A '>' line records wall-clock and thread CPU start times and keeps the line. A second
        // '>' before any '<' just restarts the window. A null message throws here.
        if (message.startsWith(">")) {
            this.startRealTime = SystemClock.elapsedRealtime();
            this.startCpuTime = SystemClock.currentThreadTimeMillis();
            this.currentMessage = message;
            timing = true;
            Iterator<com.efs.sdk.pa.a.d> it = this.listeners.iterator();
            for (; it.hasNext(); ) {
                it.next();
            }
        } else if (timing && message.startsWith("<")) {
            // A '<' with no open window is ignored. Clearing the flag first means a repeated '<'
            // cannot report the same window twice.
            timing = false;
            long wallDuration = SystemClock.elapsedRealtime() - this.startRealTime;
            // The test is strictly greater: with a 100 ms threshold, a 100 ms message is not
            // reported but a 101 ms one is.
            if (wallDuration > slowThresholdMs) {
                // CPU time is computed only for slow windows, just before the listeners run.
                long cpuDuration = SystemClock.currentThreadTimeMillis() - this.startCpuTime;
                for (com.efs.sdk.pa.a.d listener : this.listeners) {
                    listener.a(this.currentMessage, wallDuration, cpuDuration);
                }
            }
        }
    }



}

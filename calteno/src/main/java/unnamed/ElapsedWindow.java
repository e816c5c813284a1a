/*
 * Keeps one shared timestamp on the elapsed-realtime clock and reports whether it lies within one
 * second of now. Callers store the timestamp with setLastTimestamp and test it with isRecent.
 */
package unnamed;

import android.os.SystemClock;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class ElapsedWindow {

    public static boolean enabled = true;

    private static transient IpChange $ipChange;

    public ElapsedWindow() {
    }

    public static long lastTimestamp = 0;

    public static boolean isRecent(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"15289")) {
            return ((Boolean) ipChange.ipc$dispatch("15289", new Object[0])).booleanValue();
        }
        // The stored value must be in milliseconds from SystemClock.elapsedRealtime. Math.abs also
        // counts a timestamp up to 999 ms ahead of now as recent.
        return Math.abs(SystemClock.elapsedRealtime() - lastTimestamp) < 1000;
    }

    public static void setLastTimestamp(long lastTimestamp22){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"15398")) {
            ipChange.ipc$dispatch("15398", new Object[]{Long.valueOf(lastTimestamp22)});
        } else {
            lastTimestamp = lastTimestamp22;
        }
    }
}

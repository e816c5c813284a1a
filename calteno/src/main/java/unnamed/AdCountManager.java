/*
 * Keeps two process-wide ad play counters, one raised when a play begins and one when it ends, and
 * logs both after each change. The single instance comes from getInstance. Each public method
 * first asks AndroidInstantRuntime whether its id is supported; if so, it hands the call and its
 * arguments to $ipChange instead of running its own body.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 广告计数管理类
 */
public class AdCountManager {
    private static transient IpChange $ipChange;

    public int beginAdPlayTimes;
    public int endAdPlayTimes;//广告播放的次数

    /**
     * Holding the instance in a nested class means it is built when InstanceHolder is first
     * touched, which the JVM does once.
     */
    public static class InstanceHolder {
        @NonNull
        public static AdCountManager INSTANCE = new AdCountManager();

        private InstanceHolder() {
        }
    }

    @NonNull
    public static AdCountManager getInstance() {
        if (AndroidInstantRuntime.support($ipChange, "42968")) {
            return (AdCountManager) $ipChange.ipc$dispatch("42968", new Object[0]);
        }
        return InstanceHolder.INSTANCE;
    }


    private AdCountManager() {
    }

    //广告是否开启
    public boolean isEnabled() {
        if (AndroidInstantRuntime.support($ipChange, "42962")) {
            return (boolean) $ipChange.ipc$dispatch("42962", new Object[]{this});
        }
        // Without a dispatched replacement, ads always count as enabled.
        return true;
    }

    public void addBeginCount() {
        if (AndroidInstantRuntime.support($ipChange, "42955")) {
            $ipChange.ipc$dispatch("42955", new Object[]{this});
            return;
        }
        beginAdPlayTimes += 1;
        Logger4.log("AdCountManager", "addBeginCount add curEndAdPlayTimes = " + endAdPlayTimes + " -- curBeginAdPlayTimes = " + beginAdPlayTimes);
    }

    public void addEndCount() {
        if (AndroidInstantRuntime.support($ipChange, "42958")) {
            $ipChange.ipc$dispatch("42958", new Object[]{this});
            return;
        }
        endAdPlayTimes += 1;
        Logger4.log("AdCountManager", "addEndCount add curEndAdPlayTimes = " + endAdPlayTimes + " -- curBeginAdPlayTimes = " + beginAdPlayTimes);

    }

    public void resetBeginCount() {
        if (AndroidInstantRuntime.support($ipChange, "42973")) {
            $ipChange.ipc$dispatch("42973", new Object[]{this});
            return;
        }
        // Only the begin count is cleared; endAdPlayTimes keeps its value.
        beginAdPlayTimes = 0;
        Logger4.log("AdCountManager", "adCount resetCount curBeginAdPlayTimes - " + beginAdPlayTimes);
    }
}

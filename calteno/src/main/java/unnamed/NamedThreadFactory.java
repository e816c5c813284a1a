/*
 * A ThreadFactory that gives every thread it creates the same fixed name passed to its
 * constructor.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory implements ThreadFactory {
    private static transient IpChange $ipChange;
    public final String threadName;

    public NamedThreadFactory(String threadName) {
        this.threadName = threadName;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        IpChange change = $ipChange;
        // When AndroidInstantRuntime.support accepts the hook under key "1233", ipc$dispatch
        // builds the thread and its result is returned in place of the code below.
        if (AndroidInstantRuntime.support(change, "1233")) {
            return (Thread) change.ipc$dispatch("1233", new Object[]{this, runnable});
        }
        // The thread is returned unstarted, and names are not made unique, so every thread from
        // one factory shares threadName.
        return new Thread(runnable, threadName);
    }
}

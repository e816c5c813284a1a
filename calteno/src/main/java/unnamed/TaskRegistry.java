/*
 * Tracks string entries and a separate reference count. register() creates a Counter and reports
 * the entry through HttpDnsReporter.reportBadHost the first time an entry is seen, then increments
 * the existing Counter on repeats. refCount moves independently through increment() and
 * resetCounter(), and clearAll() both empties the map and zeroes it. Each method checks
 * AndroidInstantRuntime.support with its key and forwards to $ipChange when that returns true.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskRegistry {
    private static transient IpChange $ipChange;
    public ConcurrentHashMap<String, Counter> entries;
    public AtomicInteger refCount = new AtomicInteger();

    public TaskRegistry() {
        this.entries = new ConcurrentHashMap<>();
    }

    /**
     * Synchronized so the get-then-put pair cannot let two threads both create a Counter and
     * report the same entry twice; null or empty entries are ignored. Example: register("a") twice
     * reports "a" once, then calls increment on its Counter.
     */
    public synchronized void register(String entry) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change,  "4373")) {
            $ipChange.ipc$dispatch("4373", new Object[]{this, entry});
        } else if (!TextUtils.isEmpty(entry)) {
            Counter counter = this.entries.get(entry);
            if (counter == null) {
                HttpDnsReporter.reportBadHost(entry);
                this.entries.put(entry, new Counter(entry));
            } else {
                counter.increment();
            }
        }
    }

    public void increment() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "4462")) {
            $ipChange.ipc$dispatch("4462", new Object[]{this});
        } else {
            this.refCount.getAndIncrement();
        }
    }

    /**
     * Empties the entries before zeroing refCount; the two steps are not atomic as a pair.
     */
    public void clearAll() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "4532")) {
            $ipChange.ipc$dispatch("4532", new Object[]{this});
        } else {
            this.entries.clear();
            this.resetCounter();
        }
    }

    public void resetCounter() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "4625")) {
            $ipChange.ipc$dispatch("4625", new Object[]{this});
        } else {
            this.refCount.set(0);
        }
    }

    /**
     * Returns null for a name that was never registered or has been removed.
     */
    @Nullable
    public Counter getEntry(String hostName) {
        IpChange change = $ipChange;
        return AndroidInstantRuntime.support(change,  "4641") ? (Counter)$ipChange.ipc$dispatch("4641", new Object[]{this, hostName}) : this.entries.get(hostName);
    }

    public void removeEntry(String hostName) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change,  "4765")) {
            $ipChange.ipc$dispatch("4765", new Object[]{this, hostName});
        } else {
            this.entries.remove(hostName);
        }
    }

    public int getCount() {
        IpChange change = $ipChange;
        return AndroidInstantRuntime.support(change, "4839") ? (Integer)$ipChange.ipc$dispatch("4839", new Object[]{this}) : this.refCount.get();
    }
}

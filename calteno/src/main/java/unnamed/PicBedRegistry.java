/*
 * Keeps a process-wide table of image beds keyed by int ids, which it hands out in order starting
 * at 0. getInstance creates the single instance lazily. Its constructor registers a LocalPicBed
 * and then a DefaultPicBed, so localBedId ends up 0 and remoteBedId 1. Registration and lookup are
 * synchronized on the registry.
 */
package unnamed;

import android.util.SparseArray;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.imageknife.picbed.IPicBed;

/**
 * 图床注册器
 */
public class PicBedRegistry {
    private static transient IpChange $ipChange;
    public static int localBedId;
    public static int remoteBedId;

    /**
     * 存储所有图床
     */
    public SparseArray<IPicBed> beds = new SparseArray<>();
    public int nextId = 0;
    public static PicBedRegistry instance;

    public final int allocateId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "29804")) {
            return (Integer) change.ipc$dispatch("29804", new Object[]{this});
        }
        // Post-increment returns the current value and then advances it, so successive ids run 0,
        // 1, 2.
        return nextId++;
    }

    public static PicBedRegistry getInstance() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "29835")) {
            return (PicBedRegistry) change.ipc$dispatch("29835", new Object[0]);
        }
        if (instance == null) {
            instance = new PicBedRegistry();
        }
        return instance;
    }

    public synchronized IPicBed getBed(int id) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "29842")) {
            return (IPicBed) change.ipc$dispatch("29842", new Object[]{this, id});
        }
        // An id that was never registered returns null from the SparseArray.
        return instance.beds.get(id);
    }

    /**
     * 注册图床，返回图床id
     */
    public synchronized int registerBed(IPicBed picBed) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "29859")) {
            return (Integer) change.ipc$dispatch("29859", new Object[]{this, picBed});
        }
        // Null is rejected before an id is allocated, so a failed call uses up no id.
        if (picBed == null) {
            throw new RuntimeException("param picBed can't be null!");
        }
        int id = allocateId();
        Logger2.debug("register:" + id + " = " + picBed);
        beds.put(id, picBed);
        return id;
    }

    private PicBedRegistry() {
        localBedId = registerBed(new LocalPicBed());
        remoteBedId = registerBed(new DefaultPicBed());
    }
}

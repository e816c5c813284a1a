/*
 * Int-keyed value bag that is reused through a per-thread LinkedPool instead of being allocated
 * each time. obtain takes an instance from the calling thread's pool, which is created on first
 * use. put, putAll and getValue fill and read the SparseArray, and recycle clears it and hands it
 * back. The next field links pooled instances through getNext and setNext. Each of put, putAll,
 * containsKey and getValue first calls detachFromPool, which asks the pool to check that this
 * bundle is not in a recycled state.
 */
package unnamed;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.collection.LinkedPool;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;

/**
 * 避免重复创建，提升性能
 * 存放NumKey的键值对的Bundle，key --> int型；
 */
public class RecyclableBundle implements LinkedPool.ILinkedPoolable {
    /**
     * When set and AndroidInstantRuntime.support accepts a method's id, that method passes its
     * arguments to ipc$dispatch and returns that result instead of running its own body.
     */
    private static transient IpChange $ipChange;
    /**
     * One pool per thread. recycle files a bundle into the pool of whichever thread calls it, and
     * obtain draws from the caller's own pool.
     */
    public static final ThreadLocal<LinkedPool<RecyclableBundle>> threadLocalPool = new ThreadLocal<>();
    /**
     * Used by the pool to make new instances; because the constructor is private, this is where
     * instances come from.
     */
    public static final LinkedPool.InstanceCreator<RecyclableBundle> CREATOR = new LinkedPool.InstanceCreator<RecyclableBundle>() {
        private static transient IpChange $ipChange;

        //创建池化类的实例
        @NonNull
        @Override
        public RecyclableBundle createInstance() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "23868")) {
                return (RecyclableBundle) ipChange.ipc$dispatch("23868", new Object[]{this});
            }
            return new RecyclableBundle();
        }
    };
    public final SparseArray<Object> values = new SparseArray<>();
    /**
     * Link to the next pooled instance, read and written by LinkedPool through getNext and
     * setNext.
     */
    public Object next = null;

    private RecyclableBundle() {
    }

    /**
     * Falls back only when the bundle is null or lacks the key. A key stored with a null value
     * returns null, unlike getOrDefault.
     */
    @Deprecated
    public static Object getValueOr(RecyclableBundle recyclableBundle, int key, Object defVal) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24117")) {
            return ipChange.ipc$dispatch("24117", new Object[]{recyclableBundle, Integer.valueOf(key), defVal});
        } else if (recyclableBundle == null || !recyclableBundle.containsKey(key)) {
            return defVal;
        } else {
            return recyclableBundle.getValue(key);
        }
    }

    public static LinkedPool<RecyclableBundle> getPool() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24206")) {
            return (LinkedPool) ipChange.ipc$dispatch("24206", new Object[0]);
        }
        ThreadLocal<LinkedPool<RecyclableBundle>> threadLocal = threadLocalPool;
        // The first call on each thread creates that thread's pool, with CREATOR and 16.
        if (threadLocal.get() == null) {
            threadLocal.set(new LinkedPool<>(CREATOR, 16));
        }
        return threadLocal.get();
    }

    @NonNull
    public static <T> T getOrDefault(@Nullable RecyclableBundle recyclableBundle, int key, @NonNull T defVal) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24217")) {
            return (T) ipChange.ipc$dispatch("24217", new Object[]{recyclableBundle, Integer.valueOf(key), defVal});
        } else if (recyclableBundle != null) {
            return (T) recyclableBundle.getValueOrDefault(key, defVal);
        } else {
            return defVal;
        }
    }

    @NonNull
    public static RecyclableBundle obtain() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24339")) {
            return (RecyclableBundle) ipChange.ipc$dispatch("24339", new Object[0]);
        }
        return (RecyclableBundle) getPool().obtain();
    }

    /**
     * Gives a pooled bundle holding the same entries; the values are shared references, not
     * copies, and a null source gives an empty bundle.
     */
    public static RecyclableBundle obtainFrom(RecyclableBundle recyclableBundle) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24368")) {
            return (RecyclableBundle) ipChange.ipc$dispatch("24368", new Object[]{recyclableBundle});
        }
        RecyclableBundle obtain = obtain();
        obtain.putAll(recyclableBundle);
        return obtain;
    }

    public boolean containsKey(int key) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24000")) {
            return ((Boolean) ipChange.ipc$dispatch("24000", new Object[]{this, Integer.valueOf(key)})).booleanValue();
        }
        detachFromPool();
        return this.values.indexOfKey(key) >= 0;
    }

    /**
     * Calls checkNotRecycled on the current thread's pool for this bundle, before each access made
     * by put, putAll, containsKey and getValue.
     */
    public final void detachFromPool() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24045")) {
            ipChange.ipc$dispatch("24045", new Object[]{this});
        } else {
            getPool().checkNotRecycled(this);
        }
    }

    @Nullable
    public <T> T getValue(int key) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24148")) {
            return (T) ipChange.ipc$dispatch("24148", new Object[]{this, Integer.valueOf(key)});
        }
        detachFromPool();
        return (T) this.values.get(key);
    }

    @NonNull
    public <T> T getValueOrDefault(int key, @NonNull T defVal) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24165")) {
            return (T) ipChange.ipc$dispatch("24165", new Object[]{this, Integer.valueOf(key), defVal});
        }
        //根据key，获取非空的value值
        T it = getValue(key);
        // A stored null counts as absent here.
        if (it == null) {
            it = defVal;
        }
        return it;
    }

    @Override // com.calteno.open.foundation.utils.collection.LinkedPool.ILinkedPoolable
    public Object getNext() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24200")) {
            return ipChange.ipc$dispatch("24200", new Object[]{this});
        }
        return this.next;
    }

    /**
     * Copies entries in key order: existing keys are overwritten, a null source changes nothing,
     * and the method returns this for chaining.
     */
    public RecyclableBundle putAll(RecyclableBundle from) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24284")) {
            return (RecyclableBundle) ipChange.ipc$dispatch("24284", new Object[]{this, from});
        }
        detachFromPool();
        if (from != null) {
            for (int i = 0; i < from.values.size(); i++) {
                this.values.put(from.values.keyAt(i), from.values.valueAt(i));
            }
        }
        return this;
    }

    /**
     * Null values are stored as real entries, so containsKey reports them as present.
     */
    public RecyclableBundle put(int key, @Nullable Object value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24413")) {
            return (RecyclableBundle) ipChange.ipc$dispatch("24413", new Object[]{this, Integer.valueOf(key), value});
        }
        detachFromPool();
        this.values.put(key, value);
        return this;
    }

    public final void recycle() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24492")) {
            ipChange.ipc$dispatch("24492", new Object[]{this});
            return;
        }
        // Cleared before pooling, so a reused bundle starts empty and the pool holds no old
        // values.
        this.values.clear();
        getPool().recycle(this);
    }

    /**
     * Passes this bundle as the event payload with a null third argument, then returns this so the
     * call can be chained after put.
     */
    public RecyclableBundle dispatchEvent(int eventType, IObserver observer) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24538")) {
            return (RecyclableBundle) ipChange.ipc$dispatch("24538", new Object[]{this, Integer.valueOf(eventType), observer});
        }
        AssertUtil.assertNotNull(observer);
        observer.handleEvent(eventType, this, null);
        return this;
    }

    @Override // com.calteno.open.foundation.utils.collection.LinkedPool.ILinkedPoolable
    public void setNext(Object obj) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24553")) {
            ipChange.ipc$dispatch("24553", new Object[]{this, obj});
            return;
        }
        this.next = obj;
    }
}

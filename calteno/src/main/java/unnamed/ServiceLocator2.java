/*
 * Keeps one object per Class key in a process-wide registry created through a holder class.
 * register ignores a null key or value and replaces any object already stored for that class.
 * getService returns null for a null or unregistered class, and callers must cast the result. The
 * ConcurrentHashMap lets threads register and look up without extra locking.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.concurrent.ConcurrentHashMap;

public class ServiceLocator2 {
    private static transient IpChange $ipChange;
    public ConcurrentHashMap<Class<?>, Object> instances;

    /**
     * The holder class is initialised on first use of getInstance, which is when the single
     * registry is created.
     */
    public static class SingletonHolder {
        public static ServiceLocator2 instance = new ServiceLocator2();

        private SingletonHolder() {
        }

        public static ServiceLocator2 getInstance() {
            return instance;
        }
    }

    private ServiceLocator2() {
        this.instances = new ConcurrentHashMap<>();
    }

    public static ServiceLocator2 getInstance() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12954")) {
            return (ServiceLocator2) change.ipc$dispatch("12954", new Object[0]);
        }
        return SingletonHolder.getInstance();
    }

    public Object getService(Class<?> clazz) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12877")) {
            return change.ipc$dispatch("12877", new Object[]{this, clazz});
        } else if (clazz == null) {
            return null;
        } else {
            return this.instances.get(clazz);
        }
    }

    public void register(Class<?> clazz, Object object) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12978")) {
            change.ipc$dispatch("12978", new Object[]{this, clazz, object});
        } else if (clazz != null && object != null) {
            this.instances.put(clazz, object);
        }
    }
}

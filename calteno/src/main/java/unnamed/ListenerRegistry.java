/*
 * Holds one shared listener list, reached through SingletonHolder. addListener appends to a plain
 * ArrayList, so duplicates are kept in insertion order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ListenerRegistry {
    public List<com.efs.sdk.base.b.a.b_2> listeners = new ArrayList<>(5);

    /**
     * The marker is ignored; this constructor exists so the nested holder can reach the private
     * one.
     */
    public ListenerRegistry(byte marker) {
        this();
    }

    public final void addListener(com.efs.sdk.base.b.a.b_2 listener) {
        this.listeners.add(listener);
    }

    private ListenerRegistry() {
    }

    public static final class SingletonHolder {
        public static final ListenerRegistry INSTANCE = new ListenerRegistry((byte) 0);

        public static ListenerRegistry getInstance() {
            return INSTANCE;
        }
    }

}

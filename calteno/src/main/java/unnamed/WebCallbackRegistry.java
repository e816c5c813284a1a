/*
 * Keeps a lazily created, duplicate-free list of listeners. When WVCore.a().e() is true, a
 * listener is reset at once instead of being stored. A static setter also writes a mode into
 * AppConfig4's shared instance.
 */
package unnamed;

import android.taobao.windvane.extra.core.WVCore;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WebCallbackRegistry {
    public static WebCallbackRegistry instance;
    public List<AbstractListener> listeners;

    public static WebCallbackRegistry getInstance() {
        if (instance == null) {
            synchronized (WebCallbackRegistry.class) {
                if (instance == null) {
                    instance = new WebCallbackRegistry();
                }
            }
        }
        return instance;
    }

    public void enqueue(AbstractListener abstractListener) {
        if (abstractListener == null) {
            return;
        }
        if (WVCore.a().e()) {
            abstractListener.reset();
            return;
        }
        if (this.listeners == null) {
            // A copy-on-write list lets the list be read while listeners are added.
            this.listeners = new CopyOnWriteArrayList<>();
        }
        if (!this.listeners.contains(abstractListener)) {
            this.listeners.add(abstractListener);
        }
    }


    public static void setMode(int i) {
        AppConfig4.instance.mode = i;
    }
}

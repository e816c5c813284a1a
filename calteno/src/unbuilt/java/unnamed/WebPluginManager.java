/*
 * Keeps a name-keyed cache of plugin objects for one web view and forwards pause, resume, destroy,
 * activity-result and scroll events to each cached BaseWebExtension. getPlugin creates missing
 * plugins lazily through WebPluginFactory, while putPlugin stores any object as given. A fair
 * read-write lock guards the map: lookups and event loops share the read lock, inserts and
 * clearing take the write lock. destroyPlugins notifies every extension and then empties the map.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.taobao.windvane.webview.IWVWebView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class WebPluginManager {

    public Context context = null;
    public IWVWebView webView = null;
    public Map<String, Object> plugins = new HashMap<>();

    /**
     * Fair mode hands the lock to waiting threads roughly in arrival order.
     */
    public ReentrantReadWriteLock lock = new ReentrantReadWriteLock(true);

    public WebPluginManager(Context context, IWVWebView webView) {
        this.context = context;
        this.webView = webView;
    }
    public void putPlugin(String pluginName, Object plugin) {
        lock.writeLock().lock();
        try {
            plugins.put(pluginName, plugin);
        } finally {
            lock.writeLock().unlock();
        }
    }
    public Object getPlugin(String pluginName) {
        Context context = ContextUnwrapper.unwrap(this.context);
        // Without a usable context no plugin is looked up or created.
        if (context == null){
            return null;
        }
        lock.readLock().lock();
        Object plugin = null;
        try {
            plugin = plugins.get(pluginName);
        } finally {
            lock.readLock().unlock();
        }

        // A read lock cannot be upgraded, so it is released first and the map is read again under
        // the write lock, since another thread may have created the plugin in between.
        if (plugin == null) {
            lock.writeLock().lock();
            try {
                plugin = plugins.get(pluginName);
                if (plugin == null) {
                    BaseWebExtension extension = WebPluginFactory.createPlugin(pluginName, context, webView);
                    // A null from the factory is not cached, so the next call tries to create it
                    // again and this caller gets null.
                    if (extension != null) {
                        plugins.put(pluginName, extension);
                        plugin = extension;
                    }
                }
            } finally {
                lock.writeLock().unlock();
            }
        }
        return plugin;
    }

    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        lock.readLock().lock();
        try {
            // Entries stored through putPlugin that are not BaseWebExtension are skipped here and
            // in the other event loops.
            for (Object object : plugins.values()) {
                if (object instanceof BaseWebExtension) {
                    ((BaseWebExtension) object).onActivityResult(requestCode, resultCode, data);
                }
            }
        } finally {
            lock.readLock().unlock();
        }
    }

    public void destroyPlugins() {
        lock.readLock().lock();
        try {
            for (Object object : plugins.values()) {
                if (object instanceof BaseWebExtension) {
                    ((BaseWebExtension) object).onDestroy();
                }
            }
        } finally {
            lock.readLock().unlock();
        }
        // Taken only after the read lock is released, because acquiring the write lock while
        // holding the read lock would block forever.
        lock.writeLock().lock();
        try {
            plugins.clear();
        } finally {
            lock.writeLock().unlock();
        }
    }


    public void pausePlugins() {
        lock.readLock().lock();
        try {
            for (Object object : plugins.values()) {
                if (object instanceof BaseWebExtension) {
                    ((BaseWebExtension) object).onPause();
                }
            }
        } finally {
            lock.readLock().unlock();
        }
    }

    public void resumePlugins() {
        lock.readLock().lock();
        try {
            for (Object object : plugins.values()) {
                if (object instanceof BaseWebExtension) {
                    ((BaseWebExtension) object).onResume();
                }
            }
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Scroll positions are forwarded unchanged to each extension.
     */
    public void dispatchScrollChanged(int l, int t, int oldl, int oldt) {
        lock.readLock().lock();
        try {
            for (Object object : plugins.values()) {
                if (object instanceof BaseWebExtension) {
                    ((BaseWebExtension) object).onScrollChanged(l, t, oldl, oldt);
                }
            }
        } finally {
            lock.readLock().unlock();
        }
    }

}

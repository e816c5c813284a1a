/*
 * Creates and owns the SDK's modules: config, store, uploader, tracker, JS tracker, debugger and
 * monitor. Each is registered in a map keyed by its concrete class, then every registered module
 * gets init with the same context and config, and typed getters later fetch them by that class.
 * Most modules receive this SeerModule in their constructor so they can reach their siblings
 * through these getters.
 */
package com.calteno.open.seer.service;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calteno.open.seer.adapter.ITracker;
import com.calteno.open.seer.adapter.Tracker;
import com.calteno.open.seer.adapter.js.IJsTracker;
import com.calteno.open.seer.adapter.js.JsTracker;
import com.calteno.open.seer.config.ConfigModule;
import com.calteno.open.seer.debug.SeerDebugger;
import com.calteno.open.seer.monitor.IMonitor;
import com.calteno.open.seer.monitor.Monitor;
import com.calteno.open.seer.port.SeerConfig;
import com.calteno.open.seer.store.IStore;
import com.calteno.open.seer.store.Store;
import com.calteno.open.seer.upload.Uploader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SeerModule {
    @NonNull
    private final Map<Class, IModule> modules = new ConcurrentHashMap<>();

    /**
     * Constructors run while the map is still filling, so a module looking up a sibling from its
     * constructor only finds modules registered before it; init runs only after all are
     * registered.
     */
    public SeerModule(Context context, SeerConfig config) {
        //config
        this.registerModule(new ConfigModule());

        //store
        this.registerModule(new Store(this));

        //uploader
        this.registerModule(new Uploader(this));

        //tracker
        this.registerModule(new Tracker(this));
        this.registerModule(new JsTracker());

        //debugger
        this.registerModule(new SeerDebugger(this));

        //monitor
        this.registerModule(new Monitor(this));

        //init
        for (IModule module : modules.values()) {
            // ConcurrentHashMap values have no set iteration order, so modules are not initialized
            // in registration order.
            module.init(context, config);
        }
    }

    /**
     * Keying by getClass means a second module of the same class replaces the first.
     */
    private void registerModule(@NonNull IModule module) {
        modules.put(module.getClass(), module);
    }

    @NonNull
    public ConfigModule getConfig() {
        return (ConfigModule) this.modules.get(ConfigModule.class);
    }

    @NonNull
    public SeerDebugger getDebugger() {
        return (SeerDebugger) this.modules.get(SeerDebugger.class);
    }

    @NonNull
    public IJsTracker getJsTracker(){
        return (IJsTracker)this.modules.get(JsTracker.class);
    }

    @NonNull
    public IMonitor getMonitor() {
        return (IMonitor) this.modules.get(Monitor.class);
    }

    @NonNull
    public IStore getStore() {
        return (IStore) this.modules.get(Store.class);
    }

    @NonNull
    public ITracker getTracker() {
        return (ITracker) this.modules.get(Tracker.class);
    }

    @NonNull
    public Uploader getUploader() {
        return (Uploader) this.modules.get(Uploader.class);
    }
}

// Stand-in for the Alibaba HA (EMAS) adapter. start() keeps the chosen plugins and, for the app lifecycle
// subject, watches the application's activities; nothing is reported to a server.
package com.alibaba.ha.adapter;

import com.alibaba.ha.protocol.lifecycle.AppLifecycleSubject;

import java.util.EnumSet;
import java.util.Set;

public class AliHaAdapter {
    private static final AliHaAdapter INSTANCE = new AliHaAdapter();
    public final Set<Plugin> plugins = EnumSet.noneOf(Plugin.class);
    public AliHaConfig config;

    public static AliHaAdapter getInstance() {
        return INSTANCE;
    }

    public synchronized void addPlugin(Plugin plugin) {
        plugins.add(plugin);
    }

    public synchronized void removePlugin(Plugin plugin) {
        plugins.remove(plugin);
    }

    public synchronized void start(AliHaConfig aliHaConfig) {
        config = aliHaConfig;
        if (aliHaConfig != null && aliHaConfig.application != null) {
            AppLifecycleSubject.getInstance().attach(aliHaConfig.application);
        }
    }
}

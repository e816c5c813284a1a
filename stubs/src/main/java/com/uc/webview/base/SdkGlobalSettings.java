// Stand-in for the UC web core's settings store: the setting keys by index and the implementation that holds
// their values (sSdkImpl, with sImpl as its reference), kept in memory; each change is told to the observers.
package com.uc.webview.base;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

public class SdkGlobalSettings {
    public interface Interface {
        boolean set(int key, String value);

        String get(int key);

        Map<Integer, String> getModified();

        boolean isAccessible(int key, String value);
    }

    static final List<String> KEYS = new ArrayList<>();
    static final List<GlobalSettings.Observer> OBSERVERS = new CopyOnWriteArrayList<>();

    private static Interface sSdkImpl = new MemoryImpl();
    private static AtomicReference<Interface> sImpl = new AtomicReference<>(sSdkImpl);

    public static String[] getSdkSettingKeys() {
        synchronized (KEYS) {
            return KEYS.toArray(new String[0]);
        }
    }

    static int keyIndex(String key) {
        synchronized (KEYS) {
            int index = KEYS.indexOf(key);
            if (index < 0) {
                KEYS.add(key);
                index = KEYS.size() - 1;
            }
            return index;
        }
    }

    static Interface impl() {
        return sImpl.get();
    }

    static final class MemoryImpl implements Interface {
        private final Map<Integer, String> values = new HashMap<>();

        @Override
        public synchronized boolean set(int key, String value) {
            values.put(key, value);
            for (GlobalSettings.Observer observer : OBSERVERS) {
                observer.onValueChanged(key, value);
            }
            return true;
        }

        @Override
        public synchronized String get(int key) {
            return values.get(key);
        }

        @Override
        public synchronized Map<Integer, String> getModified() {
            return new HashMap<>(values);
        }

        @Override
        public boolean isAccessible(int key, String value) {
            return key >= 0 && key < getSdkSettingKeys().length;
        }
    }
}

// Stand-in for the UC web core's settings with observers: a key's value is set and read by name.
package com.uc.webview.base;

public class GlobalSettings extends SdkGlobalSettings {
    public interface Observer {
        void onValueChanged(int key, String value);
    }

    public static void addObserver(Observer observer) {
        if (observer != null && !OBSERVERS.contains(observer)) {
            OBSERVERS.add(observer);
        }
    }

    public static boolean set(String key, String value) {
        return impl().set(keyIndex(key), value);
    }

    public static boolean set(String key, int value) {
        return set(key, String.valueOf(value));
    }

    public static String get(String key, String defaultValue) {
        String value = impl().get(keyIndex(key));
        return value != null ? value : defaultValue;
    }

    public static String getStringValue(String key) {
        return impl().get(keyIndex(key));
    }
}

package com.calteno.open.launcher.safety.hook;

import androidx.annotation.NonNull;

/**
 * Looks for the Xposed hook framework in this process: its bridge class can be loaded, or it stands in the current
 * call stack.
 */
public final class XposedDetect {
    private static final String XPOSED_BRIDGE = "de.robv.android.xposed.XposedBridge";
    private static final XposedDetect INSTANCE = new XposedDetect();

    public interface Callback {
        void onResult(Result result);
    }

    public static final class Result {
        private final boolean hookEnv;

        public Result(boolean hookEnv) {
            this.hookEnv = hookEnv;
        }

        public boolean isHookEnv() {
            return hookEnv;
        }
    }

    private XposedDetect() {
    }

    public static XposedDetect getInstance() {
        return INSTANCE;
    }

    public void detect(@NonNull Callback callback) {
        callback.onResult(new Result(bridgeLoadable() || bridgeOnStack()));
    }

    private static boolean bridgeLoadable() {
        try {
            ClassLoader.getSystemClassLoader().loadClass(XPOSED_BRIDGE);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    private static boolean bridgeOnStack() {
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            if (element.getClassName().startsWith("de.robv.android.xposed")) {
                return true;
            }
        }
        return false;
    }
}

package unnamed;

import com.alibaba.android.agua.export.base.AguaConfig;

/**
 * Whether agua runs under a monkey run, set when agua is registered and cleared when it is released.
 */
public final class AguaMonkeyHelper {
    public static boolean enabled;

    private AguaMonkeyHelper() {
    }

    public static void enable(AguaConfig config) {
        enabled = AppContextHolder3.isMonkey();
        AguaManagerImpl.log("AguaMonkeyHelper#enable: " + enabled);
    }

    public static void disable() {
        enabled = false;
    }
}

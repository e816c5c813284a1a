/*
 * Picks the floating-window callback: createStrategy asks isAlertAllowed, which needs a non-null
 * config with keep-screen-on set and the alert permission granted. If both hold it returns a
 * FloatingPositionStrategy, otherwise a DefaultAlertStrategy. getInstance returns the static
 * INSTANCE kept in the nested holder.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.permission.PermissionUtil;

/**
 * Alert Strategy Factory, obtained via {@link #getInstance}.
 * Picks the strategy from the config and the alert permission.
 */
public class AlertStrategyFactory {

    private static transient IpChange $ipChange;

    public static AlertStrategyFactory getInstance() {
        // When the runtime reports a replacement for this method, the call is forwarded through
        // $ipChange and the body below is skipped; every method here starts with this guard.
        if (AndroidInstantRuntime.support($ipChange, "7289")) {
            return (AlertStrategyFactory) $ipChange.ipc$dispatch("7289", new Object[0]);
        }

        return SingletonHolder.getInstance();
    }

    public static class SingletonHolder {
        public static AlertStrategyFactory INSTANCE = new AlertStrategyFactory();

        private SingletonHolder() {
        }

        public static AlertStrategyFactory getInstance() {
            return INSTANCE;
        }
    }

    public final boolean isAlertAllowed(@Nullable FloatingWindowConfig config) {
        if (AndroidInstantRuntime.support($ipChange, "7140")) {
            return (boolean) $ipChange.ipc$dispatch("7140", new Object[]{this, config});
        }

        if (config == null) {
            return false;
        }
        // The permission is only queried when keep-screen-on is set, so a config with it off never
        // reaches PermissionUtil.
        return config.isKeepScreenOn()
                && PermissionUtil.hadAlertPermission();
    }

    /**
     * @param config window config
     */
    public FloatingCallback createStrategy(FloatingWindowConfig config) {
        if (AndroidInstantRuntime.support($ipChange, "7162")) {
            return (FloatingCallback) $ipChange.ipc$dispatch("7162", new Object[]{this, config});
        }

        // A null config fails isAlertAllowed and gets the default strategy.
        if (isAlertAllowed(config)) {
            return new FloatingPositionStrategy();
        }

        return new DefaultAlertStrategy();
    }
}

package unnamed;

import com.cicada.player.utils.Logger;

/**
 * The player's error-handling switches and engine log level, read from the experiment config;
 * each switch is off unless the config turns it on ("1").
 */
public final class ErrorStrategySwitch {
    private ErrorStrategySwitch() {
    }

    private static boolean isOn(String key) {
        return "1".equals(ExperimentConfig.getExperimentString(key, "0"));
    }

    public static boolean isEnabled() {
        return isOn("player_error_strategy");
    }

    public static boolean isHdrSupported() {
        return isOn("player_hdr_supported");
    }

    public static boolean isSurfaceResetEnabled() {
        return isOn("player_surface_reset");
    }

    /** The engine's level whose value the config names under "player_log_level"; NONE otherwise. */
    public static Logger.LogLevel getLogLevel() {
        String value = ExperimentConfig.getExperimentString("player_log_level", "0");
        for (Logger.LogLevel level : Logger.LogLevel.values()) {
            if (String.valueOf(level.getValue()).equals(value)) {
                return level;
            }
        }
        return Logger.LogLevel.AF_LOG_LEVEL_NONE;
    }
}

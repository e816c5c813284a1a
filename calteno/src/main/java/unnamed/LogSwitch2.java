package unnamed;

/**
 * The reporter prints its own log lines in debug mode, or while the device's marker flag is on.
 */
public final class LogSwitch2 {
    public static boolean isEnabled() {
        LoginConfig config = LogReporter.logConfig;
        return (config != null && config.debugEnabled) || EnvironmentFlags.isFirstFlagEnabled();
    }
}

package unnamed;

import android.app.Application;
import android.taobao.windvane.config.EnvEnum;

/**
 * The web container's environment: the server environment, whether it logs, and the application and core options
 * it was set up with.
 */
public class EnvManager {
    private static EnvEnum env = EnvEnum.ONLINE;
    private static boolean logEnabled;
    private static Application application;
    private static PlayerOptions options;

    public static void setEnv(EnvEnum value) {
        env = value;
    }

    public static EnvEnum getEnv() {
        return env;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }

    public static void init(Application app, PlayerOptions coreOptions) {
        application = app;
        options = coreOptions;
    }

    public static Application getApplication() {
        return application;
    }

    public static PlayerOptions getOptions() {
        return options;
    }
}

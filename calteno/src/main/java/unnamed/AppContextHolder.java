package unnamed;

import android.app.Application;
import android.content.Context;

/** The Application holder {@link AppContextHolder3}, under the name some callers use. */
public class AppContextHolder extends AppContextHolder3 {

    public static Application application;
    public static Context appContext;
    public static Context context;

    public static void init(Application app) {
        AppContextHolder3.init(app);
        application = app;
        appContext = app;
        context = app;
    }

    public static boolean isDevMode() { return isDebuggable; }
    public static boolean isMockEnable() { return isDebuggable; }
    public static boolean isContentDescriptionDisabled() { return false; }
    public static boolean shouldCatchLayoutCrash() { return !isDebuggable; }
    public static boolean shouldHookAdapter() { return true; }
}

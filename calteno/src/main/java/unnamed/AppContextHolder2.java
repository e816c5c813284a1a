package unnamed;

import android.app.Application;

/**
 * The Application holder {@link AppContextHolder3} under the name some callers use; its single
 * instance also keeps the theme switches ThemeManager sets.
 */
public class AppContextHolder2 {

    public static final AppContextHolder2 INSTANCE = new AppContextHolder2();
    public static final AppContextHolder2 instance = INSTANCE;

    private boolean enabled = true;
    private boolean verbose;
    private boolean strictMode;
    private Object defaultSkinSelector;

    public static Application getContext() { return AppContextHolder3.getContext(); }
    public static Application getAppContext() { return AppContextHolder3.getAppContext(); }
    public static Application getApplication() { return AppContextHolder3.getApplication(); }
    public static void init(Application application) { AppContextHolder3.init(application); }
    public static boolean isDebug() { return AppContextHolder3.isDebug(); }
    public static boolean isDebuggable() { return AppContextHolder3.isDebuggable(); }
    public static boolean isDebugMode() { return AppContextHolder3.isDebugMode(); }
    public static boolean isRelease() { return AppContextHolder3.isRelease(); }
    public static boolean isLogFilterEnabled() { return AppContextHolder3.isRelease(); }

    public boolean isActive() { return getApplication() != null && enabled; }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public void setVerbose(boolean verbose) { this.verbose = verbose; }
    public void setStrictMode(boolean strictMode) { this.strictMode = strictMode; }
    /** Grey mode as GrayScaleHelper switches it; the skins then hand out grey colours and drawables. */
    public boolean isGrayMode() { return com.calteno.open.theme.extra.widget.helper.GrayScaleHelper.isGrayEnabled(); }

    /** No selector is handed in, so this answers null and the default skin is kept. */
    @SuppressWarnings("unchecked")
    public <T> T getDefaultSkinSelector() { return (T) defaultSkinSelector; }
}

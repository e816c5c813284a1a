package unnamed;

/** Tells a debug build from a release build, as the app context holder records it. */
public class BuildEnv {
    public static boolean isDebug() {
        return AppContextHolder3.isDebug();
    }

    public static boolean isRelease() {
        return !isDebug();
    }
}

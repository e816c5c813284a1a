package unnamed;

import com.calteno.open.homeimpl.splash.SplashScreen;

/** Steps of the splash animation that SplashActivity hands over. */
public final class SplashAnimUtils {
    private SplashAnimUtils() {
    }

    /** The splash screen's first step has entered; logs it for the start-up trace. */
    public static void handleEnter(SplashScreen.OnSplashAnimationListener listener) {
        Logger4.log("splash", "splash anim step1 on enter. listener=" + listener.getClass().getName());
    }
}

package unnamed;

public class RadioRouteNavigator {

    public static void navigateRadio(String urlChannel) {
        TrackerLogger2.c("radio", "radio_router").l(urlChannel).b();
    }

    /**
     * Same arguments as navigateRadio; only the first call in the chain differs, d instead of c.
     */
    public static void navigateRadioDirect(String urlChannel) {
        TrackerLogger2.d("radio", "radio_router").l(urlChannel).b();
    }
}

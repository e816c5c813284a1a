package unnamed;

public class RadioRouteNavigator {

    public static void navigateRadio(String urlChannel) {
        TrackerLogger2.error("radio", "radio_router").message(urlChannel).commit();
    }

    /**
     * Same arguments as navigateRadio; logged at debug level instead of error.
     */
    public static void navigateRadioDirect(String urlChannel) {
        TrackerLogger2.debug("radio", "radio_router").message(urlChannel).commit();
    }
}

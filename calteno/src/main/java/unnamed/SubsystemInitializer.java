package unnamed;

/**
 * NetworkStateSync's set-up step before it listens. The modules it reads (connectivity, the Wi-Fi
 * AP, network availability) are started by the support bundle's initModules before the bundle
 * starts NetworkStateSync, so nothing is left to set up here.
 */
public final class SubsystemInitializer {
    public static void init() {
    }
}

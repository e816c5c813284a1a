package unnamed;

/**
 * The ad SDK's environment step at init. The SDK needs nothing set up before its cache folder
 * and HTTP client, which AdSdkManager.init makes next.
 */
public final class SdkEnvironment {
    public static void init() {
    }
}

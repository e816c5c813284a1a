package unnamed;

/**
 * Holds the one SDK config that the web core set-up fills and reads.
 */
public class AppConfig4 {
    public static final SdkConfig2 instance = new SdkConfig2();
}

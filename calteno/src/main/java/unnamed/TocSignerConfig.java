package unnamed;

/**
 * The signer's development switch: set by TocDataSecurityInitializerImpl.init, read by TocSignLogger.
 */
public class TocSignerConfig {
    public static boolean devMode;
}

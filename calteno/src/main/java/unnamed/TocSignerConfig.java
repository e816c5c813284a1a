package unnamed;

/**
 * The signer's process-wide switches.
 */
public class TocSignerConfig {
    public static boolean devMode;
    public static boolean logEnabled;
}

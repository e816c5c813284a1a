/*
 * Holds two global, mutable flags for upload and stat, both on by default.
 */
package unnamed;

public class FeatureSwitches {
    public static boolean uploadEnabled = true;

    public static boolean statEnabled = true;
}

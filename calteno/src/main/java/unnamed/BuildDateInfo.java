/*
 * Exposes a mutable three-element int array of date parts as a public constant.
 */
package unnamed;

public class BuildDateInfo {
    public static final int[] DATE = {2019, 1, 1};
}

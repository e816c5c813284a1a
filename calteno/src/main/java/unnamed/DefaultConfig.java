/*
 * Holds one mutable static int default, initialised to 12.
 */
package unnamed;

public class DefaultConfig {
    /**默认数值*/
    public static int DEFAULT_VALUE = 12;
}

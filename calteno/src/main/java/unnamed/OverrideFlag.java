/*
 * Holds a single private boolean flag with no accessors.
 */
package unnamed;

public class OverrideFlag {
    private boolean override;
}

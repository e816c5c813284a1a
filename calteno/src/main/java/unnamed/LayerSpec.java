/*
 * Immutable holder of two ints and a boolean flag; withFlag and withoutFlag build one with the
 * flag set to true or false.
 */
package unnamed;

public class LayerSpec {
    public final int primary;
    public final int secondary;
    public final boolean flag;

    public LayerSpec(int primary, int secondary, boolean flag) {
        this.primary = primary;
        this.secondary = secondary;
        this.flag = flag;
    }

    public static LayerSpec withFlag(int primary, int secondary) {
        return new LayerSpec(primary, secondary, true);
    }

    public static LayerSpec withoutFlag(int primary, int secondary) {
        return new LayerSpec(primary, secondary, false);
    }
}

/*
 * Mutable on/off flag, enabled by default, obtained only through create(); setEnabled returns the
 * same object so calls chain.
 */
package unnamed;

public class BoolOptions {
    public boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    private BoolOptions()
    {
    }

    public BoolOptions setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public static BoolOptions create() {
        return new BoolOptions();
    }
}

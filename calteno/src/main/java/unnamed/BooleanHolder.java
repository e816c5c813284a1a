package unnamed;

/**
 * Mutable holder of a boolean value.
 */
public final class BooleanHolder {
    /**
     * The field is public and mutable so callers can flip it after construction.
     */
    public boolean enabled;

    public BooleanHolder(boolean enabled) {
        this.enabled = enabled;
    }
}

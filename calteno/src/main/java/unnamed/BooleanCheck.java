package unnamed;

import com.google.common.annotations.GwtCompatible;

/**
 * A simple check returning a boolean value.
 *
 */
@GwtCompatible
public abstract class BooleanCheck {
    /**
     * The check.
     *
     * @return the result of the check
     */
    public abstract boolean check();
}

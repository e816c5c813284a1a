/*
 * Mutable holder that lets one Throwable reference be passed around and reassigned.
 */
package unnamed;

public class ThrowableHolder {

    public Throwable throwable;

    public ThrowableHolder(Throwable throwable) {
        this.throwable = throwable;
    }

}

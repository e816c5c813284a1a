/*
 * Returns the Throwable that the given ThrowableHolder's getThrowable gives.
 */
package unnamed;

public final class ThrowableKt {
    private ThrowableKt() {}

    public static Throwable throwableOf(ThrowableHolder throwableHolder) {
        return throwableHolder.getThrowable();
    }
}

/*
 * Both methods always throw UnsupportedOperationException; unsupportedGet only delegates, so
 * neither ever returns.
 */
package unnamed;

public final class LocalPropertyReferenceStubs {
    public static final Void throwUnsupported() {
        throw new UnsupportedOperationException("Not supported for local property reference.");
    }

    public static final Void unsupportedGet() {
        return throwUnsupported();
    }
}

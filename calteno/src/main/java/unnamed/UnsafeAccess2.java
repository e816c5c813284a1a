/*
 * Obtains sun.misc.Unsafe once by reading its private static theUnsafe field by reflection, and
 * leaves it null if any Throwable occurs. Use is also gated by the rx.unsafe-disable system
 * property: if that property is present with any value, even an empty one, use is turned off.
 */
package unnamed;

import java.lang.reflect.Field;

import rx.internal.util.SuppressAnimalSniffer;

import sun.misc.Unsafe;

@SuppressAnimalSniffer
public final class UnsafeAccess2 {
    public static final Unsafe unsafe;

    static {
        Unsafe u = null;
        try {
            final Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            // The field is static, so get takes null as the receiver.
            u = (Unsafe) field.get(null);
        } catch (Throwable t) {
            // Unsafe is not available on this runtime
        }
        unsafe = u;
    }

    public static final boolean unsafeDisabled = System.getProperty("rx.unsafe-disable") != null;

    private UnsafeAccess2() {
        throw new IllegalStateException("No instances!");
    }

    public static boolean isUnsafeAvailable() {
        return unsafe != null && !unsafeDisabled;
    }

    /**
     * Returns the Unsafe offset of the named declared field of the given class.
     */
    public static long fieldOffset(Class<?> clazz, String fieldName) {
        try {
            // unsafe is dereferenced without a check, so callers need a non-null unsafe first. A
            // missing field becomes an InternalError that carries the NoSuchFieldException as its
            // cause.
            return unsafe.objectFieldOffset(clazz.getDeclaredField(fieldName));
        } catch (NoSuchFieldException e) {
            InternalError ie = new InternalError();
            ie.initCause(e);
            throw ie;
        }
    }
}

/*
 * Copies each element of src into a new array whose runtime component type is type, casting it on
 * the way; any element of another type throws ClassCastException.
 */
package unnamed;

import java.lang.reflect.Array;

public class ArrayCasts {

    public static <T> T[] castArray(Object[] src, Class<? extends T> type) {
        DebugAsserts.assertTrue(src != null);
        Object[] dst = (Object[]) Array.newInstance(type, src.length);
        for (int i = 0; i < dst.length; i++) {
            dst[i] = type.cast(src[i]);
        }
        return (T[]) dst;
    }

}

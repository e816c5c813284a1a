/*
 * Provides a two-way lookup between the nine primitive classes, including void, and their wrapper
 * classes. The static block fills both maps through putPair and publishes them as unmodifiable
 * views. wrap and unwrap read those maps and return the input unchanged when it has no
 * counterpart.
 */
package unnamed;


import com.google.common.base.Preconditions;
import com.google.common.annotations.GwtIncompatible;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

@GwtIncompatible
public final class PrimitiveWrappers {
    public static final Map<Class<?>, Class<?>> primitiveToWrapper;
    public static final Map<Class<?>, Class<?>> wrapperToPrimitive;

    private PrimitiveWrappers() {
    }

    /**
     * Writes both directions together so the two maps always hold mirror entries.
     */
    public static void putPair(Map<Class<?>, Class<?>> primitiveToBoxedMap, Map<Class<?>, Class<?>> boxedToPrimitiveMap, Class<?> primitive, Class<?> boxed) {
        primitiveToBoxedMap.put(primitive, boxed);
        boxedToPrimitiveMap.put(boxed, primitive);
    }

    public static Set<Class<?>> wrapperTypes() {
        // Read-only, and iterated in putPair order from Boolean to Void because the backing map is
        // a LinkedHashMap.
        return wrapperToPrimitive.keySet();
    }


    /**
     * For example, unwrap(Integer.class) gives int.class and unwrap(String.class) gives
     * String.class; a null argument fails checkNotNull.
     */
    public static <T> Class<T> unwrap(Class<T> type) {
        Preconditions.checkNotNull(type);
        Class<T> unwrapped = (Class) wrapperToPrimitive.get(type);
        return unwrapped == null ? type : unwrapped;
    }

    public static <T> Class<T> wrap(Class<T> type) {
        Preconditions.checkNotNull(type);
        Class<T> wrapped = (Class) primitiveToWrapper.get(type);
        return wrapped == null ? type : wrapped;
    }

    static {
        Map<Class<?>, Class<?>> primToWrap = new LinkedHashMap(16);
        Map<Class<?>, Class<?>> wrapToPrim = new LinkedHashMap(16);
        putPair(primToWrap, wrapToPrim, Boolean.TYPE, Boolean.class);
        putPair(primToWrap, wrapToPrim, Byte.TYPE, Byte.class);
        putPair(primToWrap, wrapToPrim, Character.TYPE, Character.class);
        putPair(primToWrap, wrapToPrim, Double.TYPE, Double.class);
        putPair(primToWrap, wrapToPrim, Float.TYPE, Float.class);
        putPair(primToWrap, wrapToPrim, Integer.TYPE, Integer.class);
        putPair(primToWrap, wrapToPrim, Long.TYPE, Long.class);
        putPair(primToWrap, wrapToPrim, Short.TYPE, Short.class);
        putPair(primToWrap, wrapToPrim, Void.TYPE, Void.class);
        primitiveToWrapper = Collections.unmodifiableMap(primToWrap);
        wrapperToPrimitive = Collections.unmodifiableMap(wrapToPrim);
    }
}

/*
 * Creates instances of a class resolved through a Reflector by calling the declared constructor
 * that matches the stored parameter types, non-public ones included.
 */
package unnamed;

import com.meizu.cloud.pushinternal.DebugLogger;

import java.lang.reflect.Constructor;

public class ReflectConstructor {

    public final Reflector target;
    public final Class<?>[] paramTypes;

    public ReflectConstructor(Reflector target, Class<?>... paramTypes) {
        this.target = target;
        this.paramTypes = paramTypes;
    }

    /**
     * Any Exception is logged and leaves hasValue not set to true here, so callers must check
     * hasValue before the value. The (T) cast is unchecked, so a type mismatch shows up only where
     * the caller uses the value.
     */
    public <T> ValueHolder2<T> newInstance(Object... args) {
        ValueHolder2<T> result = new ValueHolder2<>();
        try {
            Constructor<?> constructor = target.resolveClass().getDeclaredConstructor(paramTypes);
            constructor.setAccessible(true);
            result.value = (T) constructor.newInstance(args);
            result.hasValue = true;
        } catch (Exception e) {
            DebugLogger.e("ReflectConstructor", "newInstance", e);
        }
        return result;
    }

}

package unnamed;

/** The reflection helper {@link ReflectionHelper2}, under the name some callers use. */
public class ReflectionHelper extends ReflectionHelper2 {

    public static Object invokeObjectMethod(Object target, String methodName, Class[] types, Object[] args) {
        return invokeMethod(target, methodName, types, args);
    }
}

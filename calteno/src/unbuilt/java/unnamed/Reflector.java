/*
 * Wraps either an object or a class name for reflective access and hands out ReflectConstructor
 * and ReflectMethod helpers tied to this wrapper. resolveClass turns the wrapper into a Class and
 * caches name lookups in a static map shared by all instances.
 */
package unnamed;

import java.util.HashMap;

public class Reflector {

    public static final HashMap<String, Class<?>> classCache = new HashMap<>();

    public Class<?> clazz;
    public Object target;
    public String className;

    public Reflector(Object target) { this.target = target; }
    public Reflector(String clsName) { this.className = clsName; }

    public static Reflector wrap(Object target) {
        return new Reflector(target);
    }

    public static Reflector ofClassName(String className) {
        return new Reflector(className);
    }

    public ReflectConstructor getConstructor(Class<?>... parameterTypes) {
        return new ReflectConstructor(this, parameterTypes);
    }

    public ReflectMethod getMethod(String methodName, Class<?>... parameterTypes) {
        return new ReflectMethod(this, methodName, parameterTypes);
    }

    public Class<?> resolveClass() throws ClassNotFoundException {
        Class<?> cls = this.clazz;
        if (cls != null) {
            return cls; // Use the class we already know
        }
        // A wrapped object takes precedence over the class name. The resolved class is not stored
        // in clazz, so each call looks it up again.
        if (target != null) {
            cls = target.getClass();
        } else {
            cls = classCache.get(className);
            if (cls == null) {
                cls = Class.forName(className);
                classCache.put(className, cls);
            }
        }
        return cls;
    }

}

/*
 * Static helpers that look up a named field on a given class, make it accessible, and read it from
 * an object as an int or a String.
 */
package unnamed;

import java.lang.reflect.Field;

public class ReflectionUtil {
    public static Field getAccessibleField(Class<?> cls, String name) throws NoSuchFieldException {
        DebugAsserts.assertTrue(cls != null);
        DebugAsserts.assertTrue(CommonUtils2.isNotEmpty(name));
        // getDeclaredField sees only fields declared on cls itself, so an inherited field must be
        // looked up on its declaring class or a NoSuchFieldException follows.
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    public static int getIntField(Object obj, Class<?> cls, String name) throws IllegalAccessException, NoSuchFieldException {
        return getAccessibleField(cls, name).getInt(obj);
    }

    public static String getStringField(Object obj, Class<?> cls, String name) throws IllegalAccessException, NoSuchFieldException {
        return (String) getAccessibleField(cls, name).get(obj);
    }
}

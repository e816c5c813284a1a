/*
 * Wraps java.lang.reflect to read and write fields, call methods and construct objects by name.
 * Every method except invokeStaticMethod calls setAccessible(true) first, so private members can
 * be reached. Each method catches only the checked reflection exceptions, logs their stack trace
 * under the ReflectionHelper tag, then returns null or does nothing. Runtime errors, such as a
 * null target or a wrong argument type, still propagate. A null result can mean a failure or a
 * member whose value really is null.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectionHelper2 {

    /**
     * Each method runs its own body while AndroidInstantRuntime.support is false for its key.
     * Otherwise it forwards its boxed arguments to this dispatcher.
     */
    private static transient /* synthetic */ IpChange $ipChange;

    /**
     * 获取任意成员变量（包含私有）的值
     *
     * @param viewObj 成员变量所在的类实例
     * @param field   成员变量名字
     * @return 成员变量的值
     */
    public static Object getFieldValue(Object viewObj, String field) {
        Object fieldValue = null;
        if (!AndroidInstantRuntime.support($ipChange, "34378")) {
            try {
                Field fieldFiled;
                // getDeclaredField sees fields of any access, but only those declared by the
                // runtime class itself. On any failure getField is tried, which sees public
                // fields, inherited ones included. A private field declared in a superclass is
                // found by neither; getInheritedFieldValue covers that case.
                try {
                    fieldFiled = viewObj.getClass().getDeclaredField(field);
                } catch (Exception e) {
                    // If this also fails, its NoSuchFieldException reaches the catch below and
                    // null is returned.
                    fieldFiled = viewObj.getClass().getField(field);
                }

                fieldFiled.setAccessible(true);
                // For a static field the object argument is ignored, so this also reads static
                // fields of the runtime class.
                fieldValue = fieldFiled.get(viewObj);
            } catch (IllegalAccessException e) {
                Logger4.error("ReflectionHelper", Logger4.stackTraceOf(e));
            } catch (NoSuchFieldException e) {
                Logger4.error("ReflectionHelper", Logger4.stackTraceOf(e));
            }

            return fieldValue;
        }
        return (Object) $ipChange.ipc$dispatch("34378", new Object[]{viewObj, field});
    }

    /**
     * 通过指定参数类型的构造函数（包含私有）创建实例
     *
     * @param className          完整类名
     * @param constructorClazzes 构造函数的参数列表类型
     * @param initargs           参数值列表
     */
    public static Object createInstance(String className, Class[] constructorClazzes, Object[] initargs) {
        Object instance = null;
        if (!AndroidInstantRuntime.support($ipChange, "34432")) {
            try {
                // forName loads and initializes the class. A missing class is logged and yields
                // null.
                Class viewClass = Class.forName(className);
                // Parameter types must match the declared ones exactly; for example, new
                // Class[]{int.class} does not match a constructor taking Integer.
                Constructor<?> constructor = viewClass.getDeclaredConstructor(constructorClazzes);

                constructor.setAccessible(true);
                // An exception thrown by the constructor arrives wrapped in
                // InvocationTargetException and is logged below. Arguments that do not fit the
                // parameter types throw IllegalArgumentException, which is not caught.
                instance = constructor.newInstance(initargs);
            } catch (InstantiationException e) {
                Logger4.error("ReflectionHelper", Logger4.stackTraceOf(e));
            } catch (InvocationTargetException e) {
                Logger4.error("ReflectionHelper", Logger4.stackTraceOf(e));
            } catch (NoSuchMethodException e) {
                Logger4.error("ReflectionHelper", Logger4.stackTraceOf(e));
            } catch (IllegalAccessException e) {
                Logger4.error("ReflectionHelper", Logger4.stackTraceOf(e));
            } catch (ClassNotFoundException e) {
                Logger4.error("ReflectionHelper", Logger4.stackTraceOf(e));
            }

            return instance;
        }
        return (Object) $ipChange.ipc$dispatch("34432", new Object[]{className, constructorClazzes, initargs});
    }

    /**
     * 获取任意的静态成员变量（包含私有）的值
     *
     * @param viewClazz 成员变量所在的类类型
     * @param field     成员变量名字
     * @return 成员变量的值
     */
    public static Object getStaticFieldValue(Class viewClazz, String field) {
        Object fieldValue = null;
        if (!AndroidInstantRuntime.support($ipChange, "34467")) {
            try {
                // Only fields declared by viewClazz itself are searched, not those of its
                // superclasses.
                Field fieldFiled = viewClazz.getDeclaredField(field);

                fieldFiled.setAccessible(true);
                // Passing null works only for static fields. For an instance field, get throws
                // NullPointerException, which is not caught.
                fieldValue = fieldFiled.get(null);
            } catch (IllegalAccessException e) {
                Logger4.error("ReflectionHelper", Logger4.stackTraceOf(e));
            } catch (NoSuchFieldException e) {
                Logger4.error("ReflectionHelper", Logger4.stackTraceOf(e));
            }

            return fieldValue;
        }
        return (Object) $ipChange.ipc$dispatch("34467", new Object[]{viewClazz, field});
    }

    /**
     * 获取父类的任意成员变量（包含私有）的值（递归父类获取）
     *
     * @param obj   成员变量所在的类实例
     * @param field 成员变量名字
     * @return 成员变量的值
     */
    public static Object getInheritedFieldValue(Object obj, String field) {
        Object fieldValue = null;
        if (!AndroidInstantRuntime.support($ipChange, "34497")) {
            try {
                // The search starts at the direct superclass, so a field declared only on the
                // object's own class is never found here.
                Class clazzSuper = obj.getClass().getSuperclass();

                Field fieldFiled = null;
                // Each class that does not declare the field throws, which moves the search one
                // level up. getDeclaredField never returns null, so a success always breaks.
                // Example: with C extends B extends A and the field in A, B throws and then A is
                // found. If the walk passes Object, fieldFiled stays null and null is returned. A
                // shadowed name resolves to the nearest superclass.
                while (clazzSuper != null) {
                    try {
                        fieldFiled = clazzSuper.getDeclaredField(field);
                        if (fieldFiled != null) {
                            break;
                        }
                    } catch (Exception e) {
                        clazzSuper = clazzSuper.getSuperclass();
                    }
                }

                if (fieldFiled != null) {
                    fieldFiled.setAccessible(true);
                    fieldValue = fieldFiled.get(obj);
                }
            } catch (IllegalAccessException e) {
                Logger4.error("ReflectionHelper", Logger4.stackTraceOf(e));
            }

            return fieldValue;
        }
        return (Object) $ipChange.ipc$dispatch("34497", new Object[]{obj, field});
    }

    /**
     * 执行无参数的函数
     *
     * @param viewObj    成员方法所在的实例对象
     * @param methodName 函数名字
     * @return 执行的返回值
     */
    public static Object invokeNoArgMethod(Object viewObj, String methodName) {
        Object returnValue = null;
        if (!AndroidInstantRuntime.support($ipChange, "34504")) {
            try {
                Method method;
                try {
                    // Same two-step lookup as getFieldValue: any declared no-argument method of
                    // the runtime class first, then public ones, inherited ones included.
                    method = viewObj.getClass().getDeclaredMethod(methodName);
                } catch (Exception e) {
                    method = viewObj.getClass().getMethod(methodName);
                }

                method.setAccessible(true);
                // A void method yields null, as does any failure. That includes an exception
                // thrown by the method itself, which arrives as InvocationTargetException.
                returnValue = method.invoke(viewObj);
            } catch (NoSuchMethodException e) {
                Logger4.error("ReflectionHelper", Logger4.stackTraceOf(e));
            } catch (IllegalAccessException e) {
                Logger4.error("ReflectionHelper", Logger4.stackTraceOf(e));
            } catch (InvocationTargetException e) {
                Logger4.error("ReflectionHelper", Logger4.stackTraceOf(e));
            }

            return returnValue;
        }
        return (Object) $ipChange.ipc$dispatch("34504", new Object[]{viewObj, methodName});
    }


    /**
     * 执行有参数的函数
     *
     * @param viewObj    成员方法所在的类实例
     * @param methodName 函数名字
     * @param data       函数的参数类型
     * @param initargs   函数的参数列表的值
     * @return 执行的返回值
     */
    public static Object invokeMethod(Object viewObj, String methodName, Class[] data, Object[] initargs) {
        Object returnValue = null;
        if (!AndroidInstantRuntime.support($ipChange, "34522")) {
            try {
                // Uses getMethod only, so the method must be public, declared or inherited, with
                // parameter types matching data exactly.
                Method method = viewObj.getClass().getMethod(methodName, data);

                method.setAccessible(true);
                returnValue = method.invoke(viewObj, initargs);
            } catch (NoSuchMethodException e) {
                Logger4.error("ReflectionHelper", Logger4.stackTraceOf(e));
            } catch (IllegalAccessException e) {
                Logger4.error("ReflectionHelper", Logger4.stackTraceOf(e));
            } catch (InvocationTargetException e) {
                Logger4.error("ReflectionHelper", Logger4.stackTraceOf(e));
            }

            return returnValue;
        }
        return (Object) $ipChange.ipc$dispatch("34522", new Object[]{viewObj, methodName, data, initargs});
    }

    /**
     * 执行有参数的静态函数
     *
     * @param viewClazz  成员方法所在的类类型
     * @param methodName 函数名字
     * @param data       函数的参数类型
     * @param initargs   函数的参数列表的值
     * @return 执行的返回值
     */

    public static Object invokeStaticMethod(Class<?> viewClazz, String methodName, Class[] data, Object[] initargs) {
        Object returnValue = null;
        if (!AndroidInstantRuntime.support($ipChange, "34531")) {
            try {
                // The lookup is public-only here too. The method must be static, since invoking a
                // non-static one with a null target throws NullPointerException, which is not
                // caught.
                Method method = viewClazz.getMethod(methodName, data);

                returnValue = method.invoke(null, initargs);
            } catch (NoSuchMethodException e) {
                Logger4.error("ReflectionHelper", Logger4.stackTraceOf(e));
            } catch (IllegalAccessException e) {
                Logger4.error("ReflectionHelper", Logger4.stackTraceOf(e));
            } catch (InvocationTargetException e) {
                Logger4.error("ReflectionHelper", Logger4.stackTraceOf(e));
            }

            return returnValue;
        }
        return (Object) $ipChange.ipc$dispatch("34531", new Object[]{viewClazz, methodName, data, initargs});
    }

    /**
     * 设置任意成员变量（包含私有）的值
     *
     * @param viewObj 成员变量所在的类实例
     * @param field   成员变量名字
     * @param value   成员变量新的值
     */
    public static void setFieldValue(Object viewObj, String field, Object value) {
        if (!AndroidInstantRuntime.support($ipChange, "34539")) {
            try {
                Field fieldFiled;
                try {
                    // Same lookup as getFieldValue. For a primitive field, a boxed value is
                    // unwrapped. A value of the wrong type, or null for a primitive field, makes
                    // set throw IllegalArgumentException, which is not caught.
                    fieldFiled = viewObj.getClass().getDeclaredField(field);
                } catch (Exception e) {
                    fieldFiled = viewObj.getClass().getField(field);
                }
                fieldFiled.setAccessible(true);
                fieldFiled.set(viewObj, value);
            } catch (IllegalAccessException e) {
                Logger4.error("ReflectionHelper", Logger4.stackTraceOf(e));
            } catch (NoSuchFieldException e) {
                Logger4.error("ReflectionHelper", Logger4.stackTraceOf(e));
            }
            
            return;
        } else {
            $ipChange.ipc$dispatch("34539", new Object[]{viewObj, field, value});
        }

    }

    /**
     * 设置父类的任意成员变量（包含私有）的值（递归父类获取）
     *
     * @param viewObj 成员变量所在的类实例
     * @param field   成员变量名字
     * @param value   成员变量新的值
     */
    public static void setInheritedFieldValue(Object viewObj, String field, Object value) {
        if (!AndroidInstantRuntime.support($ipChange, "34546")) {
            try {
                // Same superclass walk as getInheritedFieldValue. If no superclass declares the
                // field, nothing is written and nothing is logged.
                Class clazzSuper = viewObj.getClass().getSuperclass();

                Field fieldFiled = null;
                while (clazzSuper != null) {
                    try {
                        fieldFiled = clazzSuper.getDeclaredField(field);
                        if (fieldFiled != null) {
                            break;
                        }
                    } catch (Exception e) {
                        clazzSuper = clazzSuper.getSuperclass();
                    }
                }

                if (fieldFiled != null) {
                    fieldFiled.setAccessible(true);
                    fieldFiled.set(viewObj, value);
                }
            } catch (IllegalAccessException e) {
                Logger4.error("ReflectionHelper", Logger4.stackTraceOf(e));
            }
            
            return;
        } else {
            $ipChange.ipc$dispatch("34546", new Object[]{viewObj, field, value});
        }

    }


}

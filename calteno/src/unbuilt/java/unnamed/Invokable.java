/*
 * Wraps a reflective Constructor or Method as an Invokable built on AccessibleMember that also
 * serves as a GenericDeclaration. ConstructorInvokable reports generic parameter types with an
 * implicit outer-instance parameter removed, and type parameters as the declaring class's followed
 * by the constructor's; MethodInvokable returns the method's own type parameters.
 * getDeclaringClass narrows the inherited class to Class<? super T> by an unchecked cast.
 */
package unnamed;

import com.google.common.annotations.Beta;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.Arrays;

@Beta
public abstract class Invokable<T, R> extends AccessibleMember implements GenericDeclaration {
    public <M extends AccessibleObject & Member> Invokable(M m) {
        super(m);
    }

    public static class ConstructorInvokable<T> extends Invokable<T, T> {
        public final Constructor<?> constructor;

        public ConstructorInvokable(Constructor<?> constructor) {
            super(constructor);
            this.constructor = constructor;
        }

        public Type[] getParameterTypes() {
            Type[] genericParameterTypes = this.constructor.getGenericParameterTypes();
            // Nothing to strip when there are no parameters or no enclosing instance.
            if (genericParameterTypes.length <= 0 || !hasOuterInstance()) {
                return genericParameterTypes;
            }
            Class<?>[] parameterTypes = this.constructor.getParameterTypes();
            // The first entry is dropped only if the generic and raw arrays have equal length and
            // the first raw type is the enclosing class: raw (Outer, String) with generic (Outer,
            // String) yields (String); unequal lengths return the generic array unchanged.
            return (genericParameterTypes.length == parameterTypes.length && parameterTypes[0] == getDeclaringClass().getEnclosingClass())
                    ? (Type[]) Arrays.copyOfRange(genericParameterTypes, 1, genericParameterTypes.length) : genericParameterTypes;
        }

        /**
         * Classes declared in a constructor always count, those in a method only if it is not
         * static, and otherwise any class with an enclosing class unless it is declared static.
         */
        public final boolean hasOuterInstance() {
            Class<?> declaringClass = this.constructor.getDeclaringClass();
            if (declaringClass.getEnclosingConstructor() != null) {
                return true;
            }
            Method enclosingMethod = declaringClass.getEnclosingMethod();
            if (enclosingMethod != null) {
                return !Modifier.isStatic(enclosingMethod.getModifiers());
            }
            return (declaringClass.getEnclosingClass() == null || Modifier.isStatic(declaringClass.getModifiers())) ? false : true;
        }

        @Override
        public final TypeVariable<?>[] getTypeParameters() {
            // Class type parameters first, then the constructor's: class Box<T> with constructor
            // <U> Box(U u) yields [T, U].
            TypeVariable[] typeParameters = getDeclaringClass().getTypeParameters();
            TypeVariable[] typeParameters2 = this.constructor.getTypeParameters();
            TypeVariable[] typeVariableArr = new TypeVariable[typeParameters.length + typeParameters2.length];
            System.arraycopy(typeParameters, 0, typeVariableArr, 0, typeParameters.length);
            System.arraycopy(typeParameters2, 0, typeVariableArr, typeParameters.length, typeParameters2.length);
            return typeVariableArr;
        }
    }

    public static class MethodInvokable<T> extends Invokable<T, Object> {
        public final Method method;

        public MethodInvokable(Method method) {
            super(method);
            this.method = method;
        }

        @Override
        public final TypeVariable<?>[] getTypeParameters() {
            return this.method.getTypeParameters();
        }
    }

    @Override
    public final Class<? super T> getDeclaringClass() {
        return (Class<? super T>) super.getDeclaringClass();
    }
}

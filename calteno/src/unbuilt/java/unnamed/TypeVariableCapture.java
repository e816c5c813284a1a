/*
 * Holds the type variable captured from a subclass's type argument and compares by it. Equality
 * ignores the concrete subclass: any two captures of the same TypeVariable are equal, and hashCode
 * and toString come from that variable alone.
 */
package unnamed;


import com.google.common.base.Preconditions;
import com.google.common.annotations.Beta;

import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

@Beta
public abstract class TypeVariableCapture<T> extends GenericTypeCapture<T> {
    public final TypeVariable<?> typeVariable;

    /**
     * Captures the subclass's type argument and rejects anything that is not a type variable, such
     * as a concrete class, through Preconditions.checkArgument.
     */
    public TypeVariableCapture() {
        Type type = capture();
        Preconditions.checkArgument(type instanceof TypeVariable,
                "%s should be a type variable.", type);
        this.typeVariable = (TypeVariable<?>) type;
    }

    @Override
    public final boolean equals(@NullableDecl Object o) {
        // Any object that is not a TypeVariableCapture, null included, is never equal.
        if (o instanceof TypeVariableCapture) {
            TypeVariableCapture<?> that = (TypeVariableCapture<?>) o;
            return typeVariable.equals(that.typeVariable);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return typeVariable.hashCode();
    }

    @Override
    public String toString() {
        return typeVariable.toString();
    }
}

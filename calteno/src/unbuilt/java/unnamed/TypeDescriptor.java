/*
 * Declares a KType with a describe helper, but every method body, including describe and the
 * static describeWith that forwards to it, is throw null and so ends in a NullPointerException.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.List;

import kotlin.SinceKotlin;
import kotlin.reflect.KClassifier;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeProjection;

@SinceKotlin(version = "1.4")
public final class TypeDescriptor implements KType {
    public final String describe(TypeArgument type) {
        throw null;
    }

    /**
     * Needs a non-null typeDescriptor; the call then ends in describe's throw.
     */
    public static final String describeWith(TypeDescriptor typeDescriptor, TypeArgument type) {
        return typeDescriptor.describe(type);
    }

    @Override
    public List<KTypeProjection> getArguments() {
        throw null;
    }

    @Override
    public KClassifier getClassifier() {
        throw null;
    }

    @Override
    public boolean isMarkedNullable() {
        throw null;
    }

    @Override
    public List<Annotation> getAnnotations() {
        throw null;
    }
}

/*
 * Wraps a Java Class and a module name as a Kotlin declaration container for use where Kotlin
 * reflection is not available. Identity comes from the class alone, and any request for members
 * fails.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;

import kotlin.SinceKotlin;
import kotlin.jvm.KotlinReflectionNotSupportedError;
import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.reflect.KCallable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SinceKotlin(version = "1.1")
public final class ClassDeclarationContainer implements ClassBasedDeclarationContainer {

    @NotNull
    public final Class<?> javaClass;
    public final String moduleName;

    public ClassDeclarationContainer(@NotNull Class<?> jClass, @NotNull String moduleName) {
        Intrinsics.checkNotNullParameter(jClass, "jClass");
        Intrinsics.checkNotNullParameter(moduleName, "moduleName");
        this.javaClass = jClass;
        this.moduleName = moduleName;
    }

    @Override // kotlin.jvm.internal.ClassBasedDeclarationContainer
    @NotNull
    public Class<?> getJClass() {
        return this.javaClass;
    }

    @Override // kotlin.reflect.KDeclarationContainer
    @NotNull
    public Collection<KCallable<?>> getMembers() {
        // Always throws, because member lookup needs Kotlin reflection, so callers must not ask a
        // container of this type for its members.
        throw new KotlinReflectionNotSupportedError();
    }

    @Override // java.lang.Object
    public boolean equals(@Nullable Object obj) {
        // Only the wrapped class is compared and moduleName is ignored, so two containers for the
        // same class under different module names are equal.
        return (obj instanceof ClassDeclarationContainer) && Intrinsics.areEqual(getJClass(), ((ClassDeclarationContainer) obj).getJClass());
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Hashes the class alone, which keeps it consistent with equals.
        return getJClass().hashCode();
    }

    @Override // java.lang.Object
    @NotNull
    public String toString() {
        return getJClass().toString() + " (Kotlin reflection is not available)";
    }
}

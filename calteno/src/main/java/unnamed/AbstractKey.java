package unnamed;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ExperimentalStdlibApi;
import kotlin.SinceKotlin;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * <p> CoroutineContext 中元素的多态键的基类 </p>
 *
 * @param <B> 键应指代的 [CoroutineContext.Element] 类型
 * @param <E> [B] 的子类型，它声明了此键应指代的 [Element] 类型
 * @see CoroutineContext
 */
@SinceKotlin(version = "1.3")
@ExperimentalStdlibApi
public abstract class AbstractKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {

    /**
     * 子类型的安全转换器
     */
    public Function1<CoroutineContext.Element, E> converter;
    public CoroutineContext.Key<?> key;

    /**
     * [key] 是否为此键或其基础键
     */
    public final boolean isSameKey(@NotNull CoroutineContext.Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return key == this || this.key == key;
    }

    /**
     * 将元素安全转换为 [E] 类型。
     * <p>
     * 真正的类型转换检查发生在 runtime 运行时。
     */
    @Nullable
    public final E tryCast(@NotNull CoroutineContext.Element element) {
        Intrinsics.checkNotNullParameter(element, "element");
        return converter.invoke(element);
    }
}

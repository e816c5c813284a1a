/*
 * Wraps the calling thread in a new ThreadHolder returned as its TaskEventLoop.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * 为当前线程创建事件循环
 */
public final class ThreadDispatchersKt {
    @NotNull
    public static final TaskEventLoop currentThreadDispatcher() {
        Thread thread = Thread.currentThread();
        return new ThreadHolder(thread);
    }
}

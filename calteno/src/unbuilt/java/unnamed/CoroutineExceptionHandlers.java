/*
 * Passes a coroutine exception to every CoroutineExceptionHandler found through ServiceLoader,
 * then to the current thread's uncaught-exception handler. The handler list is loaded once in the
 * static initializer with the class loader of CoroutineExceptionHandler, so handlers registered
 * later are not seen.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

import kotlin.coroutines.CoroutineContext;
import kotlin.sequences.SequencesKt__SequencesKt;

import kotlinx.coroutines.CoroutineExceptionHandler;

import org.jetbrains.annotations.NotNull;

public final class CoroutineExceptionHandlers {
    public static final List<CoroutineExceptionHandler> handlers;

    public static final void dispatchException(@NotNull CoroutineContext coroutineContext, @NotNull Throwable th) {
        Intrinsics.checkNotNullParameter(coroutineContext, "context");
        Intrinsics.checkNotNullParameter(th, "exception");
        Iterator<CoroutineExceptionHandler> iter = handlers.iterator();
        while (iter.hasNext()) {
            // A failing handler does not stop the loop: its throwable, together with the original,
            // goes to the thread's uncaught-exception handler and the next handler still runs.
            try {
                iter.next().handleException(coroutineContext, th);
            } catch (Throwable th2) {
                Thread currentThread = Thread.currentThread();
                Intrinsics.checkNotNullExpressionValue(currentThread, "currentThread");
                currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, CoroutineExceptionHandlerKt.b(th, th2));
            }
        }
        Thread currentThread2 = Thread.currentThread();
        Intrinsics.checkNotNullExpressionValue(currentThread2, "currentThread");
        // The original exception reaches the uncaught-exception handler after the loop, even when
        // the list is empty.
        currentThread2.getUncaughtExceptionHandler().uncaughtException(currentThread2, th);
    }

    static {
        Iterator<CoroutineExceptionHandler> iterator = ServiceLoader.load(CoroutineExceptionHandler.class, CoroutineExceptionHandler.class.getClassLoader()).iterator();
        Intrinsics.checkNotNullExpressionValue(iterator, "ServiceLoader.load(\n    \u2026.classLoader\n).iterator()");
        handlers = SequenceUtils.toList(SequencesKt__SequencesKt.c(iterator));
    }
}

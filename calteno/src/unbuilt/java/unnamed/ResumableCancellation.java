/*
 * Records a cancelled continuation's cause together with a one-time resume flag. The constructor
 * uses the given cause, or a new CancellationException naming the continuation if none is given.
 * tryResume flips the flag from 0 to 1 atomically, so across threads exactly one caller gets true.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 被取消的 continuation 结果，记录是否已经 resume。
 */
public final class ResumableCancellation extends rj5 {
    /**
     * AtomicIntegerFieldUpdater requires the named field to be a volatile int, so _resumed must
     * keep that name and type.
     */
    public static final AtomicIntegerFieldUpdater RESUMED_UPDATER =
            AtomicIntegerFieldUpdater.newUpdater(ResumableCancellation.class, "_resumed");
    public volatile int _resumed = 0; // 0 - new, 1 - resumed

    /**
     * Return false if it was already resumed.
     */
    public final boolean tryResume() {
        // compareAndSet succeeds only while the value is still 0; every later call sees 1 and
        // returns false.
        return RESUMED_UPDATER.compareAndSet(this, 0, 1);
    }

    public ResumableCancellation(@NotNull Continuation<?> continuation, @Nullable Throwable cause, boolean handled) {
        super(cause != null ? cause : new CancellationException("Continuation " + continuation + " was cancelled normally"), handled);
    }
}

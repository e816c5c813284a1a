/*
 * Pairs an element with its sender's cancellable continuation. x exposes the element, z tries to
 * resume the sender with qd5.a, and w completes a resume with a token. y resumes the sender with a
 * result built from fd5.a applied to the closed object's D().
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.jvm.JvmField;

import kotlinx.coroutines.CancellableContinuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SendElement extends nm5 {
    @NotNull
    @JvmField
    public final CancellableContinuation<qd5> e;
    @Nullable
    public final Object d;

    public SendElement(@Nullable Object element, @NotNull CancellableContinuation<? super qd5> cont) {
        super();
        Intrinsics.checkNotNullParameter(cont, "cont");
        this.d = element;
        this.e = (CancellableContinuation<qd5>) cont;
    }

    @Override
    @NotNull
    public String toString() {
        return "SendElement(" + this.x() + ')';
    }

    @Override
    public void w(@NotNull Object token) {
        Intrinsics.checkNotNullParameter(token, "token");
        // kotlinx-coroutines expects this to be the token returned by a successful tryResume.
        this.e.completeResume(token);
    }

    @Override
    @Nullable
    public Object x() {
        return this.d;
    }

    @Override
    public void y(@NotNull hm5<?> closed) {
        Intrinsics.checkNotNullParameter(closed, "closed");
        Continuation continuation = this.e;
        Throwable cause = closed.D();
        Result.Companion companion = Result.Companion;
        // Resumes through the plain Continuation interface, so no token is needed here.
        continuation.resumeWith(Result.constructor_impl(fd5.a(cause)));
    }

    @Override
    @Nullable
    public Object z(@Nullable Object otherOp) {
        return this.e.tryResume(qd5.a, otherOp);
    }

}

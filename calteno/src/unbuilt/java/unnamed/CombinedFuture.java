/*
 * A Guava TrustedFuture that holds the input futures it combines and, once it finishes, cancels
 * those inputs if it was itself cancelled, passing on whether that cancel asked for interruption.
 * pendingToString lists the inputs while the future is still pending.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.ImmutableCollection;
import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.logging.Logger;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

@GwtCompatible
public abstract class CombinedFuture<InputT, OutputT> extends AbstractFuture.TrustedFuture<OutputT> {
    public static final Logger logger = Logger.getLogger(CombinedFuture.class.getName());

    @NullableDecl
    public CombinedFutures futures;


    public final void cancelFutures() {
        // The field is read once into a local, so the null check and the use see the same state
        // object.
        final CombinedFutures localFutures = futures;
        if (localFutures != null) {
            ImmutableCollection<ListenableFuture<?>> futureCollection = CombinedFutures.getFutures(localFutures);
            boolean interrupted = wasInterrupted();
            // Inputs are cancelled only when this future was cancelled; a normal success or
            // failure leaves them running.
            if (isCancelled() & futureCollection != null) {
                for (ListenableFuture<?> future : futureCollection) {
                    future.cancel(interrupted);
                }
            }
        }
    }

    @Override
    public final void afterDone() {
        // The superclass completion step runs before the inputs are cancelled.
        super.afterDone();
        cancelFutures();
    }

    public abstract class CombinedFutures extends CombinedFutureState implements Runnable {
        public static ImmutableCollection<ListenableFuture<?>> getFutures(CombinedFuture.CombinedFutures state) {
            throw null;
        }
    }

    @Override
    public String pendingToString() {
        final CombinedFutures localFutures = futures;
        if (localFutures != null) {
            ImmutableCollection<ListenableFuture<?>> futureCollection = CombinedFutures.getFutures(localFutures);
            if (futureCollection != null) {
                return "futures=[" + futureCollection + "]";
            }
        }
        // null when there is no state or collection, adding no detail to the pending description.
        return null;
    }
}

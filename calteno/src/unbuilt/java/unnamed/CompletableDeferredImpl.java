/*
 * Declares a completable deferred that is also a select clause, built on kotlinx JobSupport,
 * passing false as its active flag.
 */
package unnamed;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.selects.SelectClause1;

public final class CompletableDeferredImpl<T> extends JobSupport implements CompletableDeferred<T>, SelectClause1<T> {
    protected CompletableDeferredImpl() {
        super(false);
    }
}

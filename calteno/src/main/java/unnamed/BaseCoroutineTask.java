/*
 * Abstract base that combines ThrowableCallback with the kotlinx NotCompleted marker interface and
 * adds no members of its own.
 */
package unnamed;

import kotlinx.coroutines.NotCompleted;

public abstract class BaseCoroutineTask extends ThrowableCallback implements NotCompleted {
}

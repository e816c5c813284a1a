/*
 * Adds a type parameter S to AbstractFlow<T> and declares no members of its own.
 */
package unnamed;

public abstract class AbstractStateFlow<S, T> extends AbstractFlow<T> {
}

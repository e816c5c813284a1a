/*
 * Abstract subclass of ProducerNodeHolder with no members of its own, keeping the type parameter E
 * open.
 */
package unnamed;

public abstract class BaseWrapper<E> extends ProducerNodeHolder<E> {
}

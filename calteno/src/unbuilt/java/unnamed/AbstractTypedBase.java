/*
 * Abstract subclass of TypedBase that adds no members and keeps its type parameter.
 */
package unnamed;

public abstract class AbstractTypedBase<E> extends TypedBase<E> {

}

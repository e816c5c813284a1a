/*
 * Abstract generic base adding a long size and an element array.
 */
package unnamed;

public abstract class ArrayBuffer<E> extends AbstractTypedBase<E> {
  public long size2;
  public E[] elements2;
}

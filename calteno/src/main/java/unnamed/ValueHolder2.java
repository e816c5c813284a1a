/*
 * Holds one value and a separate flag saying whether it was set.
 */
package unnamed;

public class ValueHolder2<T> {
  public T value;
  public boolean hasValue;
}

/*
 * Mutable single-value box, left null by the no-argument constructor; toString prints "null" when
 * empty.
 */
package unnamed;

public class ValueHolder3<T> {
    public T value;

    public ValueHolder3(){

    }
    public ValueHolder3(T t) {
        this.value = t;
    }

    @Override
    public String toString() {
        return value == null ? "null" : value.toString();
    }
}

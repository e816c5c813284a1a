/*
 * Mutable holder for one typed value plus an untyped tag, both null until set.
 */
package unnamed;

public class TypedHolder<T> {
    public T value;
    public Object tag;

    public Object getTag() {
        return tag;
    }
    public T getValue() {
        return value;
    }
    public void setTag(Object tag) {
        this.tag = tag;
    }
    public void setValue(T value) {
        this.value = value;
    }
}

package unnamed;

/**
 * 数据持有类
 *
 * @param <T> 数据类型
 */
public class Holder<T> {
    /**
     * Both fields are public and mutable.
     */
    public T value;
    /**
     * Starts at 0, and the constructor leaves it there.
     */
    public long timestamp = 0;

    public Holder(T v) {
        value = v;
    }
}

/*
 * Holds a required non-null default and an optional override; getValue returns the override
 * whenever it is non-null, otherwise the default.
 */
package unnamed;

public class ProxyValue<T> {
    public T defaultValue;
    public T overrideValue;

    public ProxyValue(T value) {
        if (value != null) {
            this.defaultValue = value;
        } else {
            throw new RuntimeException("proxy must be has a default implementation");
        }
    }

    /**
     * 获取值，优先返回覆盖值
     */
    public T getValue() {
        return overrideValue != null ? overrideValue : defaultValue;
    }
}

/*
 * Holds one public string read through getValue; the private constructor keeps other classes from
 * creating it.
 */
package unnamed;

public class ValueHolder4 {
    public String value;

    private ValueHolder4() {}

    public String getValue() {
        return value;
    }
}

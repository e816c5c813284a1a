/*
 * Mutable holder for a single String, exposed through plain accessors.
 */
package unnamed;

public class TextHolder2 {
    public String value;

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}

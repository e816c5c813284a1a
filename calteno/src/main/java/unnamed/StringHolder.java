/*
 * Mutable box for one String; value is public and may be reassigned or null.
 */
package unnamed;

public class StringHolder {
    public String value;

    public StringHolder(String value) {
        this.value = value;
    }
}

/*
 * Pairs a char prefix with a label and renders them as prefix, hyphen, label; 'a' with "x" gives
 * "a-x", and the one-argument constructor leaves label null, giving "a-null".
 */
package unnamed;

public class CharTagEntry {

    public char prefix;
    public String label;

    public CharTagEntry(char prefix, String label) {
        this.prefix = prefix;
        this.label = label;
    }

    public CharTagEntry(char prefix) {
        this.prefix = prefix;
    }

    public String getKey() {
        return prefix + "-" + label;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public String toString() {
        return getKey();
    }
}

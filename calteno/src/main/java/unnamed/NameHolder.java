/*
 * Mutable holder for a single name string, read and written through accessors.
 */
package unnamed;

public class NameHolder {
    public String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

/*
 * Wraps a single public, mutable string set by the constructor.
 */
package unnamed;

public class TextWrapper {

    public String text;

    public TextWrapper(String text) {
        this.text = text;
    }
}

/*
 * Mutable holder pairing a text string with a boolean flag.
 */
package unnamed;

public class FlaggedText {
    public String text;
    public boolean flag;

    public FlaggedText(String text, boolean flag) {
        this.text = text;
        this.flag = flag;
    }
}

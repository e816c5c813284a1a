/*
 * Mutable holder for a text string and a count; count has a setter but no getter.
 */
package unnamed;

public class ContentHolder {

    public String text;

    public int count;

    public String getText() {
        return text;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setText(String text) {
        this.text = text;
    }
}

/*
 * Abstract content block whose key joins kind, id, version and text after a section: prefix;
 * setText stores a lone newline as linebreak.
 */
package unnamed;

public abstract class Block {
    public Block(String id) {
        this.id = id;
    }

    public String kind = "";

    public String version = "1.0";

    public String text = "";

    public String id;

    public final String key() {
        return  "section:"+kind + "," + id + "," + version + "," + text;
    }

    public void setText(String text) {
        if (text.equals("\n")) {
            this.text = "linebreak";
        } else {
            this.text = text;
        }
    }

    public abstract String render();
}

package unnamed;

import java.io.IOException;

import org.jsoup.nodes.Document;

/**
 * A node holding raw data content, which is written out unchanged.
 */
public class DataNode extends AttributeNode {

    /**
     * Create a new DataNode.
     * @param data data contents
     */
    public DataNode(String data) {
        // Kept in the inherited value field and read back through getValueForKey.
        value = data;
    }

    @Override
    public void outerHtmlHead(Appendable accum, int depth, Document.OutputSettings out) throws IOException {
        // Written unchanged with no escaping. The tail writes nothing.
        accum.append(getData());
    }

    @Override
    public void outerHtmlTail(Appendable accum, int depth, Document.OutputSettings out) {}

    public String getData() {
        return getValueForKey();
    }

    @Override
    public String toString() {
        // Gives the raw data as outerHtml produces it.
        return outerHtml();
    }

    /**
     @return node name
     */
    @Override
    public String nodeName() {
        return "#data";
    }

    @Override
    public DataNode clone() {
        return (DataNode) super.clone();
    }
}

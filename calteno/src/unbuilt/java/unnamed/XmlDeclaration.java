/*
 * Writes an XML declaration node as markup. outerHtmlHead emits the whole declaration: the opening
 * mark, the text from getValueForKey, the attributes, the closing mark and ">". outerHtmlTail
 * writes nothing, since a declaration has no end tag.
 */
package unnamed;

import java.io.IOException;

import org.jsoup.nodes.Document;

/**
 * An XML Declaration.
 */
public class XmlDeclaration extends AttributeNode {
    /**
     * When true, "!" replaces "?" on both sides, giving <!...!> instead of <?...?>.
     */
    public boolean bogus;

    @Override
    public void outerHtmlHead(Appendable appendable, int i, Document.OutputSettings outputSettings) throws IOException {
        appendable.append("<").append(this.bogus ? "!" : "?").append(getValueForKey());
        writeAttributes(appendable, outputSettings);
        appendable.append(this.bogus ? "!" : "?").append(">");
    }

    @Override
    public void outerHtmlTail(Appendable appendable, int i, Document.OutputSettings outputSettings) {
    }

    @Override
    public XmlDeclaration clone() {
        return (XmlDeclaration) super.clone();
    }

    /**
     * Skips any attribute keyed "#declaration", the nodeName value, and puts one space before each
     * other attribute.
     */
    public final void writeAttributes(Appendable appendable, Document.OutputSettings outputSettings) throws IOException {
        for (Attribute next : attributes()) {
            if (!next.getKey().equals(nodeName())) {
                appendable.append(' ');
                next.appendHtml(appendable, outputSettings);
            }
        }
    }

    @Override
    public String toString() {
        return outerHtml();
    }

    @Override
    public String nodeName() {
        return "#declaration";
    }
}

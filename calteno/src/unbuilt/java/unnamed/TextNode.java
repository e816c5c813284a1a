package unnamed;

import java.io.IOException;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Entities;

public class TextNode extends AttributeNode {


    /**
     * Create a new TextNode representing the supplied (unencoded) text).
     *
     * @param text raw text
     */
    public TextNode(String text) {
        value = text;
    }

    @Override
    public String nodeName() {
        return "#text";
    }

    /**
     * Get the (unencoded) text of this text node, including any newlines and spaces present in the original.
     *
     * @return text
     */
    public String getWholeText() {
        return getValueForKey();
    }

    /**
     * Test if this text node is blank -- that is, empty or only consists of whitespace.
     * @return true if blank, false otherwise
     */
    public boolean isBlank() {
        return StringUtil.isBlank(getValueForKey());
    }

    @Override
    public void outerHtmlHead(Appendable accum, int depth, Document.OutputSettings out) throws IOException {
        boolean prettyPrint = out.prettyPrint();

        // Whitespace is collapsed only when pretty-printing inside an element that does not
        // preserve whitespace. Leading whitespace is stripped only for text directly under the
        // Document.
        boolean normaliseWhite = prettyPrint && !Element.preserveWhitespace(parentNode);
        boolean stripLeadingWhite = prettyPrint && parentNode instanceof Document;

        // Indents non-blank text that is the first child of a block element, and in outline mode
        // non-blank text that has child nodes.
        if (prettyPrint &&
                (
                        (siblingIndex() == 0 && parentNode instanceof Element && ((Element) parentNode).tag().isBlock() && !isBlank())
                                ||
                        (out.outline() && childNodes().size() > 0 && !isBlank())
                ))
            indent(accum, depth, out);
        Entities.escape(accum, getValueForKey(), out, false, normaliseWhite, stripLeadingWhite);
    }

    /**
     * Text has no closing tag, so nothing is written.
     */
    @Override
    public void outerHtmlTail(Appendable accum, int depth, Document.OutputSettings out) {
    }

    @Override
    public String toString() {
        return outerHtml();
    }

    @Override
    public TextNode clone() {
        return (TextNode) super.clone();
    }

    /**
     * Check if the builder's last character is a space.
     *
     * @param string builder to test
     * @return true if the builder is not empty and ends with a space
     */
    public static boolean endsWithSpace(StringBuilder string) {
        // The length check prevents charAt(-1) on an empty builder. For example, "a " gives true
        // and "" gives false.
        return string.length() != 0 && string.charAt(string.length() - 1) == ' ';
    }
}

/*
 * An Element subclass whose own opening and closing markup serialize to nothing, because both
 * outerHtml hooks are empty.
 */
package unnamed;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * 空元素 不支持后续渲染
 */
public class EmptyElement extends Element {
    public EmptyElement(by5 tag, String baseUri, Attributes2 attributes) {
        super(tag, baseUri, attributes);
    }

    /**
     * Writing nothing here drops the tag name and its attributes from the HTML output.
     */
    @Override
    public void outerHtmlHead(Appendable accum, int depth, Document.OutputSettings out) {
    }

    @Override
    public void outerHtmlTail(Appendable accum, int depth, Document.OutputSettings out) {
    }
}

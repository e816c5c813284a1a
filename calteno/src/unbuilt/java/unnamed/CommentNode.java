/*
 * An HTML comment node for jsoup serialisation. Its text is kept in the inherited value and
 * written as <!--text--> by outerHtmlHead, with nothing added at the tail. An indent goes before
 * it only when flags from the output settings and the parent element allow. toString renders the
 * full outer HTML, and the node name is #comment.
 */
package unnamed;

import java.io.IOException;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class CommentNode extends AttributeNode {
    public CommentNode(String comment) {
        super();
        this.value = comment;
    }

    @Override
    public void outerHtmlHead(final Appendable accum, final int depth, final Document.OutputSettings out) throws IOException {
        if (out.j() && ((siblingIndex() == 0 && parent instanceof Element && ((Element) parent).X0().b()) || out.h())) {
            indent(accum, depth, out);
        }
        accum
                .append("<!--")
                .append(getCommentText())
                .append("-->");
    }

    @Override
    public void outerHtmlTail(final Appendable accum, final int depth, final Document.OutputSettings out) {
    }

    @Override
    public String toString() {
        return outerHtml();
    }

    @Override
    public String nodeName() {
        return "#comment";
    }


    @Override
    public CommentNode clone() {
        return (CommentNode) super.clone();
    }

    public String getCommentText() {
        return getValueForKey();
    }


}

/*
 * CDATA section node built on ux5: A names it "#cdata", E writes "<![CDATA[" followed by d0(), and
 * F writes the closing "]]>".
 */
package unnamed;

import java.io.IOException;

import org.jsoup.UncheckedIOException;
import org.jsoup.nodes.Document;

/**
 * A Character Data node, to support CDATA sections.
 */
public class CDataNode extends ux5 {

    public CDataNode(String text) {
        super(text);
    }

    @Override
    public String A() {
        return "#cdata";
    }

    @Override
    public void E(Appendable accum, int depth, Document.OutputSettings out) throws IOException {
        accum.append("<![CDATA[").append(d0());
    }

    @Override
    public void F(Appendable accum, int depth, Document.OutputSettings out) {
        try {
            accum.append("]]>");
        } catch (IOException e) {
            // F's signature declares no IOException, so the write failure is wrapped in jsoup's
            // UncheckedIOException.
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public CDataNode clone() {
        return (CDataNode) super.clone();
    }
}

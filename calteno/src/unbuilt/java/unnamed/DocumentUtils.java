/*
 * Reads output settings and a parser from a holder's document, and substitutes defaults when the
 * holder yields no document.
 */
package unnamed;

import org.jsoup.nodes.Document;

public final class DocumentUtils {

    public static Document.OutputSettings outputSettings(DocumentHolder docHolder) {
        Document document = docHolder.G();
        if (document == null) {
            // A fresh Document supplies default output settings.
            document = new Document("");
        }
        return document.outputSettings();
    }

    public static Elements2 parser(DocumentHolder docHolder) {
        Elements2 parser = null;
        Document document = docHolder.G();
        if (document != null) {
            parser = document.parser();
        }
        if (parser == null) {
            // When there is no document or parser, a new Elements2 on a fresh DocumentContext is
            // returned, so the result is never null.
            parser = new Elements2(new DocumentContext());
        }
        return parser;
    }
}

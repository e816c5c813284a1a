/*
 * Bundles a TreeBuilder, the ParseConfig its defaultState() returns and a jsoup error list that
 * records no errors. parse passes the session itself to the builder's parseFragment along with the
 * input, context element and base URI, returning its DomNode list.
 */
package unnamed;

import java.util.List;

import org.jsoup.nodes.Element;
import org.jsoup.parser.ParseErrorList;

public class ParseSession {
    public TreeBuilder parser;
    public ParseConfig treeBuilder;
    public ParseErrorList errors;

    public ParseSession(TreeBuilder builder) {
        this.parser = builder;
        this.treeBuilder = builder.defaultState();
        this.errors = ParseErrorList.noTracking();
    }

    public ParseErrorList getErrors() {
        return this.errors;
    }

    public List<DomNode> parse(String input, Element context, String baseUri) {
        return this.parser.parseFragment(input, context, baseUri, this);
    }

    public ParseConfig getTreeBuilder() {
        return this.treeBuilder;
    }
}

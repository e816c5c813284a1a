/*
 * Runs an ElementEvaluator over the nodes that NodeTraverser reaches from a root Element. select
 * walks the whole tree with CollectingVisitor and gathers every accepted element in visit order.
 * selectFirst uses FirstMatchFilter, which stops the traversal at the first accepted element. Both
 * pass the root to the evaluator along with each candidate, and nodes that are not Elements are
 * never tested.
 */
package unnamed;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.jsoup.select.NodeFilter;
import org.jsoup.select.NodeVisitor;

public class ElementSelector {
    private ElementSelector() {
    }

    /**
     * Collects the elements accepted by the evaluator while traversing from the root.
     */
    public static Elements select(ElementEvaluator elementEvaluator, Element element) {
        Elements elements = new Elements();
        NodeTraverser.visitNode(new CollectingVisitor(element, elements, elementEvaluator), element);
        return elements;
    }

    /**
     * Returns the first element accepted by the evaluator, or null if none is.
     */
    public static Element selectFirst(ElementEvaluator elementEvaluator, Element element) {
        FirstMatchFilter firstMatchFilter = new FirstMatchFilter(element, elementEvaluator);
        NodeTraverser.filterNode(firstMatchFilter, element);
        return firstMatchFilter.match;
    }

    public static class CollectingVisitor implements NodeVisitor {
        /**
         * Receives the traversal root together with each candidate, so the evaluator can judge an
         * element relative to it.
         */
        public final ElementEvaluator filter;
        public final Element root;
        public final Elements results;

        public CollectingVisitor(Element element, Elements elements, ElementEvaluator elementEvaluator) {
            this.root = element;
            this.results = elements;
            this.filter = elementEvaluator;
        }

        @Override // org.jsoup.select.NodeVisitor
        public void head(DomNode domNode, int i) {
            if (domNode instanceof Element) {
                Element element = (Element) domNode;
                if (this.filter.matches(this.root, element)) {
                    // Matches are appended as head visits them, so results follow traversal order;
                    // tail does nothing.
                    this.results.add(element);
                }
            }
        }

        @Override // org.jsoup.select.NodeVisitor
        public void tail(DomNode domNode, int i) {
        }
    }

    public static class FirstMatchFilter implements NodeFilter {
        public final ElementEvaluator filter;
        public final Element root;
        public Element match = null;

        public FirstMatchFilter(Element element, ElementEvaluator elementEvaluator) {
            this.root = element;
            this.filter = elementEvaluator;
        }

        @Override // org.jsoup.select.NodeFilter
        public NodeFilter.FilterResult head(DomNode domNode, int i) {
            if (domNode instanceof Element) {
                Element element = (Element) domNode;
                if (this.filter.matches(this.root, element)) {
                    // STOP ends the traversal, so match keeps the first accepted element and is
                    // not overwritten by later ones; if nothing matches, it stays null.
                    this.match = element;
                    return NodeFilter.FilterResult.STOP;
                }
            }
            return NodeFilter.FilterResult.CONTINUE;
        }

        @Override // org.jsoup.select.NodeFilter
        public NodeFilter.FilterResult tail(DomNode domNode, int i) {
            // Returning CONTINUE after a subtree keeps the search going until head stops it.
            return NodeFilter.FilterResult.CONTINUE;
        }
    }
}

/*
 * Walks a DomNode tree depth-first without recursion, moving through parent, first-child and
 * next-sibling links and tracking the depth in a counter. filterNode lets a jsoup NodeFilter steer
 * the walk by skipping children, removing nodes or stopping. visitNode calls a NodeVisitor's head
 * when entering and tail when leaving each node. The two Elements methods run one walk per
 * element.
 */
package unnamed;

import java.util.Iterator;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.jsoup.select.NodeFilter;
import org.jsoup.select.NodeVisitor;

/**
 * 节点遍历器，用于访问给定Elements和节点的所有后代。
 *
 */
public class NodeTraverser {
    /**
     * 遍历器，从给定根节点开始执行深度优先遍历，并在所有节点上运行给定过滤器。
     */
    public static NodeFilter.FilterResult filterNode(NodeFilter filter, DomNode root) {
        DomNode node = root;
        int depth = 0;

        while (node != null) {
            // Each node gets head once on the way down. Only CONTINUE on a node with children
            // descends; any other result treats the node as a leaf.
            NodeFilter.FilterResult result = filter.head(node, depth);
            if (result == NodeFilter.FilterResult.STOP)
                return result;

            // 需要向下遍历?
            if (result == NodeFilter.FilterResult.CONTINUE && node.childCount() > 0) {
                node = node.childNode(0);
                ++depth;
            }
            else {
                // 回溯，直到找到有一个兄弟节点的节点或遍历回根节点：
                while (node.nextSibling() == null && depth > 0) {
                    // tail runs only for nodes whose head returned CONTINUE or SKIP_CHILDREN, so
                    // SKIP_ENTIRELY and REMOVE skip it.
                    if (result == NodeFilter.FilterResult.CONTINUE || result == NodeFilter.FilterResult.SKIP_CHILDREN) {
                        result = filter.tail(node, depth); // 尾部到第一次回溯
                        if (result == NodeFilter.FilterResult.STOP)
                            return result;
                    }

                    // The parent and depth are taken before a possible remove, so the climb goes
                    // on from the node's old position.
                    DomNode parent = node.parent();
                    depth--;
                    if (result == NodeFilter.FilterResult.REMOVE)
                        node.remove(); // 可以过滤，也可以移除。
                    // Each ancestor reached by climbing was entered with CONTINUE, so resetting
                    // result lets its tail run.
                    result = NodeFilter.FilterResult.CONTINUE;
                    node = parent;
                }
                if (result == NodeFilter.FilterResult.CONTINUE || result == NodeFilter.FilterResult.SKIP_CHILDREN) {
                    result = filter.tail(node, depth);
                    if (result == NodeFilter.FilterResult.STOP)
                        return result;
                }
                // The walk ends at root, so root's siblings are never visited and root itself is
                // not removed, even on REMOVE.
                if (node == root)
                    return result;
                // The sibling is taken before a possible remove, so the walk still moves on after
                // the node is detached.
                DomNode next = node.nextSibling();
                if (result == NodeFilter.FilterResult.REMOVE)
                    node.remove(); // 可以过滤，也可以移除。
                node = next;
            }
        }
        // With a null root the loop never runs and CONTINUE is returned.
        return NodeFilter.FilterResult.CONTINUE;
    }

    /**
     * 使用遍历器对给定Elements中的所有节点和后代执行过滤。
     *
     */
    public static void filterElements(NodeFilter filter, Elements elements) {
        ParamValidator.requireNonNull(filter);
        ParamValidator.requireNonNull(elements);

        for (Element el : elements) {
            // A STOP from any element ends the whole run; any other result moves on to the next
            // element.
            if (NodeTraverser.filterNode(filter, el) == NodeFilter.FilterResult.STOP)
                break;
        }
    }

    /**
     * 遍历器，从给定根节点开始执行深度优先遍历，并在每个节点上运行给定访问者。
     *
     * @param visitor    要使用的访问者类
     * @param root       要开始的节点。
     */
    public static void visitNode(NodeVisitor visitor, DomNode root) {
        DomNode node = root;
        int depth = 0;

        while (node != null) {
            visitor.head(node, depth);
            // The visitor cannot steer the walk: every node with children is descended into.
            if (node.childCount() > 0) {
                node = node.childNode(0);
                ++depth;
            }
            else {
                // 回溯，直到找到有兄弟节点的节点或遍历回根节点
                while (node.nextSibling() == null && depth > 0) {
                    // Each node on the climb gets its tail before moving up, so tails come in
                    // post-order.
                    visitor.tail(node, depth);
                    node = node.parent();
                    --depth;
                }
                visitor.tail(node, depth);
                // The walk stops at root even if root has siblings.
                if (node == root)
                    break;
                node = node.nextSibling();
            }
        }
    }

    /**
     * 使用给定访问者对给定Elements中的所有节点和子项执行深度优先遍历。
     * 
     */
    public static void visitElements(NodeVisitor visitor, Elements elements) {
        ParamValidator.requireNonNull(visitor);
        ParamValidator.requireNonNull(elements);

        // Each element is walked as its own root, so its siblings are not reached through it.
        for (Element el : elements)
            NodeTraverser.visitNode(visitor, el);
    }
}

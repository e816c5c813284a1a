/*
 * Base for childless DOM nodes that keep their data in one value field: a plain String for the
 * attribute named after the node, or an Attributes2 map once other keys are needed. Reads and
 * writes of the node's own name work on the bare string; setting another key, attributes(),
 * hasAttr and resolveAttr first promote value to a map.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public abstract class AttributeNode extends DomNode {

    public static final List<DomNode> EMPTY_CHILDREN = Collections.emptyList();

    // 属性Value
    public Object value;

    public String getValueForKey() {
        return getAttr(nodeName());
    }

    @Override
    public String resolveAttr(String key) {
        ensureAttributes();
        return super.resolveAttr(key);
    }

    @Override
    public void setOuterHtml(String outerHtml) {
        // no-op
    }

    @Override
    public DomNode clearChildren() {
        return this;
    }

    @Override
    public String baseUri() {
        return hasParent() ? parent().baseUri() : "";
    }

    @Override
    public int childCount() {
        return 0;
    }

    @Override
    public List<DomNode> childNodes() {
        return EMPTY_CHILDREN;
    }

    @Override
    public boolean hasAttr(String key) {
        ensureAttributes();
        return super.hasAttr(key);
    }

    @Override
    public final boolean hasAttributes() {
        // Reports the stored form, not whether any attribute exists: a non-null String value still
        // gives false.
        return value instanceof Attributes2;
    }

    @Override
    public AttributeNode cloneWithParent(DomNode parent) {
        AttributeNode clone = (AttributeNode) super.cloneWithParent(parent);
        if (hasAttributes()) {
            clone.value = ((Attributes2) value).clone();
        }
        return clone;
    }

    public final void ensureAttributes() {
        if (!hasAttributes()) {
            // 原始value包装成ats，放回value
            Object original = value;
            Attributes2 attributes = new Attributes2();
            value = attributes;

            if (original != null) {
                // The value must be a String or null here, or this cast throws. Example: a node
                // named href holding "a.html" becomes a map with href mapped to "a.html".
                attributes.put(nodeName(), (String) original);
            }
        }
    }

    @Override
    public String getAttr(String key) {
        ParamValidator.notNull(key);
        if (!hasAttributes()) {
            // Without a map, only the node's own name has a value; any other key yields the empty
            // string, not null.
            return key.equals(nodeName()) ? (String) value : "";
        }
        return super.getAttr(key);
    }

    @Override
    public DomNode setAttr(String key, String value) {
        if (!hasAttributes() && key.equals(nodeName())) {
            this.value = value;
        } else {
            ensureAttributes();
            super.setAttr(key, value);
        }
        return this;
    }

    @Override
    public final Attributes2 attributes() {
        ensureAttributes();
        return (Attributes2) value;
    }
}

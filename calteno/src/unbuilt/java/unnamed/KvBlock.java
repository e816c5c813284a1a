/*
 * A Section of kind "kv" that renders as its header, then one key:value line per attribute. The
 * lines follow HashMap iteration order, so their order is not fixed.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class KvBlock extends Section {

    public Map<String, Object> attributes = new HashMap();

    public KvBlock(String name) {
        super("kv");
        this.name = name;
        format = "linebreak";
    }

    @Override
    public String render() {
        StringBuilder builder = new StringBuilder(header());
        builder.append("\n");
        for (Map.Entry<String, Object> e : attributes.entrySet()) {
            builder.append(e.getKey());
            builder.append(":");
            builder.append(e.getValue());
            builder.append("\n");
        }
        return builder.toString();
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    public KvBlock setAttribute(String k, Object v) {
        // The value is stored as String.valueOf(v), so a null becomes "null". A repeated key
        // replaces the earlier value, and the builder returns this so calls can be chained.
        this.attributes.put(k, String.valueOf(v));
        return this;
    }
}

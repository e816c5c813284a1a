/*
 * Plain holder of a label, a compiled regex and its replacement, each null until set.
 */
package unnamed;

import java.util.regex.Pattern;

public class PatternRule {
    public String label = null;
    /**
     * 被匹配的正则表达式对象
     */
    public Pattern pattern = null;
    public String replacement = null;

}

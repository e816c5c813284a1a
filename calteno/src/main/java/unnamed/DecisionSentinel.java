/*
 * Keeps one shared kotlinx Symbol marker, NO_DECISION, available as a field and through
 * getSentinel for reference checks.
 */
package unnamed;

import kotlinx.coroutines.internal.Symbol;

public final class DecisionSentinel {

    /**
     * 表示尚未决定的标记对象
     */
    public static final Object sentinel = new Symbol("NO_DECISION");

    /**
     * 获取sentinel
     *
     * @return sentinel
     */
    public static final Object getSentinel() {
        return sentinel;
    }

}

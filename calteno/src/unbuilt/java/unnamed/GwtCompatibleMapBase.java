/*
 * An empty abstract KeyValueContainer subtype, marked GwtCompatible, that adds no members.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;

@GwtCompatible
public abstract class GwtCompatibleMapBase<K extends Object, V extends Object>
        extends KeyValueContainer<K, V> {
}

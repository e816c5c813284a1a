/*
 * Removes duplicates from the list in place, keeping each first occurrence in order, and returns
 * that same list; an input CollectionUtils3 reports as empty comes back untouched.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.List;

public class ListUtils2 {
    /**
     * 函数介绍：数组去重.
     */
    public static <T> List<T> removeDuplicates(List<T> list) {
        if (CollectionUtils3.isCollectionEmpty(list)) {
            return list;
        }
        LinkedHashSet hs = new LinkedHashSet<>(list);
        list.clear();
        list.addAll(hs);
        return list;
    }
}

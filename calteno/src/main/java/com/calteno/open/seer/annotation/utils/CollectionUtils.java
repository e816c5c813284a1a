/*
 * Null-tolerant emptiness checks for collections and maps, where a null argument counts as empty
 * just like one with no entries.
 */
package com.calteno.open.seer.annotation.utils;

import java.util.Collection;
import java.util.Map;

public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

}

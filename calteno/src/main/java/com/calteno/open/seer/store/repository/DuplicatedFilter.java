/*
 * Remembers the ids of every log row a query has already handed out, so later queries drop those
 * rows until removeIds forgets the ids. The list passed in is changed in place.
 */
package com.calteno.open.seer.store.repository;

import com.calteno.open.seer.tracker.EventItem;
import com.calteno.open.seer.util.CollectionUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class DuplicatedFilter {

    public final Set<Long> ids;

    public DuplicatedFilter() {
        ids = new HashSet<>();
    }

    /**
     * filter duplicate item
     */
    public void filterDuplicated(List<EventItem> logs) {
        if (CollectionUtil.isEmpty(logs)) {
            return;
        }
        List<Long> nonDuplicatedIds = new ArrayList<>();
        Iterator<EventItem> iterator = logs.iterator();
        while (iterator.hasNext()) {
            EventItem logItem = iterator.next();
            if (ids.contains(logItem.id)) {
                iterator.remove();
                continue;
            }
            nonDuplicatedIds.add(logItem.id);
        }
        // Ids are added only after the loop, so repeats inside one list survive. For example, ids
        // [1, 2, 2] against an empty set keep all three items, and the set becomes {1, 2}.
        ids.addAll(nonDuplicatedIds);
    }

    public void removeIds(List<Long> deletedIds) {
        ids.removeAll(deletedIds);
    }
}

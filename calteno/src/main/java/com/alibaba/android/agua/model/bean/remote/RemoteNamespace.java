/*
 * One remote namespace: id, type, format, group, gray filter settings and two lists of filtered
 * variants. clone deep-copies the filtered list and takes a fresh copy of grayFilters.
 * grayFiltered stays the same list object in both copies.
 */
package com.alibaba.android.agua.model.bean.remote;

import com.alibaba.android.agua.util.CollectionUtil;
import com.alibaba.android.agua.util.TraceUtil;
import com.alibaba.android.eason.JsonField;

import java.util.ArrayList;
import java.util.List;

public class RemoteNamespace implements Cloneable {
    @JsonField(name = "id")
    public String id;
    /**
     * Starts at 1, so an instance whose type is never assigned reports 1.
     */
    @JsonField(name = "type")
    public int type = 1;
    @JsonField(name = "format")
    public String format;
    @JsonField(name = "group")
    public String group;
    @JsonField(name = "gray_filters")
    public List<String> grayFilters;
    @JsonField(name = "gray_filters_strategy")
    public String grayFiltersStrategy;
    @JsonField(name = "filtered", genericType = RemoteFiltered.class)
    public List<RemoteFiltered> filtered;
    @JsonField(name = "gray_filtered", genericType = RemoteFiltered.class)
    public List<RemoteFiltered> grayFiltered;

    @Override
    public RemoteNamespace clone() {
        RemoteNamespace instance;
        try {
            instance = (RemoteNamespace) super.clone();
        } catch (CloneNotSupportedException e) {
            TraceUtil.errorAndMonitor("clone", e);
            instance = new RemoteNamespace();
        }

        // Each filtered variant is cloned, which in turn clones its candidates; an empty list is
        // not rebuilt and stays shared.
        if (!CollectionUtil.isEmpty(filtered)) {
            instance.filtered = new ArrayList<>();
            for (RemoteFiltered item:filtered) {
                instance.filtered.add(item.clone());
            }
        }
        // Strings are immutable, so copying the list is enough to separate the two objects' gray
        // filters.
        if (!CollectionUtil.isEmpty(grayFilters)) {
            instance.grayFilters = new ArrayList<>(grayFilters);
        }
        return instance;
    }
}

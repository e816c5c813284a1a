/*
 * Top-level remote config payload: refresh interval, update type, publish time, version, the
 * namespaces it carries and the namespace ids to delete, each mapped from JSON by its JsonField
 * name. weakClone copies only the fields and shares every collection with the original. clone also
 * rebuilds items through RemoteNamespace.clone, so the copied namespaces can be changed without
 * touching the source.
 */
package com.alibaba.android.agua.model.bean.remote;

import com.alibaba.android.agua.util.CollectionUtil;
import com.alibaba.android.agua.util.TraceUtil;
import com.alibaba.android.eason.JsonField;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RemoteData implements Cloneable {
    @JsonField(name = "transfer")
    public String transfer;
    @JsonField(name = "interval")
    public long interval;
    @JsonField(name = "update_type")
    public int updateType;
    @JsonField(name = "publish_time")
    public long publishTime;
    @JsonField(name = "version")
    public String version;
    // 数据条目
    @JsonField(name = "items", genericType = RemoteNamespace.class)
    public Collection<RemoteNamespace> items;
    @JsonField(name = "delete_namespace", genericType = String.class)
    public List<String> deleteNamespace;

    /**
     * Shallow copy: items and deleteNamespace stay the same collection objects as in this
     * instance, so changing them through either object shows in both.
     */
    public RemoteData weakClone() {
        RemoteData instance;
        try {
            instance = (RemoteData) super.clone();
        } catch (CloneNotSupportedException e) {
            TraceUtil.errorAndMonitor("weakClone", e);
            instance = new RemoteData();
        }
        return instance;
    }

    /**
     * Deep-copies items only; deleteNamespace remains shared with the original.
     */
    @Override
    public RemoteData clone() {
        RemoteData instance;
        try {
            instance = (RemoteData) super.clone();
        } catch (CloneNotSupportedException e) {
            TraceUtil.errorAndMonitor("clone", e);
            instance = new RemoteData();
        }

        // An empty items collection is not rebuilt, so the copy keeps the original's reference. A
        // non-empty one always becomes an ArrayList, whatever Collection type was held before.
        if (!CollectionUtil.isEmpty(items)) {
            instance.items = new ArrayList<>();
            for (RemoteNamespace item:items) {
                instance.items.add(item.clone());
            }
        }

        return instance;
    }
}

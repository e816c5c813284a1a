/*
 * One filtered variant of a namespace: base data with its signature, a filter string and a list of
 * time-bounded candidates. clone copies the fields and rebuilds the candidate list from per-item
 * clones.
 */
package com.alibaba.android.agua.model.bean.remote;

import com.alibaba.android.agua.util.CollectionUtil;
import com.alibaba.android.agua.util.TraceUtil;
import com.alibaba.android.eason.JsonField;

import java.util.ArrayList;
import java.util.List;

public class RemoteFiltered implements Cloneable {
    @JsonField(name = "data")
    public String data;
    @JsonField(name = "sign")
    public String sign;
    @JsonField(name = "filter")
    public String filter;
    @JsonField(name = "candidates", genericType = RemoteCandidate.class)
    public List<RemoteCandidate> candidates;

    @Override
    public RemoteFiltered clone() {
        RemoteFiltered instance;
        try {
            instance = (RemoteFiltered) super.clone();
        } catch (CloneNotSupportedException e) {
            TraceUtil.errorAndMonitor("clone", e);
            instance = new RemoteFiltered();
        }

        // Candidates are rebuilt one by one so the copy's list and its elements are separate
        // objects. An empty list is left shared with the source.
        if (!CollectionUtil.isEmpty(candidates)) {
            instance.candidates = new ArrayList<>();
            for (RemoteCandidate item:candidates) {
                instance.candidates.add(item.clone());
            }
        }

        return instance;
    }
}

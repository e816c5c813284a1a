/*
 * Holds one item's interaction state: its id, a favorite flag and a comment count. The flag and
 * count are boxed, so either can stay null when unknown. toString prints all three under the label
 * InteractionInfo unless $ipChange takes the call.
 */
package com.calteno.unified.web.pojo;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class InteractionResult {
    private static transient IpChange $ipChange;
    public String itemId;
    public Boolean isFavorite;
    public Long commentCount;

    public InteractionResult() {
    }

    public InteractionResult(String itemId) {
        this.itemId = itemId;
    }

    @Override
    public String toString() {
        IpChange change = $ipChange;
        return AndroidInstantRuntime.support(change, "27924") ? (String) change.ipc$dispatch("27924", new Object[]{this}) : "InteractionInfo{itemId='" + this.itemId + '\'' + ", isFavorite=" + this.isFavorite + ", commentCount=" + this.commentCount + '}';
    }
}

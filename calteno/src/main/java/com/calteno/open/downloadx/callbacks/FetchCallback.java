/*
 * Callback receiving a list of fetched task-info objects of the chosen IDTaskInfo subtype.
 */
package com.calteno.open.downloadx.callbacks;

import com.calteno.open.downloadx.interfaces.IDTaskInfo;

import java.util.List;

@SuppressWarnings("all")
public interface FetchCallback<T extends IDTaskInfo> {
    void onDTaskInfosFetched(List<T> dTaskInfos);
}

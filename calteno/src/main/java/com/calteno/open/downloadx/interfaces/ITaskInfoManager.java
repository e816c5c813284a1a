/*
 * The query and listen side of the module. It fetches task infos through a FetchCallback,
 * optionally filtered by an IFinderMatch, or finds them directly. It also adds and removes
 * listeners for task info changes, task counts and queue changes, each scoped by a matcher, plus
 * unscoped event listeners. The add and delete methods return the manager so calls can be chained.
 */
package com.calteno.open.downloadx.interfaces;

import com.calteno.open.downloadx.callbacks.FetchCallback;
import com.calteno.open.downloadx.listeners.OnDTaskDequeListener;
import com.calteno.open.downloadx.listeners.OnDTaskEventListener;
import com.calteno.open.downloadx.listeners.OnDTaskInfoListener;

import java.util.List;

import unnamed.TaskCountCallback;

public interface ITaskInfoManager {

    void fetchDTaskInfos(FetchCallback callback);

    void fetchDTaskInfos(IFinderMatch finderMatch, FetchCallback callback);

    /**
     * Counterpart of fetchDTaskInfos that returns the matching list directly instead of through a
     * callback.
     */
    List<IDTaskInfo> findDTaskInfos(IFinderMatch iFinderMatch);

    IDTaskInfo findDTaskInfo(String uniqueId);

    ITaskInfoManager addDTaskInfoListener(IFinderMatch match, OnDTaskInfoListener dTaskInfoListener);

    ITaskInfoManager delDTaskInfoListener(IFinderMatch match, OnDTaskInfoListener dTaskInfoListener);

    ITaskInfoManager addDTaskCountListener(IFinderMatch match, TaskCountCallback taskCountCallback);

    ITaskInfoManager delDTaskCountListener(IFinderMatch match, TaskCountCallback taskCountCallback);

    ITaskInfoManager addDTaskDequeListener(IFinderMatch finderMatch, OnDTaskDequeListener dTaskDequeListener);

    ITaskInfoManager delDTaskDequeListener(IFinderMatch finderMatch, OnDTaskDequeListener dTaskDequeListener);

    ITaskInfoManager addDTaskEventListener(OnDTaskEventListener downloadEventListener);

    ITaskInfoManager delDTaskEventListener(OnDTaskEventListener downloadEventListener);
}

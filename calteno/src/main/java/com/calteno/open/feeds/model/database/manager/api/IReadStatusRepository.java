/*
 * Saves an article's read status by its cmsId, and reads the statuses for a list of ids,
 * delivering an id-to-status map through a DataCallback.
 */
package com.calteno.open.feeds.model.database.manager.api;

import com.calteno.open.feeds.model.base.proxy.DataCallback;

import java.util.List;
import java.util.Map;

public interface IReadStatusRepository {

    void saveReadStatus(String cmsId, int readStatus);

    void readArticlesReadStatus(List<String> cmsIdList, final DataCallback<Map<String, Integer>> callback);
}

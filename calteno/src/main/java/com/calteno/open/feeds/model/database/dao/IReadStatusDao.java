/*
 * Stores a read status per article id with a save time, looks statuses up as an id-to-status map,
 * and deletes entries by a time value.
 */
package com.calteno.open.feeds.model.database.dao;

import java.util.List;
import java.util.Map;

public interface IReadStatusDao {

    void insertReadStatus(String cmsId, int readStatus, long saveTime);

    Map<String, Integer> queryReadStatus(List<String> ids);

    void deleteReadStatusItems(long time);
}

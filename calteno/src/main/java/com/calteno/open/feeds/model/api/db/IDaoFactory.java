/*
 * Creates the channel-list, news-list and read-status DAOs, each bound to the database named by
 * the dbName argument.
 */
package com.calteno.open.feeds.model.api.db;

import com.calteno.open.feeds.model.database.dao.IChannelListDao;
import com.calteno.open.feeds.model.database.dao.INewsListDao;
import com.calteno.open.feeds.model.database.dao.IReadStatusDao;

public interface IDaoFactory {
    IChannelListDao createChannelListDao(String dbName);

    INewsListDao createNewsListDao(String dbName);

    IReadStatusDao createReadStatusDao(String dbName);
}

/*
 * Looks up the browse history DAO through the service locator; the result may be null when none is
 * available.
 */
package com.calteno.open.history;

import androidx.annotation.Nullable;

import com.calteno.open.database.dao.BrowseHistoryDao;

import unnamed.ServiceLocator;

public class BrowseHistoryDaoHelper {

    private BrowseHistoryDaoHelper() {
    }

    @Nullable
    public static BrowseHistoryDao getBrowseHistoryDao() {
        return ServiceLocator.getService(BrowseHistoryDao.class);
    }
}

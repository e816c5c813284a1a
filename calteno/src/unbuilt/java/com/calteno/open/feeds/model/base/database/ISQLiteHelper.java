/*
 * Registers a DAO object against its table, and closes the helper.
 */
package com.calteno.open.feeds.model.base.database;

import unnamed.BaseTable;

public interface ISQLiteHelper {

    void registerDao(BaseTable baseTable, Object dao);

    void close();
}

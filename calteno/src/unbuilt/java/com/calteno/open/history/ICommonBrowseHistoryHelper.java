package com.calteno.open.history;

import androidx.annotation.NonNull;

import com.calteno.open.database.table.BrowseHistory;

import java.util.List;

import unnamed.Observable2;

/**
 * Operations every history helper offers; each one emits whether the request succeeded.
 */
public interface ICommonBrowseHistoryHelper {

    Observable2<Boolean> addBrowseHistory(@NonNull BrowseHistory item);

    Observable2<Boolean> batchAddBrowseHistory(@NonNull List<BrowseHistory> historyList);

    Observable2<Boolean> batchDeleteBrowseHistory(@NonNull List<BrowseHistory> list);

    Observable2<Boolean> deleteAllBrowseHistory();
}

/*
 * Declares the browse-history operations common to helpers: adding one or many entries, deleting a
 * list or everything, each emitting a success flag.
 */
package com.calteno.open.history;

import androidx.annotation.NonNull;

import com.calteno.open.database.table.BrowseHistory;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
public interface ICommonBrowseHistoryHelper {

    Observable<Boolean> addBrowseHistory(@NonNull BrowseHistory item);

    Observable<Boolean> batchAddBrowseHistory(@NonNull List<BrowseHistory> historyList);

    Observable<Boolean> batchDeleteBrowseHistory(@NonNull List<BrowseHistory> list);

    Observable<Boolean> deleteAllBrowseHistory();
}

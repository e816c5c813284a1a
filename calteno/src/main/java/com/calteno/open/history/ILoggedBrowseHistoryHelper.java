/*
 * Declares server history operations for a logged-in user: paging after lastId with a limit of at
 * least 1, as parsed or raw data, and deletion by id.
 */
package com.calteno.open.history;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
public interface ILoggedBrowseHistoryHelper {

    Observable<GetBrowseHistoryListResponse> getLoggedBrowseHistoryList(String lastId, @IntRange(from = 1L) int limit);

    Observable<String> getLoggedBrowseHistoryListString(String lastId, @IntRange(from = 1L) int limit);

    Observable<Boolean> batchDeleteLoggedBrowseHistory(@NonNull List<String> idList);
}

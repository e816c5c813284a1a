/*
 * Declares history operations for a user who is not logged in, paged by index and size (each at
 * least 1): the list as raw string or parsed response, including a no-argument variant, and
 * deletion by id.
 */
package com.calteno.open.history;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
public interface IUnLoggedBrowseHistoryHelper {

    Observable<String> getUnLoggedBrowseHistoryListString(@IntRange(from = 1L) int pageIndex, @IntRange(from = 1L) int pageSize);

    Observable<GetBrowseHistoryListResponse> getUnLoggedBrowseHistoryList();

    Observable<GetBrowseHistoryListResponse> getUnLoggedBrowseHistoryList(@IntRange(from = 1L) int pageIndex, @IntRange(from = 1L) int pageSize);

    Observable<Boolean> batchDeleteUnLoggedBrowseHistory(@NonNull List<String> idList);
}

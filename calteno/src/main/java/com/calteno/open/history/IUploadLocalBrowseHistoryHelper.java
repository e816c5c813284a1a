/*
 * Declares one operation that uploads locally stored history and emits a success flag.
 */
package com.calteno.open.history;

import io.reactivex.rxjava3.core.Observable;
public interface IUploadLocalBrowseHistoryHelper {

    Observable<Boolean> uploadLocalHistoryList();
}

package com.calteno.open.history;

import unnamed.Observable2;

/**
 * Moves locally stored history to the server and emits whether the upload happened.
 */
public interface IUploadLocalBrowseHistoryHelper {

    Observable2<Boolean> uploadLocalHistoryList();
}

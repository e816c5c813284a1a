/*
 * Extends the base request info with progress and outcome: sizes, state, code, timing, file
 * presence and validity, destination URL, and inner extra attributes kept as a string.
 */
package com.calteno.open.downloadx.interfaces;

import com.calteno.open.downloadx.tags.DLState;

public interface IDTaskInfo extends IDBaseInfo {

    long getDlSize();

    long getFileSize();

    DLState getDlState();

    String getDlCode();

    long getCreateTime();

    long getFinishTime();

    long getCostTime();

    IDLCode getIDlCode();

    boolean localFileLost();

    boolean tempFileLost();

    boolean localFileExist();

    boolean fileCheckedValid();

    String getDestUrl();

    String getInnerMoreAttr();

    void parseInnerMoreAttr(String moreAttr);
}

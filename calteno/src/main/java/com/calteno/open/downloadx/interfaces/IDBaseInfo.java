/*
 * Read-only description of a download request: ID, name, tag, paths, URL, options, segment and
 * retry counts, MD5 and size checks, scheduler, task id and extra attributes.
 */
package com.calteno.open.downloadx.interfaces;

import android.os.Bundle;

public interface IDBaseInfo {

    String getUniqueID();

    String getShowName();

    String getTaskTag();

    String getTempPath();

    boolean isBreakPoint();

    boolean isSilent();

    boolean isWifiOnly();

    String getLocalPath();

    String getOriginUrl();

    int getSegCount();

    int getRetryCnt();

    String getCheckMd5();

    long getCheckSize();

    String getDlScheduler();

    int getTaskId();

    Bundle getOuterMoreAttrBundle();

    String getResType();
}

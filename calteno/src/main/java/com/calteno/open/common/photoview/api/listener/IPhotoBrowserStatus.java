/*
 * Callback reporting, with a time value, when the browser's first page is shown.
 */
package com.calteno.open.common.photoview.api.listener;

public interface IPhotoBrowserStatus {

    void onFirstPageShow(long time);
}

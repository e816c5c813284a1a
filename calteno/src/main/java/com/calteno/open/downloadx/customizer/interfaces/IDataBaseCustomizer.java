/*
 * Lets the host create the download database for a Context, move older data into it, and set how
 * many days data stays current.
 */
package com.calteno.open.downloadx.customizer.interfaces;

import android.content.Context;

import com.calteno.open.downloadx.database.IDownloadDatabase;

public interface IDataBaseCustomizer {

    IDownloadDatabase createDownloadDatabase(Context context);

    void syncOldDatabase(IDownloadDatabase database);

    int dataOutOfDateDays();
}

/*
 * Pairs a static-parameters object with the list of log entries, each one a DataPlatLogsParams.
 */
package com.calteno.open.seerbizimpl;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class DataPlatParams {
    public DataPlatStaticParams staticParams;

    public List<DataPlatLogsParams> logs;
}

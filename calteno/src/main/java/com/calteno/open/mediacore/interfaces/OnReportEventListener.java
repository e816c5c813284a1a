/*
 * Callback that receives report parameters as a map of string keys to string values.
 */
package com.calteno.open.mediacore.interfaces;

import java.util.Map;

public interface OnReportEventListener {

    void onEventParam(Map<String, String> mediaMetaCollectionMap);

}

/*
 * serverLog only writes the content to Log.d under the given tag.
 */
package com.calteno.open.seer.service;

import com.calteno.open.seer.port.service.ILogger;
import com.calteno.open.seer.util.Log;

public class LoggerImpl implements ILogger {
    @Override
    public void serverLog(String tag, String content) {
        Log.d(tag,content);
    }
}

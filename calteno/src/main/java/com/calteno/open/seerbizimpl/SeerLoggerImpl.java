/*
 * Forwards Seer server log entries to the local debug log under tag "SeerLogDB" as "[tag] text",
 * dropping entries with an empty tag or text and turning newlines into "; " so each entry stays on
 * one line.
 */
package com.calteno.open.seerbizimpl;

import android.text.TextUtils;

import com.calteno.open.seer.port.service.ILogger;

import unnamed.Logger4;
import unnamed.StringUtils5;

public class SeerLoggerImpl implements ILogger {
    @Override
    public void serverLog(String logTag, String log) {
        if (TextUtils.isEmpty(logTag) || TextUtils.isEmpty(log)) {
            return;
        }
        log = log.replace("\n", "; ");
        Logger4.debug("SeerLogDB", StringUtils5.concat("[", logTag, "] ", log));
    }
}

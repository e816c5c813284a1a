/*
 * Forwards log lines and upload requests from the hub caller to RemoteLogger. add reads type, tag,
 * text and level from the request, and the level picks error, warn, info or debug. uploadAll
 * passes module and extra to RemoteLogger.uploadWith. When the params cannot become JSON,
 * getRequestParams has already sent the error, so each method returns without calling
 * notifySuccess.
 */
package com.calteno.open.support.plugin.paas;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.calteno.open.foundation.utils.log.RemoteLogger;
import com.calteno.open.service.hub.ServiceCallback;
import com.calteno.open.service.hub.annotation.Method;

import org.json.JSONObject;

import unnamed.Request2;

/**
 * LogService Plugin
 */
@Route(group = Constants.GROUP, path = ChannelName.LOG)
public class RemoteLoggerImpl extends BaseService implements IProvider {
    @Method(name = "add")
    public void add(Request2<Object> params, @NonNull ServiceCallback callback) {
        JSONObject data = getRequestParams(params, callback);
        if (data == null) {
            return;
        }

        int type = -1;

        // optString gives "" for a missing key, so absent fields reach RemoteLogger as empty
        // strings, and the switch on levelStr never sees null.
        String typeStr = data.optString("type");
        String tag = data.optString("tag");
        String log = data.optString("text");
        String levelStr = data.optString("level");

        // Level names match only in this exact upper case. For example, "warn" or "Error" leaves
        // type at -1, and the second switch then logs at debug.
        switch (levelStr) {
            //1: error ,2:warning ,3:info ,4:debug
            case "ERROR":
                type = 1;
                break;
            case "WARNING":
                type = 2;
                break;
            case "INFO":
                type = 3;
                break;
            case "DEBUG":
                type = 4;
                break;
        }

        switch (type) {
            case 1:
                RemoteLogger.error(typeStr, tag, log);
                break;
            case 2:
                RemoteLogger.warn(typeStr, tag, log);
                break;
            case 3:
                RemoteLogger.info(typeStr, tag, log);
                break;
            case 4:
            default:
                RemoteLogger.debug(typeStr, tag, log);
                break;
        }

        // Success is sent with no payload once the line is handed to RemoteLogger, whatever level
        // was chosen.
        notifySuccess(callback);
    }

    @Method(name = "uploadAll")
    public void uploadAll(Request2<Object> params, @NonNull ServiceCallback callback) {
        JSONObject data = getRequestParams(params, callback);
        if (data == null) {
            return;
        }

        String module = data.optString("module");
        String yearMonth = data.optString("extra");

        RemoteLogger.uploadWith(module, yearMonth);

        notifySuccess(callback);
    }
}

/*
 * Base for the paas plugins, with an empty init and helpers that turn a Request2's params into a
 * JSONObject and reply to a ServiceCallback. getRequestParams reports its own failure, so a
 * subclass only needs to return when it gets null.
 */
package com.calteno.open.support.plugin.paas;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.service.hub.ServiceCallback;
import com.calteno.open.service.hub.protocol.IService;

import java.util.Map;

import org.json.JSONObject;

import unnamed.ExceptionLogger;
import unnamed.ObjectHolder;
import unnamed.Request2;

public abstract class BaseService implements IService {

    @Override
    public void init(Context context) {

    }

    @Nullable
    public JSONObject getRequestParams(Request2<Object> request, ServiceCallback callback) {
        JSONObject data = null;
        try {
            // The params must be a Map. Anything else fails the cast, is sent to the callback
            // through notifyError and logged, and null is returned.
            data = new JSONObject((Map) request.getParams());
        } catch (Exception e) {
            notifyError(callback, "getRequestParams: " + e);
            ExceptionLogger.log(e);
        }
        return data;
    }

    /**
     * AssertUtil.failWith runs first, then the caller receives onError with code -1 and the same
     * message.
     */
    public void notifyError(@NonNull ServiceCallback callback, @NonNull String msg) {
        AssertUtil.failWith(msg);
        callback.onError(-1, msg);
    }

    public void notifySuccess(Object payload, @NonNull ServiceCallback callback) {
        callback.onSuccess(ObjectHolder.of(payload));
    }

    /**
     * Success with a null payload, for calls that return nothing.
     */
    public void notifySuccess(@NonNull ServiceCallback callback) {
        notifySuccess(null, callback);
    }
}

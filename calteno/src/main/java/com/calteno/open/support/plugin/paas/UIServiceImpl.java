/*
 * Shows a toast through ToastManager for the hub caller. The reply is an error when params is not
 * a Map or message is empty; otherwise the toast is shown and a success with no payload is sent.
 */
package com.calteno.open.support.plugin.paas;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.service.hub.ServiceCallback;
import com.calteno.open.service.hub.annotation.Method;

import java.util.Map;

import unnamed.Request2;

/**
 * UI 相关
 */
@Route(group = Constants.GROUP, path = ChannelName.UI)
public class UIServiceImpl extends BaseService {

    @Method(name = "toast")
    public void toast(Request2 params, @NonNull ServiceCallback callback) {
        // instanceof is false for null too, so missing params take this error path.
        if (!(params.getParams() instanceof Map)) {
            notifyError(callback, "UIServiceImpl.toast: params is not map");
            return;
        }
        Map param = (Map) params.getParams();

        // message must be a String and delay an Integer, since both are cast directly.
        String message = (String) param.get("message");
        Integer delay = (Integer) param.get("delay");

        int LENGTH_SHORT = 0;
        int LENGTH_LONG = 1;

        // A delay of 2 or less gives the short length (0); a larger or missing delay gives the
        // long one (1). For example, delay 2 gives 0, while delay 3 or no delay gives 1.
        int duration = delay != null && delay <= 2 ? LENGTH_SHORT : LENGTH_LONG;
        // A null or empty message is rejected after the duration is worked out, so no toast is
        // shown.
        if (TextUtils.isEmpty(message)) {
            notifyError(callback, "UIServiceImpl.toast: 'message' is empty");
            return;
        }

        ToastManager.getInstance().showText(message, duration);
        notifySuccess(callback);
    }
}

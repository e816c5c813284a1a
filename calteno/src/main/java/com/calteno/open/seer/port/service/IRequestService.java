package com.calteno.open.seer.port.service;

import com.calteno.open.seer.port.IService;
import com.calteno.open.seer.upload.model.LogBean;

/**
 * Sends a combined batch; the result comes back through the callback.
 */
public interface IRequestService extends IService {
    void upload(LogBean logBean, IReqCallback callback);

    void uploadMonitor(LogBean logBean, IReqCallback callback);

    interface IReqCallback {
        void onSuccess(int code, LogBean logBean);

        void onFailed(String code, String msg, LogBean logBean);
    }
}

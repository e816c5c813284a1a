package com.calteno.open.base.service;

import com.calteno.open.base.listener.ITraceUploadCallback;
import com.calteno.open.base.model.TraceLog;

import java.util.Date;

public interface ITraceService extends BaseService {
    void trace(TraceLog traceLog, boolean realTime);

    void trace(String module, String name, String desc);

    void upload(String logTag, Date startTime, Date endTime, ITraceUploadCallback callback);

    void upload(Date startTime, Date endTime, ITraceUploadCallback callback);

    void uploadToday(String logTag, ITraceUploadCallback callback);

    void uploadToday(ITraceUploadCallback callback);
}

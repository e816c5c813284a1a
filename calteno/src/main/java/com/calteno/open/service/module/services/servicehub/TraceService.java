/*
 * Implements ITraceService, registered with ARouter at the SERVICE_TRACE path. Each method first
 * checks whether AndroidInstantRuntime.support accepts the static $ipChange dispatcher for that
 * method's id, and if so forwards this and the arguments through ipc$dispatch. Only the
 * three-string trace overload has more code: unpatched, it writes a debug record through
 * RemoteLogger. init, the TraceLog trace and the four upload methods have nothing else, so without
 * a patch they neither log nor upload and never invoke the callback.
 */
package com.calteno.open.service.module.services.servicehub;

import android.content.Context;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.base.listener.ITraceUploadCallback;
import com.calteno.open.base.model.TraceLog;
import com.calteno.open.base.service.ITraceService;
import com.calteno.open.foundation.utils.log.RemoteLogger;

import java.util.Date;

@Route(path = Constant$CommonService.SERVICE_TRACE)
public class TraceService implements ITraceService {
    /**
     * Static, so one dispatcher serves every instance; nothing in this class assigns it.
     */
    private static transient IpChange $ipChange;

    @Override
    public void init(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13114")) {
            change.ipc$dispatch("13114", new Object[]{this, context});
        }
    }

    @Override
    public void trace(TraceLog traceLog, boolean real_time) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13181")) {
            // traceLog and real_time reach only a patch; the unpatched method ignores both.
            change.ipc$dispatch("13181", new Object[]{this, traceLog, real_time});
        }
    }

    @Override
    public void trace(String module, String name, String desc) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13124")) {
            change.ipc$dispatch("13124", new Object[]{this, module, name, desc});
            // This return keeps a patched call from also logging through RemoteLogger.
            return;
        }
        RemoteLogger.debug(module, name, desc);
    }

    @Override
    public void upload(String logTag, Date startTime, Date endTime, ITraceUploadCallback callback) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13184")) {
            change.ipc$dispatch("13184", new Object[]{this, logTag, startTime, endTime, callback});
        }
    }

    @Override
    public void upload(Date startTime, Date endTime, @Nullable ITraceUploadCallback callback) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13218")) {
            change.ipc$dispatch("13218", new Object[]{this, startTime, endTime, callback});
        }
    }

    @Override
    public void uploadToday(String logTag, @Nullable ITraceUploadCallback callback) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13274")) {
            change.ipc$dispatch("13274", new Object[]{this, logTag, callback});
        }
    }

    @Override
    public void uploadToday(@Nullable ITraceUploadCallback callback) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13250")) {
            change.ipc$dispatch("13250", new Object[]{this, callback});
        }
    }
}

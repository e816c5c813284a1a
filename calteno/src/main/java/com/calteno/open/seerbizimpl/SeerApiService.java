/*
 * Builds and sends two upload RPCs, one for event logs and one for performance logs, from a single
 * shared instance. Each upload starts from newBaseRequest, goes through buildPostRequest to set
 * POST, then switches the content type to JSON, puts the whole params object in as JSON with null
 * map values kept, attaches a timeout and wraps the built request in an RpcObservable.
 */
package com.calteno.open.seerbizimpl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.uninet.api.CommonCallback;
import com.calteno.open.uninet.api.Uninet;
import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.Method;
import com.calteno.open.uninet.api.rpc.RpcRequest;

import java.util.Map;

import mtopsdk.mtop.util.ReflectUtil;

import io.reactivex.rxjava3.core.Observable;
import unnamed.OkHttpCall;
import unnamed.RpcObservable;

public class SeerApiService {

    private static transient IpChange $ipChange;

    public static SeerApiService instance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4348")) {
            return (SeerApiService) ipChange.ipc$dispatch("4348", new Object[0]);
        }
        // The holder's static field creates the one instance when InstanceHolder is first loaded.
        return InstanceHolder.getInstance();
    }

    private SeerApiService() {
    }

    public final RpcRequest.Builder buildPostRequest(Map<String, String> params) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4389")) {
            return (RpcRequest.Builder) ipChange.ipc$dispatch("4389", new Object[]{this, params});
        }
        RpcRequest.Builder builder = newBaseRequest().setMethod(Method.POST);
        // Null or empty params leave the data unset; both upload methods pass null and set their
        // own JSON body afterward.
        if (params != null && !params.isEmpty()) {
            builder.setData(ReflectUtil.convertMapToDataStr(params));
        }
        return builder;
    }

    public final RpcRequest.Builder newBaseRequest() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4443")) {
            return (RpcRequest.Builder) ipChange.ipc$dispatch("4443", new Object[]{this});
        }
        // Every request here starts from these defaults; the upload methods replace the content
        // type but keep the version.
        return RpcRequest.newBuilder().setVersion("1.0").setContentType(ContentType.URL_ENCODE);
    }

    /**
     * 上报系统的性能日志
     */
    public Observable<CommonCallback.Response> processPerformanceLog(PerformanceParams params) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4357")) {
            return (Observable) ipChange.ipc$dispatch("4357", new Object[]{this, params});
        }
        // Later setters override earlier ones, so the content type ends as JSON. The timeout's
        // second value is twice Uninet.getTimeoutInSeconds in milliseconds: a 10 second setting
        // gives 20000. WriteMapNullValue keeps null fields in the JSON instead of dropping them.
        return new RpcObservable(buildPostRequest(null).setApiName("emas.monitor.processPerformanceLogData").setContentType(ContentType.JSON).setData(JSON.toJSONString(params, SerializerFeature.WriteMapNullValue)).setReqContext(new OkHttpCall.TimeoutConfig(-1, 2 * 1000 * Uninet.getTimeoutInSeconds())).build());
    }

    /**
     * 上报系统的事件
     */
    public Observable<CommonCallback.Response> uploadLog(DataPlatParams params) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4618")) {
            return (Observable) ipChange.ipc$dispatch("4618", new Object[]{this, params});
        }
        // Same request shape as processPerformanceLog; only the API name and the params type
        // differ.
        return new RpcObservable(buildPostRequest(null).setApiName("emas.seerlog.processLogData").setContentType(ContentType.JSON).setData(JSON.toJSONString(params, SerializerFeature.WriteMapNullValue)).setReqContext(new OkHttpCall.TimeoutConfig(-1, 2 * 1000 * Uninet.getTimeoutInSeconds())).build());
    }

    public static class InstanceHolder {
        public static SeerApiService instance = new SeerApiService();

        private InstanceHolder() {
        }

        public static SeerApiService getInstance() {
            return instance;
        }
    }
}

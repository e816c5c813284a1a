/*
 * Turns a finished mtop answer into a callback result. onFinished converts the response for the
 * adapter's client type, reports it to monitoring and lets the response interceptors rewrite it in
 * order. It then calls onSuccess or onFailure. MtopAdapter creates one listener per call; for a
 * synchronous call it invokes onFinished itself, with a callback that captures the result. An
 * interceptor that throws NeedRetryException makes the listener resend the request through the
 * adapter and use that answer instead.
 */
package com.calteno.open.uninet.adapter.mtop;

import com.calteno.open.uninet.api.CommonCallback;
import com.calteno.open.uninet.api.NeedRetryException;
import com.calteno.open.uninet.api.Uninet;
import com.calteno.open.uninet.api.monitor.MonitorManager;
import com.calteno.open.uninet.api.rpc.IRpcResponseInterceptor;
import com.calteno.open.uninet.api.rpc.RpcRequest;
import com.calteno.open.uninet.api.rpc.RpcResponse;
import com.calteno.open.uninet.api.rpc.RpcResponseCallback;

import java.util.List;
import java.util.Map;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MtopResponse;

import unnamed.CollectionUtils;
import unnamed.MtopRpcAdapter;

public class RpcFinishListener implements MtopCallback.MtopFinishListener {

    public final RpcRequest request;
    /**
     * A SystemClock.uptimeMillis reading taken before the send, handed to the monitor together
     * with the answer.
     */
    public final long startTime;
    /**
     * The request's own header map, as MtopAdapter passes it; a retry refills this same map with
     * the common headers before resending.
     */
    public final Map headers;
    public final RpcResponseCallback callback;
    public final MtopAdapter adapter;

    public RpcFinishListener(MtopAdapter adapter, RpcRequest request, long startTime, Map headers, RpcResponseCallback callback) {
        this.adapter = adapter;
        this.request = request;
        this.startTime = startTime;
        this.headers = headers;
        this.callback = callback;
    }

    @Override
    public void onFinished(MtopFinishEvent finishEvent, Object handler) {
        MtopResponse mtopResponse = finishEvent.getMtopResponse();
        CommonCallback.Result result = MtopRpcAdapter.convertMtopResponse(request, mtopResponse, adapter.mRpcClientType);
        boolean success = mtopResponse.isApiSuccess();
        RpcResponse rpcResponse = new RpcResponse(success, result, mtopResponse);
        // Stays -1 when the converted result is neither a Response nor a Failure, and is reported
        // that way.
        int errorCode = -1;
        if (result instanceof CommonCallback.Response) {
            errorCode = ((CommonCallback.Response) result).getCode();
        } else if (result instanceof CommonCallback.Failure) {
            errorCode = ((CommonCallback.Failure) result).getCode();
        }
        MonitorManager.instance().mtopEnd(mtopResponse, errorCode, startTime, request.getRequestFrom());
        MtopRpcAdapter.logFailure(mtopResponse);
        List<IRpcResponseInterceptor> interceptors = Uninet.getRpcResponseInterceptors();
        if (!CollectionUtils.isCollectionEmpty(interceptors)) {
            try {
                for (IRpcResponseInterceptor interceptor : interceptors) {
                    rpcResponse = interceptor.intercept(request, rpcResponse);
                }
            } catch (NeedRetryException needRetryException) {
                adapter.fillCommonHeaders(request, headers);
                rpcResponse = adapter.callRpcSync(request);
            }
        }
        if (rpcResponse.getResult() instanceof CommonCallback.Response) {
            callback.onSuccess((CommonCallback.Response) rpcResponse.getResult());
        } else {
            callback.onFailure((CommonCallback.Failure) rpcResponse.getResult());
        }
    }
}

package com.calteno.open.uninet.adapter.mtop;

import androidx.annotation.NonNull;

import com.security.inner.apk0000.x;
import com.calteno.open.uninet.api.rpc.Call;
import com.calteno.open.uninet.api.rpc.IRpcAdapter;
import com.calteno.open.uninet.api.rpc.RpcConfig;
import com.calteno.open.uninet.api.rpc.RpcRequest;
import com.calteno.open.uninet.api.rpc.RpcResponse;
import com.calteno.open.uninet.api.rpc.RpcResponseCallback;

import java.util.Map;

import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

/**
 * Mtop rpc adapter.
 */
public class MtopAdapter implements IRpcAdapter {
    private static final String TAG = "MtopAdapter";
    private Mtop mMtopClient;
    /**
     * Fixed at construction; package-private so RpcFinishListener can pass it to the response
     * conversion.
     */
    final RpcClientFactory.RpcClientType mRpcClientType;

    public MtopAdapter(RpcClientFactory.RpcClientType type) {
        mRpcClientType = type;
    }

    // Method bodies are dispatched through the native protection runtime.
    @Override
    public void init(RpcConfig config) {
        x.v(33554443, this, config);
    }

    /**
     * Package-private because RpcFinishListener calls it to refill the headers before resending a
     * request that an interceptor marked for retry.
     */
    void fillCommonHeaders(RpcRequest request, Map<String, String> headers) {
        x.v(33554438, this, request, headers);
    }

    private void fillCommonBizParams(RpcRequest request, Map<String, String> bizParams, String traceId) {
        x.v(33554437, this, request, bizParams, traceId);
    }

    private MtopBuilder assembleRequest(@NonNull RpcRequest request) {
        return (MtopBuilder) x.l(33554435, this, request);
    }

    @NonNull
    private String generateClientRequestId(@NonNull RpcRequest request, @NonNull Map<String, String> headers) {
        return (String) x.l(33554439, this, request, headers);
    }

    private void parseTimeFromResponse(RpcResponse response, long clientTimeInMs) {
        x.v(33554440, this, response, clientTimeInMs);
    }

    @Override
    public Call callRpc(@NonNull RpcRequest request, @NonNull final RpcResponseCallback callback) {
        return (Call) x.l(33554441, this, request, callback);
    }

    @Override
    public RpcResponse callRpc(RpcRequest request) {
        return (RpcResponse) x.l(33554442, this, request);
    }

    /**
     * Package-private so RpcFinishListener can resend a request synchronously; its response
     * replaces the one that triggered the retry.
     */
    RpcResponse callRpcSync(RpcRequest request) {
        return (RpcResponse) x.l(33554436, this, request);
    }

}

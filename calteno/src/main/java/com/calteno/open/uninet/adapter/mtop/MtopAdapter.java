package com.calteno.open.uninet.adapter.mtop;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.calteno.open.uninet.api.CommonCallback;
import com.calteno.open.uninet.api.ICommonBizParams;
import com.calteno.open.uninet.api.ICommonHeaders;
import com.calteno.open.uninet.api.Uninet;
import com.calteno.open.uninet.api.rpc.Call;
import com.calteno.open.uninet.api.rpc.IRpcAdapter;
import com.calteno.open.uninet.api.rpc.IRpcRequestInterceptor;
import com.calteno.open.uninet.api.rpc.IServerTimeReceiver;
import com.calteno.open.uninet.api.rpc.RpcConfig;
import com.calteno.open.uninet.api.rpc.RpcRequest;
import com.calteno.open.uninet.api.rpc.RpcResponse;
import com.calteno.open.uninet.api.rpc.RpcResponseCallback;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import unnamed.MtopRpcAdapter;
import unnamed.OkHttpCall;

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

    /**
     * Both client types send through the mtop instance Uninet configures ("INNER": its domain, signer, app version and
     * call factory), in the configured environment.
     */
    @Override
    public void init(RpcConfig config) {
        mMtopClient = Mtop.instance("INNER", config.getChannelId())
                .switchEnvMode(MtopRpcAdapter.toEnvModeEnum(config.getEnvMode()));
    }

    /**
     * Package-private because RpcFinishListener calls it to refill the headers before resending a request that an
     * interceptor marked for retry. The common headers come first, and the request's own headers win over them.
     */
    void fillCommonHeaders(RpcRequest request, Map<String, String> headers) {
        ICommonHeaders provider = Uninet.getCommonHeadersProvider();
        Map<String, String> common = provider != null ? provider.get() : null;
        if (common != null) {
            headers.putAll(common);
        }
        headers.putAll(request.getHttpHeaders());
    }

    /**
     * Adds the common business params, which the provider works out from the request's query parameters and data.
     */
    private void fillCommonBizParams(RpcRequest request, Map<String, String> bizParams, String traceId) {
        ICommonBizParams provider = Uninet.getCommonBizParams();
        Map<String, String> common = provider != null ? provider.get(request, bizParams, request.getData()) : null;
        if (common != null) {
            bizParams.putAll(common);
        }
        Uninet.getLog().log(Log.DEBUG, TAG, traceId + " " + request.getApiName() + " " + bizParams);
    }

    /**
     * The gateway request for an RPC request: its data, method, content type and domain, the headers, and the query
     * parameters with the common business params, over SSL as Uninet's config says. A request without method or
     * content type goes as GET, as JSON.
     */
    private MtopBuilder assembleRequest(@NonNull RpcRequest request) {
        Map<String, String> headers = new HashMap<>();
        fillCommonHeaders(request, headers);
        String traceId = generateClientRequestId(request, headers);
        Map<String, String> bizParams = new HashMap<>(request.getHttpQueryParameter());
        fillCommonBizParams(request, bizParams, traceId);
        return mMtopClient.build(MtopRpcAdapter.toMtopRequest(request))
                .reqMethod(request.getMethod() != null ? MtopRpcAdapter.toMethodEnum(request.getMethod()) : MethodEnum.GET)
                .setContentType(request.getContentType() != null ? MtopRpcAdapter.toContentTypeValue(request.getContentType()) : 1)
                .setCustomDomain(request.getApiDomain())
                .useHttps(Uninet.getRpcConfig().isSslEnabled())
                .headers(headers)
                .addHttpQueryParameter(bizParams)
                .reqContext(request.getReqContext())
                .retryTime(request.getRetryCount());
    }

    /**
     * The request id the common headers carry (crequestid), or a new one when they carry none; it also goes out as the
     * gateway's trace id.
     */
    @NonNull
    private String generateClientRequestId(@NonNull RpcRequest request, @NonNull Map<String, String> headers) {
        String requestId = headers.get("crequestid");
        if (TextUtils.isEmpty(requestId)) {
            requestId = UUID.randomUUID().toString().replace("-", "");
            headers.put("crequestid", requestId);
        }
        headers.put("x-c-traceid", requestId);
        return requestId;
    }

    /**
     * Hands the server time of an answer (its Date header) to the server time receiver, with the time the request took.
     */
    private void parseTimeFromResponse(RpcResponse response, long clientTimeInMs) {
        IServerTimeReceiver receiver = Uninet.getServerTimeReceiver();
        MtopResponse whole = response.getmWholeResponse();
        String date = whole != null ? OkHttpCall.getFirstHeaderValue(whole.getHeaderFields(), "Date") : null;
        if (receiver == null || TextUtils.isEmpty(date)) {
            return;
        }
        try {
            long serverTime = ZonedDateTime.parse(date, DateTimeFormatter.RFC_1123_DATE_TIME).toInstant().toEpochMilli();
            receiver.onReceiveServerTime(serverTime, System.currentTimeMillis() - clientTimeInMs);
        } catch (DateTimeParseException e) {
            Uninet.getLog().log(Log.WARN, TAG, "server time: " + date, e);
        }
    }

    /**
     * Sends on the mtop worker; the finish listener converts the answer and calls back there.
     */
    @Override
    public Call callRpc(@NonNull RpcRequest request, @NonNull final RpcResponseCallback callback) {
        for (IRpcRequestInterceptor interceptor : Uninet.getRpcRequestInterceptors()) {
            request = interceptor.intercept(request);
        }
        long clientTime = System.currentTimeMillis();
        RpcFinishListener listener = new RpcFinishListener(this, request, SystemClock.uptimeMillis(), request.getHttpHeaders(), callback);
        return new MtopCall(this, assembleRequest(request).addListener((event, context) -> {
            parseTimeFromResponse(new RpcResponse(event.getMtopResponse().isApiSuccess(), null, event.getMtopResponse()), clientTime);
            listener.onFinished(event, context);
        }).asyncRequest());
    }

    /**
     * Sends on the calling thread; the answer is converted by the finish listener, as an asynchronous call's is.
     */
    @Override
    public RpcResponse callRpc(RpcRequest request) {
        for (IRpcRequestInterceptor interceptor : Uninet.getRpcRequestInterceptors()) {
            request = interceptor.intercept(request);
        }
        long clientTime = System.currentTimeMillis();
        long startTime = SystemClock.uptimeMillis();
        MtopResponse mtopResponse = assembleRequest(request).syncRequest();
        parseTimeFromResponse(new RpcResponse(mtopResponse.isApiSuccess(), null, mtopResponse), clientTime);
        CommonCallback.Result[] result = new CommonCallback.Result[1];
        new RpcFinishListener(this, request, startTime, request.getHttpHeaders(), new RpcResponseCallback() {
            @Override
            public void onSuccess(@NonNull CommonCallback.Response response) {
                result[0] = response;
            }

            @Override
            public void onFailure(@NonNull CommonCallback.Failure failure) {
                result[0] = failure;
            }
        }).onFinished(new MtopFinishEvent(mtopResponse), null);
        return new RpcResponse(result[0] instanceof CommonCallback.Response, result[0], mtopResponse);
    }

    /**
     * Package-private so RpcFinishListener can resend a request synchronously; its response replaces the one that
     * triggered the retry, so the response interceptors do not run on it again.
     */
    RpcResponse callRpcSync(RpcRequest request) {
        long clientTime = System.currentTimeMillis();
        MtopResponse mtopResponse = assembleRequest(request).syncRequest();
        RpcResponse response = new RpcResponse(mtopResponse.isApiSuccess(),
                MtopRpcAdapter.convertMtopResponse(request, mtopResponse, mRpcClientType), mtopResponse);
        parseTimeFromResponse(response, clientTime);
        return response;
    }

}

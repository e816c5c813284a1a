/*
 * Adapts the mtopsdk.network Call interface onto OkHttp. Both execute and enqueue convert the mtop
 * Request into an okhttp3.Request with buildOkHttpRequest, get an okhttp3.Call from createCall,
 * and turn the OkHttp reply back into an mtop Response with createResponse. createCall may first
 * rebuild the client with per-request timeouts. Each path retries once when retryTimes is
 * positive, no retry is recorded on the call's event listener, and the network is connected. The
 * async path also arms an RxJava timer; when queueing timeout is enabled, the timer tries to pull
 * the call out of the queue and reports a QueueingTimeoutException. The client and disposable
 * fields are mutable state shared by every request made through this instance.
 */
package unnamed;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.uninet.adapter.okhttp.CallStat;
import com.calteno.open.uninet.api.IRequest2CmdStylePrinter;
import com.calteno.open.uninet.api.QueueingTimeoutException;
import com.calteno.open.uninet.api.Uninet;
import com.calteno.open.uninet.api.monitor.MonitorManager;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import mtopsdk.network.Call;
import mtopsdk.network.NetworkCallback;
import mtopsdk.network.domain.NetworkStats;
import mtopsdk.network.domain.Request;
import mtopsdk.network.domain.RequestBody;
import mtopsdk.network.domain.Response;
import mtopsdk.network.domain.ResponseBody;

import okhttp3.Callback;
import okhttp3.EventListener;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.RealCallUtil;

/**
 * Instances of this class represent a single HTTP request which has been executed, or will be executed in the future.
 */
public class OkHttpCall implements Call {
    /**
     * createCall replaces this with a rebuilt client when a request asks for different timeouts,
     * so later requests on this instance start from those timeouts.
     */
    @NonNull
    public OkHttpClient client;
    @NonNull
    public Request mtopRequest;
    /**
     * Timer subscription from the latest enqueueInternal. disposeSubscription clears it once a
     * response or failure arrives.
     */
    @Nullable
    public Disposable disposable;

    public OkHttpCall(@NonNull OkHttpClient client, @NonNull Request request) {
        this.client = client;
        this.mtopRequest = request;
    }

    @Override
    public Request request() {
        return mtopRequest;
    }

    @Override
    public Response execute() throws Exception {
        // A positive retryTimes only unlocks one extra attempt, because the nested attempt is
        // always passed false.
        return executeWithRetry(request(), request().retryTimes > 0);
    }

    @Override
    public void enqueue(NetworkCallback callback) {
        // Exceptions thrown while building or enqueueing the request reach the caller through
        // callback.onFailure instead of propagating.
        try {
            enqueueInternal(request(), request().retryTimes > 0, callback);
        } catch (Exception e) {
            callback.onFailure(this, e);
        }
    }

    @Override
    public void cancel() {
        Logger4.info("mtopsdk.OkCall", "cancel");
    }

    /****************** okhttp ******************/

    /**
     * sync request
     *
     * @param request  request object
     * @param retryAllowed  retry is allowed
     */
    public final Response executeWithRetry(@NonNull Request request, boolean retryAllowed) throws Exception {
        okhttp3.Request okRequest = buildOkHttpRequest(request);
        Logger4.info("mtopsdk.OkCall", String.format(
                "okhttp3.ReRequest:%s, headers:%s", okRequest.toString(), okRequest.headers().toString()));
        // createCall may replace the client field with a copy that carries this request's timeouts
        // before creating the call.
        okhttp3.Call call = createCall(request, okRequest);
        Response response;
        try {
            okhttp3.Response okHttpResponse = call.execute();
            Logger4.info("mtopsdk.OkCall", "okhttp3.Response:" + okHttpResponse.toString());
            // The whole body is read into memory here. A missing body gives null bytes, which
            // createResponse reports as length 0.
            byte[] body = okHttpResponse.body() != null ? okHttpResponse.body().bytes() : null;
            // onResponse
            response = createResponse(request, okHttpResponse.code(), okHttpResponse.message(),
                    okHttpResponse.headers().toMultimap(), body, null);
        } catch (Exception e) {
            // execute again
            if (retryAllowed && !hasAttemptedRetry(call) && NetworkStatus.isNetworkConnected()) {
                // Reached only when retry was allowed, no retry is recorded on the call, and the
                // network is connected. Passing false limits this to one extra attempt.
                Logger4.warn("mtopsdk.OkCall", "do execute again for : " + okRequest.url());
                return executeWithRetry(request, false);
            }
            // Otherwise the original exception propagates unchanged.
            throw e;
        } finally {
            // Runs on every exit, including after a nested retry returns, and cancels this
            // attempt's call; the body has already been copied into a byte array by then.
            call.cancel();
        }
        return response;
    }

    /**
     * async request
     */
    public final void enqueueInternal(Request request, boolean retryAllowed, NetworkCallback callback) {
        okhttp3.Request okRequest = buildOkHttpRequest(request);
        Logger4.info("mtopsdk.OkCall", String.format(
                "okhttp3.ReRequest:%s, headers:%s", okRequest.toString(), okRequest.headers().toString()));
        // When Uninet supplies a printer, it receives the built OkHttp request together with the
        // original mtop body.
        IRequest2CmdStylePrinter cmdStylePrinter = Uninet.request2CmdStylePrinter();
        if (cmdStylePrinter != null) {
            cmdStylePrinter.print(okRequest, request.body);
        }
        okhttp3.Call call = createCall(request, okRequest);

        // Queueing-timeout length is the larger of the request's read and write timeouts, so 5000
        // and 8000 give 8000 ms.
        int ioTime = 0;
        if (request.reqContext instanceof TimeoutConfig) {
            ioTime = Math.max(TimeoutConfig.getReadTimeoutMillis((TimeoutConfig) request.reqContext),
                    TimeoutConfig.getWriteTimeoutMillis((TimeoutConfig) request.reqContext));
        }
        // Falls back when there is no TimeoutConfig or neither of its values is positive; a Uninet
        // value of 30 seconds gives 30000 ms.
        if (ioTime <= 0) {
            ioTime = Uninet.getTimeoutInSeconds() * 1000;
        }
        AssertUtil.assertTrue(ioTime > 0);

        boolean enableQueuingTimeout = Uninet.enableQueuingTimeout();
        // With queueing timeout disabled, an empty Observable still yields a subscription for
        // disposeSubscription, but onQueueTimeout is never called.
        Observable<Long> observable = enableQueuingTimeout ?
                Observable.timer(ioTime, TimeUnit.MILLISECONDS) : Observable.empty();
        // The timer counts on the computation scheduler and delivers its tick on the io scheduler.
        observable = observable.subscribeOn(Schedulers.computation()).observeOn(Schedulers.io());
        // Errors from the timer stream are swallowed by the empty error consumers.
        disposable = enableQueuingTimeout ?
                observable.subscribe(value -> onQueueTimeout(call, callback, value), throwable -> {}) :
                observable.subscribe(value -> {}, throwable -> {});

        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull okhttp3.Call call, @NonNull IOException e) {
                // Disposing first stops this attempt's timer before a retry arms a new one in the
                // nested enqueueInternal.
                disposeSubscription();
                if (retryAllowed && !hasAttemptedRetry(call) &&
                        NetworkStatus.isNetworkConnected()) {
                    Logger4.warn("mtopsdk.OkCall", "do enqueue again for : "
                            + okRequest.url() + " error is " + e);
                    // The retry reuses the same callback and passes false, so a second failure
                    // goes straight to callback.onFailure.
                    enqueueInternal(request, false, callback);
                } else {
                    // The failure is reported against this OkHttpCall wrapper, not the
                    // okhttp3.Call.
                    callback.onFailure(OkHttpCall.this, e);
                }
            }

            @Override
            public void onResponse(@NonNull okhttp3.Call call, @NonNull okhttp3.Response okHttpResponse)
                    throws IOException {
                // Disposing before the body is read keeps the queueing timer from firing while the
                // response is consumed.
                disposeSubscription();
                Logger4.info("mtopsdk.OkCall", "okhttp3.Response:" + okHttpResponse.toString());
                // If reading the body throws, the exception leaves onResponse before
                // callback.onResponse is reached.
                byte[] body = okHttpResponse.body() != null ? okHttpResponse.body().bytes() : null;
                // onResponse
                Response response = createResponse(request,
                        okHttpResponse.code(), okHttpResponse.message(),
                        okHttpResponse.headers().toMultimap(), body, null);
                callback.onResponse(OkHttpCall.this, response);
            }
        });
    }

    /**
     * Clears the field only after disposing a live subscription; a subscription that is already
     * disposed stays in place.
     */
    public void disposeSubscription() {
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
                disposable = null;
            }
        }
    }

    /**
     * obtain okhttp request from a uninet request
     */
    public final okhttp3.Request buildOkHttpRequest(Request request) {
        Logger4.info("mtopsdk.OkCall", "Request:" + request.toString());
        okhttp3.Request.Builder okRequestBuilder = new okhttp3.Request.Builder();
        okRequestBuilder.url(request.url);
        RequestBody bizRequestBody = request.body;
        // Without a body no method is set, so OkHttp's default GET applies. With a body,
        // request.method is used and the body is wrapped in RequestBodyAdapter.
        if (bizRequestBody != null) {
            RequestBodyAdapter okHttpRequestBodyAdapter = new RequestBodyAdapter(bizRequestBody);
            okRequestBuilder.method(request.method, okHttpRequestBodyAdapter);
        }

        Headers.Builder okBuilder = new Headers.Builder();
        for (Map.Entry<String, String> entry : request.headers.entrySet()) {
            // Headers with an empty name or a null value are dropped.
            if (StringUtils5.isNotEmpty(entry.getKey())
                    && entry.getValue() != null) {
                String headerValue = entry.getValue();
                // A value containing a control character other than tab, or a character at 0x7f or
                // above, is URL-encoded as UTF-8; for example é becomes %C3%A9. If encoding
                // throws, the raw value is kept.
                if (!isAsciiHeaderValue(headerValue)) {
                    try {
                        headerValue = URLEncoder.encode(entry.getValue(), "utf-8");
                    } catch (Exception ignore) {
                        // ignore
                    }
                }
                // addUnsafeNonAscii skips OkHttp's non-ASCII check on the value, so a raw value
                // left over after failed encoding is still accepted.
                okBuilder.addUnsafeNonAscii(entry.getKey(), headerValue);
            }
        }
        okRequestBuilder.headers(okBuilder.build());
        // seqNo is required because it seeds the CallEvent2 tag that getCallTag reads back for
        // failure reporting.
        AssertUtil.assertNotNull(request.seqNo);
        okRequestBuilder.tag(CallEvent2.class, new CallEvent2(request.seqNo));
        // Records the elapsed-realtime time at build time; each retry rebuilds the request, so it
        // gets a fresh value.
        okRequestBuilder.tag(Long.class, SystemClock.elapsedRealtime());
        return okRequestBuilder.build();
    }

    /**
     * obtain a uninet response from a okhttp response
     */
    public final Response createResponse(Request request, int code, String message,
                                  final Map<String, List<String>> headers, final byte[] body,
                                  NetworkStats stats) {
        // Wraps the already-read byte array. byteStream is not supported: it signals failure
        // through AssertUtil and returns null.
        ResponseBody body1 = new ResponseBody() {
            @Nullable
            @Override
            public InputStream byteStream() {
                AssertUtil.fail("NotImplementedException");
                return null;
            }

            @Override
            public String contentType() {
                // The header name is matched ignoring case; only the first value is returned, or
                // null if the header is absent.
                return getHeaderValue(headers, "Content-Type");
            }

            @Override
            public long contentLength() throws IOException {
                // A null body reports length 0 while getBytes still returns null.
                return body != null ? body.length : 0;
            }

            @Override
            public byte[] getBytes() throws IOException {
                return body;
            }
        };

        Response response = new Response.Builder()
                .request(request)
                .code(code)
                .message(message)
                .headers(headers)
                .body(body1)
                .stat(stats)
                .build();
        Logger4.info("mtopsdk.OkCall", "Response:" + response.toString());
        return response;
    }

    /**
     * create the okhttp call, rebuilding the client when the request carries its own timeouts
     */
    @NonNull
    public final okhttp3.Call createCall(@NonNull Request request, @NonNull okhttp3.Request okRequest) {
        // A TimeoutConfig takes precedence; a CallTimeout is considered only when the context is
        // not a TimeoutConfig.
        if (request.reqContext instanceof TimeoutConfig) {
            int newReadTimeoutMillis = TimeoutConfig.getReadTimeoutMillis((TimeoutConfig) request.reqContext);
            int newWriteTimeoutMillis = TimeoutConfig.getWriteTimeoutMillis((TimeoutConfig) request.reqContext);
            // Rebuilds only when a positive value differs from the client's current one, and
            // non-positive values keep the client's setting. For example, read 0 and write 15000
            // against a 10000/10000 client yield 10000/15000.
            if ((newReadTimeoutMillis > 0 && newReadTimeoutMillis != client.readTimeoutMillis()) ||
                    (newWriteTimeoutMillis > 0 && newWriteTimeoutMillis != client.writeTimeoutMillis())) {
                OkHttpClient.Builder newClientBuilder = client.newBuilder();
                int finalReadTimeout = newReadTimeoutMillis > 0 ?
                        newReadTimeoutMillis : client.readTimeoutMillis();
                int finalWriteTimeout = newWriteTimeoutMillis > 0 ?
                        newWriteTimeoutMillis : client.writeTimeoutMillis();
                // newBuilder shares the old client's connection pool and dispatcher, and because
                // the field is replaced, later requests compare against these new timeouts.
                client = newClientBuilder
                        .readTimeout(finalReadTimeout, TimeUnit.MILLISECONDS)
                        .writeTimeout(finalWriteTimeout, TimeUnit.MILLISECONDS)
                        .build();
            }
        } else if (request.reqContext instanceof CallTimeout) {
            int newCallTimeoutMills = CallTimeout.getTimeoutMillis((CallTimeout) request.reqContext);
            // Only a positive call timeout that differs from the client's triggers a rebuild.
            if (newCallTimeoutMills > 0 && newCallTimeoutMills != client.callTimeoutMillis()) {
                OkHttpClient.Builder newClientBuilder = client.newBuilder();
                client = newClientBuilder
                        .callTimeout(newCallTimeoutMills, TimeUnit.MILLISECONDS)
                        .build();
            }
        }
        return client.newCall(okRequest);
    }

    /**
     * fail the call if it is still waiting in the queue when the queueing timeout fires
     */
    private void onQueueTimeout(okhttp3.Call call, NetworkCallback callback,
                                      Object value) throws Throwable {
        // remove from queue
        if (RealCallUtil.removeFromQueueIfNotRequesting(client, call)) {
            // Failure is reported only when removeFromQueueIfNotRequesting returns true; otherwise
            // the timer tick does nothing.
            QueueingTimeoutException e = new QueueingTimeoutException(
                    String.format("Queueing timeout, %s", call.request().url()));
            // Monitoring is notified first, then the caller's callback, with this wrapper as the
            // failing call.
            reportFailure(call, e);
            callback.onFailure(this, e);
        }
    }

    /**
     * report failed result except callback onFailure
     */
    public final void reportFailure(@NonNull okhttp3.Call call, @NonNull Exception e) {
        // Nothing is sent to monitoring when the request has no CallEvent2 tag or reading it
        // throws.
        CallEvent2 callEvent = getCallTag(call);
        if (callEvent != null) {
            CallStat callStat = new CallStat();
            callStat.mCallErrorMsg = e.getMessage();
            callStat.mCallExceptionClass = e.getClass().getSimpleName();
            // Every report sets the timeout flag; within this class the method is reached only
            // from onQueueTimeout.
            callStat.mTimeoutOccurs = 1;
            MonitorManager.instance().okCallFailed(callEvent, callStat, false);
        }
    }

    /**
     * 获取 okhttp 请求 tag
     */
    @Nullable
    public final CallEvent2 getCallTag(okhttp3.Call call) {
        CallEvent2 tag = null;
        try {
            // Any exception while reading the tag is swallowed and yields null.
            tag = call.request().tag(CallEvent2.class);
        } catch (Exception ignore) {
            // ignore
        }
        return tag;
    }

    /**
     * 判断是否已进行过重试
     */
    public final boolean hasAttemptedRetry(@NonNull okhttp3.Call call) {
        try {
            // Reads the call's private eventListener field by reflection. A missing field, an
            // access failure, or a listener that is not an OkHttpCallTracker all give false, which
            // lets a retry proceed.
            Field eventListenerField = call.getClass().getDeclaredField("eventListener");
            eventListenerField.setAccessible(true);
            EventListener eventListener = (EventListener) eventListenerField.get(call);
            if (eventListener instanceof OkHttpCallTracker) {
                return ((OkHttpCallTracker) eventListener).hasAttemptToRetry();
            }
        } catch (Throwable ignore) {
            // ignore
        }
        return false;
    }

    public static String getHeaderValue(final Map<String, List<String>> headers,
                                         String headerKey) {
        return getFirstHeaderValue(headers, headerKey);
    }

    /****************** 网络请求参数类 ******************/

    /**
     * 超时设置
     */
    public static class TimeoutConfig {
        /**
         * In createCall a value of zero or less keeps the client's setting. The queueing-timeout
         * length takes the larger of the two values and falls back to Uninet's default only when
         * neither is positive.
         */
        public int readTimeoutMillis;
        public int writeTimeoutMillis;

        public TimeoutConfig(int readTimeout, int writeTimeout) {
            this.readTimeoutMillis = readTimeout;
            this.writeTimeoutMillis = writeTimeout;
        }

        public static int getReadTimeoutMillis(TimeoutConfig config) {
            return config.readTimeoutMillis;
        }

        public static int getWriteTimeoutMillis(TimeoutConfig config) {
            return config.writeTimeoutMillis;
        }
    }

    /**
     * 超时设置
     */
    public static class CallTimeout {
        /**
         * Applied as OkHttp's whole-call timeout in createCall only when positive; it does not
         * affect the queueing-timeout length.
         */
        public int timeoutMillis;

        public CallTimeout(int timeoutMillis) {
            this.timeoutMillis = timeoutMillis;
        }

        public static int getTimeoutMillis(CallTimeout timeout) {
            return timeout.timeoutMillis;
        }
    }

    /****************** Utils ******************/
    public static boolean isAsciiHeaderValue(String input) {
        // Null counts as not ASCII.
        if (input == null) {
            return false;
        }
        // Tab and 0x20 to 0x7e pass: a value with a tab passes, while a newline (0x0a) or DEL
        // (0x7f) fails. An empty string returns true.
        for (int i = 0, length = input.length(); i < length; i++) {
            char c = input.charAt(i);
            // disallow 0-31 exclude HT(horizontal tab), 127
            if ((c <= 0x1f && c != 0x09) || c >= 0x7f) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns all header values for a given headerKey. For example, a headerKey of "Accept-Language"
     * might produce a list of strings like {"en-US", "en-GB", "fr-US", "fr-FR"}.
     *
     * @param headerMap map of origin headers
     * @param headerKey name of header
     * @return a list of header values
     */
    @Nullable
    public static List<String> findHeaderValues(Map<String, List<String>> headerMap, String headerKey) {
        // A null or empty map, or an empty key, gives null. Otherwise the first entry whose name
        // matches ignoring case wins, so with both "Content-Type" and "content-type" present the
        // result follows map iteration order.
        if (!CollectionUtils3.isMapEmpty(headerMap) && !StringUtils.isEmpty(headerKey)) {
            for (Map.Entry<String, List<String>> entry : headerMap.entrySet()) {
                if (headerKey.equalsIgnoreCase(entry.getKey())) {
                    return entry.getValue();
                }
            }
        }
        return null;
    }

    /**
     * Returns the first header value of a given headerKey. For example, getFirstHeaderValue("Accept-Language")
     * might produce "en-US".
     *
     * @param headerMap map of origin headers
     * @param headerKey name of header
     * @return first header value
     */
    @Nullable
    public static String getFirstHeaderValue(Map<String, List<String>> headerMap, String headerKey) {
        List<String> values = findHeaderValues(headerMap, headerKey);
        // A missing header and an empty value list both give null.
        if (CollectionUtils3.isCollectionEmpty(values)) {
            return null;
        }
        return values.get(0);
    }
}

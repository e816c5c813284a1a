/*
 * Runs OkHttp requests and hands their results to per-request actions on the thread that built
 * this object, which `deliverResponse` expects to be the main thread. The shared `callback`
 * receives each finished `Call` on OkHttp's thread. It finds the matching `RequestInfo` in
 * `requests`, reads and length-checks the body into `req.body`, then posts a THREAD_SWITCH message
 * to `handler`. `handleMessage` passes that message to `deliverResponse`, which picks raw bytes, a
 * decoded string or a parsed and validated data object according to the action's type. `requests`
 * and each request's `canceled` flag are guarded by `lock`.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.okhttp;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.renretra.tv.lib.ali_tvsharelib.all.dataobj.IDataObj;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import unnamed.BaseAction;
import unnamed.DataObjHandler;
import unnamed.BytesHandler;
import unnamed.BaseUrlHandler;
import unnamed.DebugAsserts;
import unnamed.JsonParser2;
import unnamed.TraceLog2;

// 一个简单的支持主线程回调的 okhttp
public class EasyOkHttp {

    /**
     * The callback matches a finished `Call` against these entries by identity while holding
     * `lock`. A call with no entry here is logged and dropped, and its action is never called.
     */
    public List<RequestInfo> requests = new LinkedList<>();
    public final OkHttpClient client;
    /**
     * The no-argument `Handler` constructor binds to the constructing thread's `Looper`, so this
     * object must be built on a looper thread, normally the main thread.
     */
    public MyHandler handler = new MyHandler(this);

    /**
     * Set by `init` and cleared by `release`.
     */
    public static EasyOkHttp instance;
    /**
     * Guards `requests` and every `RequestInfo.canceled`, so the callback thread and the main
     * thread see consistent state.
     */
    public final Object lock = new Object();

    public EasyOkHttp() {
        this.client = newClientBuilder().
                build();
    }

    public EasyOkHttp(OkHttpClient client) {
        DebugAsserts.assertTrue(client != null);
        this.client = client;
    }

    /**
     * Sets 20-second connect, read and write timeouts and no response cache. It returns the
     * builder, so callers can add settings before `build()`.
     */
    public static OkHttpClient.Builder newClientBuilder() {
        return new OkHttpClient.Builder().
                connectTimeout(20, TimeUnit.SECONDS).
                readTimeout(20, TimeUnit.SECONDS).
                writeTimeout(20, TimeUnit.SECONDS).
                cache(null);
    }

    /**
     * Links one `Call` to the action that receives its result. `body` stays null unless a
     * successful response was fully read, and `deliverResponse` treats null as failure. `owner`
     * must be set before `isCanceled` is called, because that method locks on it.
     */
    public class RequestInfo {

        public Call call;
        public BaseAction action;
        public byte[] body;
        public boolean canceled;

        public EasyOkHttp owner;

        public boolean isCanceled() {
            synchronized (owner.lock) {
                return canceled;
            }
        }
    }

    /**
     * Asserts there is no existing instance, then builds one from the default builder settings.
     */
    public static void init() {
        DebugAsserts.assertTrue(instance == null);

        instance = new EasyOkHttp(newClientBuilder().build());
    }

    public static void release() {

        // The static field is cleared before `cancelAll`, so code running during teardown already
        // sees no instance.
        EasyOkHttp insTemp = instance;
        if (insTemp != null) {
            instance = null;
            insTemp.cancelAll();
        }
    }

    public void cancelAll() {
        // Callers must remove their own requests before this call. Removing the queued messages
        // then stops results that were already posted from reaching `deliverResponse`.
        DebugAsserts.assertEmpty(requests.toArray(), "should cancel all ok http req");
        handler.cancelAll();
    }

    @MainThread
    public final void deliverResponse(RequestInfo req) {
        DebugAsserts.assertTrue(req != null);

        // Checked again at delivery time, because a request can be canceled after its message was
        // queued.
        if (req.isCanceled())
            return;

        if (req.action instanceof BytesHandler) {
            BytesHandler action = (BytesHandler) req.action;
            // Null means the request failed or its length check failed. For example, a
            // `BaseUrlHandler` given an empty body receives "", while a `DataObjHandler` given an
            // empty body gets `onFailed`.
            if (req.body == null) {
                action.onFailed();
            } else {
                action.handle(req.body);
            }
        } else if (req.action instanceof BaseUrlHandler) {
            BaseUrlHandler action = (BaseUrlHandler) req.action;
            if (req.body == null) {
                action.onFailed();
            } else if (req.body.length == 0) {
                action.handle("");
            } else {
                // `new String(byte[])` decodes with the platform default charset, which is UTF-8
                // on Android.
                String respStr = new String(req.body);
                TraceLog2.debug(getLogTag(), "text: " + respStr);
                action.handle(respStr);
            }
        } else if (req.action instanceof DataObjHandler) {
            DataObjHandler action = (DataObjHandler) req.action;
            if (req.body == null || req.body.length == 0) {
                action.onFailed();
            } else {

                String respStr = new String(req.body);
                TraceLog2.debug(getLogTag(), "text: " + respStr);

                // A null result counts as a parse failure. A non-null object must also pass its
                // own `checkValid`, otherwise the action gets `onFailed`.
                IDataObj parsedData = (IDataObj) JsonParser2.parseSerializable(new String(req.body),
                        action.getDataClass());
                boolean parsed;
                if (parsedData == null) {
                    parsed = false;
                    TraceLog2.error(getLogTag(), "parse json failed: " + action.getDataClass().getName());
                } else {
                    if (parsedData.checkValid()) {
                        parsed = true;
                        TraceLog2.debug(getLogTag(), "resp do: " + JSON.toJSONString(parsedData));
                    } else {
                        TraceLog2.error(getLogTag(), "invalid data obj");
                        parsed = false;
                    }
                }

                if (parsed) {
                    action.handleData(parsedData);
                } else {
                    action.onFailed();
                }
            }
        }
    }

    /**
     * One callback instance serves every call, so each call's state lives only in its
     * `RequestInfo`.
     */
    public okhttp3.Callback callback = new okhttp3.Callback() {

        @Nullable
        public final RequestInfo findRequest(Call call) {

            RequestInfo req = null;
            synchronized (lock) {
                for (RequestInfo info : requests) {
                    if (info.call == call) {
                        DebugAsserts.assertTrue(!info.isCanceled());
                        req = info;
                        break;
                    }
                }
            }
            return req;
        }

        // `response` is null when OkHttp reported a failure. The action's `name` and `type` get
        // the HTTP message and status code even for non-2xx replies. Those replies' bodies are
        // closed without being read, so `req.body` stays null.
        public final void handleResponse(Call call, @Nullable Response response) {

            RequestInfo req = findRequest(call);
            if (req == null) {
                TraceLog2.error(getLogTag(), "didn't found req info, may be canceled");
            } else {
                if (response != null) {
                    req.action.name = response.message();
                    req.action.type = response.code();
                    if (!response.isSuccessful()) {
                        TraceLog2.error(getLogTag(), "invalid response code: " + response.code());
                        if (response.body() != null) {
                            response.body().close();
                        }
                    } else {
                        ResponseBody body = response.body();
                        if (body == null) {
                            TraceLog2.error(getLogTag(), "null body");
                        } else {

                            byte[] buf = null;
                            try {
                                // A read failure leaves buf null; it then becomes an empty array
                                // and is marked invalid.
                                buf = body.bytes();
                            } catch (IOException e) {
                                TraceLog2.error(getLogTag(), "read with io exception: " + e.toString());
                            }

                            // `readFailed` is recorded before `buf` is replaced, so the
                            // replacement empty array cannot pass as valid.
                            boolean readFailed = buf == null;
                            if (buf == null) {
                                buf = new byte[0];
                            }

                            long contentLen = body.contentLength();
                            TraceLog2.debug(getLogTag(), "content len: " + contentLen);

                            // With Content-Length 120, a read of 120 bytes is kept and a read of
                            // 100 bytes is rejected, leaving `body` null and leading to
                            // `onFailed`. When the length is unknown (-1), any buffer that was
                            // read without error is kept.
                            boolean validBuf;
                            if (readFailed)
                                validBuf = false;
                            else if (contentLen < 0)
                                validBuf = buf.length >= 0;
                            else
                                validBuf = buf.length == contentLen;

                            if (!validBuf) {
                                TraceLog2.error(getLogTag(), "invalid buf length: " + buf.length);
                            } else {
                                req.body = buf;
                            }
                        }
                    }
                }

                if (req != null) {
                    // The message is posted even when `body` is null, so `onFailed` also runs on
                    // the handler's thread.
                    handler.sendMethod(MyHandler.MethodType.THREAD_SWITCH, req);
                }
            }
        }

        @Override
        public void onFailure(Call call, IOException e) {

            TraceLog2.warn(getLogTag(), "request: " + call.request() + ", exception: " + e.toString());
            handleResponse(call, null);
        }

        @Override
        public void onResponse(Call call, Response response) {

            TraceLog2.debug(getLogTag(), "request: " + call);
            handleResponse(call, response);
        }
    };

    /**
     * A static nested class holding an explicit reference to its `EasyOkHttp`.
     */
    public static class MyHandler extends Handler {

        public EasyOkHttp client;

        public MyHandler(EasyOkHttp client) {
            super();

            DebugAsserts.assertTrue(client != null);
            this.client = client;
        }

        public void sendMethod(MethodType type, Object... args) {
            // `what` carries the enum ordinal and `obj` carries the varargs array, and
            // `handleMessage` unpacks both the same way.
            sendMessage(obtainMessage(type.ordinal(), args));
        }

        public void cancelAll() {
            // Removes queued messages of every `MethodType`.
            for (MethodType type : MethodType.values()) {
                removeMessages(type.ordinal());
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Object[] args = (Object[]) msg.obj;
            // Maps `what` back to the enum by ordinal, matching `sendMethod`.
            MethodType method = MethodType.values()[msg.what];

            if (MethodType.THREAD_SWITCH == method) {
                client.deliverResponse((RequestInfo) args[0]);
            }
        }

        public enum MethodType {
            THREAD_SWITCH,
        }
    }

    /**
     * The tag is the instance's identity hash in hex, so logs from different instances can be told
     * apart.
     */
    public final String getLogTag() {

        return TraceLog2.identityHex(this);
    }
}

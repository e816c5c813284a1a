/*
 * Wraps a single shared OkHttpClient with a 15-second connect timeout and 20-second read and write
 * timeouts. enqueueRequest sends a GET for a URL asynchronously. OkHttp's failure and response
 * callbacks go through dispatchFailure and dispatchResponse, which post a Runnable to
 * ThreadManager target 2 and call the ResultCallback there rather than on OkHttp's callback
 * thread. Each method first defers to the IpChange hook when AndroidInstantRuntime reports support
 * for its key.
 */
package unnamed;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.search.utils.mock.ResultCallback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpHelper {
    private static transient IpChange $ipChange;

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built helper to
     * other threads.
     */
    public volatile static OkHttpHelper instance;

    public OkHttpClient client;

    public OkHttpHelper(Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        client = builder
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    /**
     * The context matters only on the first call; every later call returns the same instance
     * whatever context it passes.
     */
    public static OkHttpHelper getInstance(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "31315")) {
            return (OkHttpHelper) change.ipc$dispatch("31315", new Object[]{context});
        } else {
            if (instance == null) {
                synchronized (OkHttpHelper.class) {
                    // The second check under the lock stops two threads that both saw null from
                    // each building a client.
                    if (instance == null) {
                        instance = new OkHttpHelper(context);
                    }
                }
            }
            return instance;
        }
    }

    public void enqueueRequest(final String url, final ResultCallback resultCallback) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "31299")) {
            change.ipc$dispatch("31299", new Object[]{this, url, resultCallback});
        } else {
            // The builder defaults to GET; OkHttp's url(String) throws IllegalArgumentException
            // for a string it cannot parse as an HTTP URL.
            Request request = new Request.Builder().url(url).build();

            client.newCall(request).enqueue(new Callback() {
                private static transient IpChange $ipChange;

                @Override
                public void onFailure(Call call, IOException e) {
                    IpChange change1 = $ipChange;
                    if (AndroidInstantRuntime.support(change1, "31188")) {
                        change1.ipc$dispatch("31188", new Object[]{this, call, e});
                    } else {
                        // OkHttpHelper.this reaches the outer instance from inside the anonymous
                        // Callback.
                        OkHttpHelper.this.dispatchFailure(call, e, resultCallback);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    IpChange change1 = $ipChange;
                    if (AndroidInstantRuntime.support(change1, "31203")) {
                        change1.ipc$dispatch("31203", new Object[]{this, call, response});
                    } else {
                        OkHttpHelper.this.dispatchResponse(response, resultCallback);
                    }
                }
            });
        }
    }

    public final void dispatchFailure(final Call call, final IOException e, final ResultCallback resultCallback) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "31324")) {
            change.ipc$dispatch("31324", new Object[]{this, call, e, resultCallback});
        } else {
            // The original Call and IOException are captured so the posted task can report the
            // failed request.
            ThreadManager.postTo(2, new Runnable() {
                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    IpChange change1 = $ipChange;
                    if (AndroidInstantRuntime.support(change1, "31231")) {
                        change1.ipc$dispatch("31231", new Object[]{this});
                    } else {
                        // With no callback, the failure is dropped.
                        if (resultCallback != null) {
                            resultCallback.onError(call.request(), e);
                        }
                    }
                }
            });
        }

    }

    public final void dispatchResponse(final Response response, final ResultCallback resultCallback) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "31338")) {
            change.ipc$dispatch("31338", new Object[]{this, response, resultCallback});
        } else {
            // The Response is captured and handed to the callback on the posted thread.
            ThreadManager.postTo(2, new Runnable() {
                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    IpChange change1 = $ipChange;
                    if (AndroidInstantRuntime.support(change1, "31268")) {
                        change1.ipc$dispatch("31268", new Object[]{this});
                    } else {
                        String name = "当前线程：" + Thread.currentThread().getName();
                        if (resultCallback != null) {
                            try {
                                // An IOException thrown by the callback is passed to onError, so it
                                // never reaches the posting thread.
                                resultCallback.onResponse(response);

                            } catch (IOException e) {
                                resultCallback.onError(response.request(), e);
                            }
                        } else {
                            // With no callback nobody else will consume the response, so it is
                            // closed here to release its connection; when a callback exists,
                            // closing is left to it.
                            response.close();
                        }
                    }
                }
            });
        }

    }

}

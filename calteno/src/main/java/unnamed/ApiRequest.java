/*
 * Configures a shared OkHttpClient once, when the class is first initialized, and installs it on
 * DownloadRequestFactory. sendRequest sends a GET through that factory and turns the outcome into
 * AdResultListener calls. The constructor only stores a POST request and the listener.
 */
package unnamed;

import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.request.PostRequest;

import ads.loader.AdResultListener;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class ApiRequest {
    public AdResultListener callback;
    public PostRequest request;

    static {
        // Because the static block runs before any static method, sendRequest always uses this
        // client.
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        // BODY level logs full request and response bodies under the "OkGo" tag at INFO.
        loggingInterceptor.h(HttpLoggingInterceptor.Level.BODY);
        loggingInterceptor.g(Level.INFO);
        httpClientBuilder.interceptors().add(loggingInterceptor);
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // Reads, writes and connects each time out after 3000 ms, that is 3 seconds.
        httpClientBuilder.readTimeout(3000, timeUnit);
        httpClientBuilder.writeTimeout(3000, timeUnit);
        httpClientBuilder.connectTimeout(3000, timeUnit);
        DownloadRequestFactory.getInstance().setHttpClient(httpClientBuilder.build());
    }

    public ApiRequest(String str, AdResultListener adResultListener) {
        // sendRequest is static and builds its own request through get, so it does not use
        // these fields.
        this.request = DownloadRequestFactory.post(str);
        this.callback = adResultListener;
    }

    public static void sendRequest(String str, AdResultListener adResultListener) {
        String startTime = "接口请求开始时间 " + System.currentTimeMillis();
        DownloadRequestFactory.<String>get(str).execute(new StringResponseConverter() {
            @Override
            public void onError(LoadResult2<String> response) {
                super.onError(response);
                String endTime = "接口请求结束时间2 " + System.currentTimeMillis();
                // Both cases use code -1001: a non-null failed response gets the busy message, and
                // a null response gets the poor-network message.
                if (response != null) {
                    if (adResultListener != null) {
                        adResultListener.onError(-1001, "系统忙一小会儿，请稍后再试！");
                        return;
                    }
                    return;
                }
                if (adResultListener != null) {
                    adResultListener.onError(-1001, "您的网络好像不给力，请刷新再试！");
                }
            }

            @Override
            public void onSuccess(LoadResult2<String> response) {
                String currentTimeMillis = "接口请求结束时间 " + System.currentTimeMillis();
                // Passes the response body string to the listener; this branch has no null check
                // on the listener.
                adResultListener.onSuccess(response.getData());
            }
        });
    }
}

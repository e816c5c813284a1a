/* Stand-in for OkGo (com.lzy.okgo's entry class), which no registry serves, under the name program B calls it by:
 * holds the OkHttpClient every request goes through and makes the requests. In this module because its requests run
 * through program B's CachedCall. */
package unnamed;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

public class DownloadRequestFactory {
    private static final DownloadRequestFactory INSTANCE = new DownloadRequestFactory();

    private volatile OkHttpClient httpClient;

    public static DownloadRequestFactory getInstance() {
        return INSTANCE;
    }

    public void setHttpClient(OkHttpClient httpClient) {
        FileNameHelper.checkNotNull(httpClient, "okHttpClient == null");
        this.httpClient = httpClient;
    }

    public OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient();
        }
        return httpClient;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}

/*
 * Singleton that builds download calls, all sharing one OkHttp client configured at class load.
 */
package unnamed;

import androidx.annotation.RestrictTo;

import cn.alrebex.splash_downloader.request.IDownloadCall;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class DownloadCallFactory {
    public final static DownloadCallFactory instance = new DownloadCallFactory();
    /**
     * Static initializers run in textual order, so this default client is replaced by the static
     * block below.
     */
    public static OkHttpClient httpClient = new OkHttpClient();

    static {
        // The timeout is read from PlayerConfigs only here, at class load, so later changes do not
        // reach this client.
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(PlayerConfigs.getTimeoutMillis(), TimeUnit.MILLISECONDS)
                .readTimeout(PlayerConfigs.getTimeoutMillis(), TimeUnit.MILLISECONDS)
                .writeTimeout(PlayerConfigs.getTimeoutMillis(), TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)
                .build();

    }

    private DownloadCallFactory() {
    }

    @NotNull
    public final IDownloadCall newDownloadCall() {
        return new OkHttpDownloadCall(httpClient);
    }
}

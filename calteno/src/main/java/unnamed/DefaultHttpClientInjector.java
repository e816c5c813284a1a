package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.video.videocache.http.headers.HttpClientInjector;

import okhttp3.OkHttpClient;

/** The video cache's requests go through one shared OkHttp client. */
public class DefaultHttpClientInjector implements HttpClientInjector {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    @NonNull
    @Override
    public OkHttpClient createHttpClient() {
        return CLIENT;
    }
}

/*
 * Prefetches HTTP resources on thread-manager queue 1 and stores the fetched bytes in each
 * HttpCacheEntity. A URI sits in pendingUrls from the moment its request is built until OkHttp
 * reports failure or a response, or until building throws, so repeated requests for the same URI
 * are dropped meanwhile. Requests are conditional on the entity's cached ETag and Last-Modified
 * headers. A 200 body is stored only after it is read and its MD5 check passes.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.prefetcher.HttpCacheEntity;
import com.calteno.open.prefetcher.resource.IHttpResourceFetcher;

import java.io.IOException;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpResourcePrefetcher implements IHttpResourceFetcher {

    public final OkHttpClient client;

    public HttpResourcePrefetcher() {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        HttpCacheUtils.configureHttpClient(builder);
        client = builder.build();
    }

    /**
     * Concurrent set, because entries are added on the queue-1 worker and removed from OkHttp
     * callback threads.
     */
    public final Set<String> pendingUrls = new ConcurrentSkipListSet<>();

    @Override
    public void postTask(final HttpCacheEntity data, final PrefetchCallback callback) {
        ThreadManager.postTo(1, new Runnable() {
            @Override
            public void run() {
                enqueueRequest(data, callback);
            }
        });
    }

    @Override
    public void postTasks(final List<HttpCacheEntity> datas) {
        // A null or empty list returns at once without posting anything.
        if (CollectionUtils3.isCollectionEmpty(datas)) {
            return;
        }
        ThreadManager.postTo(1, new Runnable() {
            @Override
            public void run() {
                for (HttpCacheEntity data : datas) {
                    enqueueRequest(data, null);
                }
            }
        });
    }

    public final void enqueueRequest(HttpCacheEntity data, PrefetchCallback callback) {
        // A URI already in flight is skipped outright, so the callback passed for the duplicate is
        // never invoked.
        if (pendingUrls.contains(data.getUri())) {
            return;
        }
        try {
            pendingUrls.add(data.getUri());
            Request.Builder builder = new Request.Builder()
                    .url(data.getUri());
            // Cached validators become conditional headers, letting the server answer 304 instead
            // of resending the body.
            addConditionalHeader(builder, data, "If-None-Match", "ETag");
            addConditionalHeader(builder, data, "If-Modified-Since", "Last-Modified");
            builder.addHeader("Referer", "https://android.prefetch.example");
            client.newCall(builder.build()).enqueue(newCallback(data, callback));
        } catch (Throwable t) {
            // Removing the URI on any throw lets a later call retry it instead of staying blocked
            // forever.
            pendingUrls.remove(data.getUri());
            AssertUtil.reportFatal(t);
        }
    }

    public final void addConditionalHeader(Request.Builder builder, HttpCacheEntity data, String name, String headerKey) {
        String value = data.getHeader(headerKey);
        if (!TextUtils.isEmpty(value)) {
            builder.addHeader(name, value);
        }
    }

    public final Callback newCallback(final HttpCacheEntity data, final PrefetchCallback callback) {
        // A null callback is swapped for EMPTY, so the handlers below and validateAndStore can
        // call it without null checks.
        final PrefetchCallback fCallback = callback == null ? PrefetchCallback.EMPTY : callback;
        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure invokes no callback method at all; it only releases the URI.
                pendingUrls.remove(data.getUri());
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                if (code == 200) {
                    validateAndStore(response, data, fCallback);
                } else {
                    // Only 304 notifies the callback; any other non-200 code just clears the
                    // entity's pending state and closes the response.
                    if (code == 304) {
                        fCallback.onNotModified();
                    }
                    data.clearPending();
                    response.close();
                }
                // Released only after the body is handled, so a duplicate request cannot start
                // while the content is still being stored.
                pendingUrls.remove(data.getUri());
            }
        };
    }

    public final boolean validateAndStore(@NonNull Response response,
                                     @NonNull HttpCacheEntity data, @NonNull PrefetchCallback callback) {
        byte[] content = HttpCacheUtil.readResponseBody(response);
        if (content == null) {
            // The entity is left unchanged when the body cannot be read.
            callback.onReadFailed();
            return false;
        }
        // On an MD5 mismatch the fetched bytes are discarded and the entity keeps its old content.
        if (!HttpCacheUtil.verifyContentMd5(response, content)) {
            callback.onMd5Failed();
            AssertUtil.reportFatal(new Throwable("http cache md5 failed"));
            return false;
        }
        data.setResponse(content);
        data.setResponseHeaders(HttpCacheUtil.extractLowerCaseHeaders(response));
        callback.onSuccess();
        return true;
    }
}

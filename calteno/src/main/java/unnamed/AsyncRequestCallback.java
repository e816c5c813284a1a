/*
 * Carries out one OkGo request, either synchronously or asynchronously, on top of a cache-policy
 * base class that supplies the raw call, the UI-thread runner and the network methods. The async
 * path stores the caller's callback and then works on the UI thread: it signals start, fixes the
 * request parameters into a raw call, hands over any cached entry, and then starts the network
 * request. The network outcome comes back through onSuccess or onError. The sync path returns a
 * single result and falls back to cached data when the network fails.
 */
package unnamed;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.request.base.Request;

/**
 * 同步和异步的请求方法
 */
public class AsyncRequestCallback<T> extends AbstractCachePolicy<T> {

    public AsyncRequestCallback(Request<T, ? extends Request> request) {
        super(request);
    }

    @Override
    public void onError(final LoadResult2<T> result) {
        // The error is delivered on the UI thread, and onFinish follows onError so listeners can
        // end their loading state.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onError(result);
                callback.onFinish();
            }
        });
    }

    @Override
    public void onSuccess(final LoadResult2<T> result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
                callback.onFinish();
            }
        });
    }

    @Override
    public void requestAsync(final CacheEntity<T> cacheEntity, Callback<T> callback) {
        // Stored before the posted work runs, because onSuccess and onError read this field when
        // the network reply arrives.
        this.callback = callback;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AsyncRequestCallback.this.callback.onStart(request);
                try {
                    //参数固化
                    prepareRawCall();
                } catch (Throwable throwable) {
                    // If the raw call can't be built, report the error and finish, and skip both
                    // the cache and the network; the leading flag is true only on results built
                    // from cacheEntity.
                    LoadResult2<T> result = LoadResult2.ofError(false, rawCall, null, throwable);
                    AsyncRequestCallback.this.callback.onError(result);
                    AsyncRequestCallback.this.callback.onFinish();
                    return;
                }
                // Cached data, when present, goes out through onCacheSuccess before the network
                // call, so the listener can receive two results for one request.
                if (cacheEntity != null) {
                    LoadResult2<T> result = LoadResult2.ofSuccess(true, cacheEntity.getData(), rawCall, null);
                    AsyncRequestCallback.this.callback.onCacheSuccess(result);
                }
                requestNetworkAsync();
            }
        });
    }

    @Override
    public LoadResult2<T> requestSync(CacheEntity<T> cacheEntity) {

        try {
            //参数固化
            prepareRawCall();
        } catch (Throwable throwable) {

            return LoadResult2.ofError(false, rawCall, null, throwable);
        }

        if (cacheEntity != null) {
            LoadResult2<T> cacheResult = LoadResult2.ofSuccess(true, cacheEntity.getData(), rawCall, null);
        }
        final LoadResult2<T> result = requestNetworkSync();
        if (!result.isSuccess() && cacheEntity != null) {
            // The network failed but a cache entry exists, so its data is returned as a success
            // and the network error info is kept alongside it.
            return LoadResult2.ofSuccess(true, cacheEntity.getData(), rawCall, result.getErrorInfo());
        }
        return result;
    }

}

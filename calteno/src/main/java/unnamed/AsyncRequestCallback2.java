/*
 * Requests data from the network without reading the cache entry passed in. The synchronous path
 * prepares the raw call and returns the network result directly. The asynchronous path stores the
 * callback, then posts a task that reports start, prepares the call and hands off to the network
 * request. That request's outcome comes back through onSuccess or onError, each of which posts the
 * matching callback followed by onFinish.
 */
package unnamed;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.request.base.Request;

/**
 * 不读取缓存，直接请求数据
 */
public class AsyncRequestCallback2<T> extends AbstractCachePolicy<T> {

    public AsyncRequestCallback2(Request<T, ? extends Request> request) {
        super(request);
    }

    @Override
    public LoadResult2<T> requestSync(final CacheEntity<T> cacheEntity) {
        try {
            // If preparing the call throws, the failure is returned as an error result instead of
            // propagating to the caller.
            prepareRawCall();
        } catch (Throwable e) {
            return LoadResult2.ofError(false, rawCall, null, e);
        }
        return requestNetworkSync();
    }

    @Override
    public void requestAsync(final CacheEntity<T> cacheEntity, Callback<T> callback) {
        // Stored before posting because the posted task and onSuccess/onError read this field, so
        // requestAsync must run first.
        this.callback = callback;
        post(new Runnable() {

            @Override
            public void run() {
                AsyncRequestCallback2.this.callback.onStart(request);

                try {
                    prepareRawCall();
                } catch (Throwable throwable) {
                    // On a preparation failure the callback still gets onError and then onFinish,
                    // so the earlier onStart is always paired with a finish.
                    LoadResult2<T> result = LoadResult2.<T>ofError(false, rawCall, null, throwable);
                    AsyncRequestCallback2.this.callback.onError(result);
                    AsyncRequestCallback2.this.callback.onFinish();
                    return;
                }
                requestNetworkAsync();
            }
        });
    }

    @Override
    public void onSuccess(final LoadResult2<T> result) {
        post(new Runnable() {

            @Override
            public void run() {
                // Success is delivered before finish, both inside the same posted task.
                callback.onSuccess(result);
                callback.onFinish();
            }
        });
    }

    @Override
    public void onError(final LoadResult2<T> result) {
        post(new Runnable() {

            @Override
            public void run() {
                callback.onError(result);
                callback.onFinish();
            }
        });
    }

}

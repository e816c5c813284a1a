/*
 * OkGo cache policy that tries the network first and falls back to cached data when the request
 * fails. requestSync returns the network result, or a success built from the supplied cache entry
 * if the network result is not successful. requestAsync stores the callback, then on the UI thread
 * calls onStart, prepares the raw call and starts the network request. The onSuccess and onError
 * overrides deliver results on the UI thread, and onError switches to onCacheSuccess when the
 * inherited cacheEntity field is set. Every path ends with exactly one onFinish after its result
 * callback.
 */
package unnamed;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.request.base.Request;

public class CacheAwareCall<T> extends AbstractCachePolicy<T> {

    public CacheAwareCall(Request<T, ? extends Request> request) {
        super(request);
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
    public void onError(final LoadResult2<T> result) {
        Runnable runnable = null;
        // Reads the inherited cacheEntity field rather than a parameter; the cached success reuses
        // the failed response's status and error info, and is built with true as the first
        // argument, like requestSync's fallback.
        CacheEntity<T> cache = cacheEntity;
        if (cache != null) {
            final LoadResult2<T> cacheResult = LoadResult2.ofSuccess(true, cache.getData(), result.getStatus(), result.getErrorInfo());
            runnable = new Runnable() {
                @Override
                public void run() {
                    callback.onCacheSuccess(cacheResult);
                    callback.onFinish();
                }
            };
        } else {
            runnable = new Runnable() {
                @Override
                public void run() {
                    callback.onError(result);
                    callback.onFinish();
                }
            };
        }
        runOnUiThread(runnable);
    }

    @Override
    public LoadResult2<T> requestSync(final CacheEntity<T> cacheEntity) {
        try {
            prepareRawCall();
        } catch (Throwable t) {
            // A preparation failure returns an error result at once, with no network attempt and
            // no cache fallback.
            return LoadResult2.ofError(false, rawCall, null, t);
        }
        LoadResult2<T> result = requestNetworkSync();
        // Falls back only when the network result is not successful and a cache entry was passed;
        // the fallback still carries the network error info.
        if (!result.isSuccess() && cacheEntity != null) {
            return LoadResult2.ofSuccess(true, cacheEntity.getData(), rawCall, result.getErrorInfo());
        }
        return result;
    }

    @Override
    public void requestAsync(final CacheEntity<T> cacheEntity, Callback<T> callback) {
        // Stored before posting, because onSuccess and onError later reach the caller through this
        // field.
        this.callback = callback;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // onStart fires on the UI thread before the call is prepared; a preparation
                // failure goes straight to onError and onFinish.
                CacheAwareCall.this.callback.onStart(request);
                try {
                    prepareRawCall();
                } catch (Throwable t) {
                    LoadResult2<T> result = LoadResult2.ofError(false, rawCall, null, t);
                    CacheAwareCall.this.callback.onError(result);
                    CacheAwareCall.this.callback.onFinish();
                    return;
                }
                requestNetworkAsync();
            }
        });
    }
}

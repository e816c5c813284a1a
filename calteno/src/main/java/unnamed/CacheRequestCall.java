/*
 * A cache policy in which a stored entry, when one is passed in, wins outright and the network is
 * used only when no entry is given. Async calls run on whatever post schedules, report onStart
 * first and always end with onFinish. The sync path returns the cached result, an error result or
 * the network result directly, with no callback.
 */
package unnamed;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.request.base.Request;

public class CacheRequestCall<T> extends AbstractCachePolicy<T> {

    public CacheRequestCall(Request<T, ? extends Request> request) {
        super(request);
    }

    /**
     * onError and onSuccess forward a finished result through post and follow it with onFinish.
     * They read the callback field, so requestAsync must have stored it first.
     */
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

    @Override
    public void onSuccess(final LoadResult2<T> result) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
                callback.onFinish();
            }
        });
    }

    @Override
    public void requestAsync(final CacheEntity<T> cacheEntity, Callback<T> callback) {
        // Stored before posting so that the later onSuccess and onError calls reach the same
        // callback.
        this.callback = callback;

        post(new Runnable() {
            @Override
            public void run() {
                // onStart fires before prepareRawCall, so a preparation failure still produces a
                // matched start, error and finish sequence.
                CacheRequestCall.this.callback.onStart(CacheRequestCall.this.request);

                // If preparing the raw call fails, onError and onFinish are called and the method
                // returns with no network request.
                try {
                    prepareRawCall();
                } catch (Throwable throwable) {
                    LoadResult2<T> result = LoadResult2.ofError(false, CacheRequestCall.this.rawCall, null, throwable);
                    CacheRequestCall.this.callback.onError(result);
                    CacheRequestCall.this.callback.onFinish();
                    return;
                }
                if (cacheEntity != null) {
                    // The first argument true marks the result as coming from cache; the network
                    // is not contacted at all in this branch.
                    LoadResult2<T> result = LoadResult2.ofSuccess(true, cacheEntity.getData(), rawCall, null);
                    CacheRequestCall.this.callback.onCacheSuccess(result);
                    CacheRequestCall.this.callback.onFinish();
                } else {
                    // With no cache entry the network request runs, and its outcome comes back
                    // through onSuccess or onError.
                    requestNetworkAsync();
                }
            }
        });
    }

    @Override
    public LoadResult2<T> requestSync(CacheEntity<T> cacheEntity) {
        LoadResult2<T> result = null;
        try {
            prepareRawCall();
        } catch (Throwable throwable) {
            // A preparation failure is returned as an error result rather than thrown to the
            // caller.
            return LoadResult2.ofError(false, rawCall, null, throwable);
        }
        if (cacheEntity != null) {
            result = LoadResult2.ofSuccess(true, cacheEntity.getData(), rawCall, null);
        }
        // result stays null only when there is no cache entry, so a null entry is what selects the
        // network request.
        return result == null ? requestNetworkSync() : result;
    }
}

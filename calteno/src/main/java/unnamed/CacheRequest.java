/*
 * Sends every request to the network and serves the cached entry when the server answers 304. Both
 * request paths call prepareRawCall first, and a throw there becomes an error result with no
 * response. onAnalysisResponse handles a 304 on the async path, and requestSync repeats the same
 * check after its blocking call. Every callback is delivered through post, and each outcome is
 * followed by onFinish.
 */
package unnamed;

import okhttp3.Call;
import okhttp3.Response;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.exception.CacheException;
import com.lzy.okgo.request.base.Request;

/** 请求网络，服务器返回 304 时使用缓存 */
public class CacheRequest<T> extends AbstractCachePolicy<T> {

    public CacheRequest(Request<T, ? extends Request> request) {
        super(request);
    }

    @Override
    public boolean onAnalysisResponse(Call result, Response errorInfo) {
        //304 时判断是否存在缓存
        if (errorInfo.code() == 304) {
            // A 304 with no cached entry has nothing to serve, so the caller gets an error built
            // from the request's cache key.
            if (cacheEntity == null) {
                final LoadResult2<T> error = LoadResult2.ofError(true, result, errorInfo, CacheException.NON_AND_304(request.getCacheKey()));
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(error);
                        callback.onFinish();
                    }
                });
            } else {
                final LoadResult2<T> success = LoadResult2.ofSuccess(true, cacheEntity.getData(), result, errorInfo);
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCacheSuccess(success);
                        callback.onFinish();
                    }
                });
            }
            // True means the 304 was fully handled here, including callbacks. Any other status
            // returns false and leaves the response untouched.
            return true;
        } else {
            return false;
        }
    }

    @Override
    public LoadResult2<T> requestSync(CacheEntity<T> cacheEntity) {
        try {
            // A throw here means no call was made, so the error result carries a null response.
            prepareRawCall();
        } catch (Throwable throwable) {
            return LoadResult2.ofError(false, rawCall, null, throwable);
        }
        //同步访问
        LoadResult2<T> result = requestNetworkSync();
        // The 304 check applies only when the network result reports success. Any other result is
        // returned as it came back.
        if (result.isSuccess() && result.getErrorCode() == 304) {
            if (cacheEntity == null) {
                return LoadResult2.ofError(true, rawCall, result.getErrorInfo(), CacheException.NON_AND_304(request.getCacheKey()));
            } else {
                return LoadResult2.ofSuccess(true, cacheEntity.getData(), rawCall, result.getErrorInfo());
            }
        }
        return result;
    }

    @Override
    public void requestAsync(CacheEntity<T> cacheEntity, Callback<T> callback) {
        // Stored in the field so that onSuccess, onError and onAnalysisResponse can reach the same
        // callback later.
        this.callback = callback;
        post(new Runnable() {
            @Override
            public void run() {
                // onStart fires on the posted thread before preparation. If preparation fails, the
                // callback gets onError and onFinish, and no network request is made.
                CacheRequest.this.callback.onStart(request);
                try {
                    prepareRawCall();
                } catch (Throwable throwable) {
                    LoadResult2<T> error = LoadResult2.ofError(false, rawCall, null, throwable);
                    CacheRequest.this.callback.onError(error);
                    CacheRequest.this.callback.onFinish();
                    return;
                }
                requestNetworkAsync();
            }
        });
    }

    @Override
    public void onSuccess(final LoadResult2<T> success) {
        // Success and error are posted the same way: the result callback first, then onFinish.
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(success);
                callback.onFinish();
            }
        });
    }

    @Override
    public void onError(final LoadResult2<T> error) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onError(error);
                callback.onFinish();
            }
        });
    }
}

/* Stand-in for OkGo's (com.lzy.okgo) base cache policy, which no registry serves, under the name program B's policies
 * (CacheRequest, CacheAwareCall, CacheRequestCall, AsyncRequestCallback, AsyncRequestCallback2) extend: it makes the
 * OkHttp call, sends it, turns the answer into the result with the request's converter, and reads and keeps the
 * cached answer in CacheDao under the request's cache key (its url unless one is set) unless the mode is NO_CACHE. */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cache.policy.CachePolicy;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.request.base.Request;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbstractCachePolicy<T> implements CachePolicy<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final Request<T, ? extends Request> request;
    protected volatile boolean canceled;
    protected boolean executed;
    protected Call rawCall;
    protected Callback<T> callback;
    protected CacheEntity<T> cacheEntity;

    public AbstractCachePolicy(Request<T, ? extends Request> request) {
        this.request = request;
    }

    private String cacheKey() {
        return request.getCacheKey() != null ? request.getCacheKey() : request.getUrl();
    }

    @Override
    public boolean onAnalysisResponse(Call call, Response response) {
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public CacheEntity<T> prepareCache() {
        if (request.getCacheMode() != CacheMode.NO_CACHE) {
            cacheEntity = (CacheEntity<T>) CacheDao.getInstance().findByKey(cacheKey());
            if (cacheEntity != null && cacheEntity.getData() == null) {
                cacheEntity = null;
            }
        }
        return cacheEntity;
    }

    protected synchronized Call prepareRawCall() throws Throwable {
        if (executed) {
            throw new IllegalStateException("Already executed!");
        }
        executed = true;
        rawCall = request.getRawCall();
        if (canceled) {
            rawCall.cancel();
        }
        return rawCall;
    }

    private LoadResult2<T> convert(Call call, Response response) throws Throwable {
        T body = request.getConverter().convertResponse(response);
        if (request.getCacheMode() != CacheMode.NO_CACHE && body != null) {
            CacheEntity<T> entity = new CacheEntity<>();
            entity.setLocalExpire(System.currentTimeMillis());
            entity.setData(body);
            CacheDao.getInstance().saveWithKey(cacheKey(), entity);
        }
        return LoadResult2.ofSuccess(false, body, call, response);
    }

    /** Sends the call on this thread; an answer of 400 or above is an error. */
    protected LoadResult2<T> requestNetworkSync() {
        Response response = null;
        try {
            response = rawCall.execute();
            if (response.code() >= 400) {
                return LoadResult2.ofError(false, rawCall, response, new IOException("HTTP " + response.code()));
            }
            return convert(rawCall, response);
        } catch (Throwable t) {
            return LoadResult2.ofError(false, rawCall, response, t);
        }
    }

    protected void requestNetworkAsync() {
        rawCall.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onError(LoadResult2.ofError(false, call, null, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.code() >= 400) {
                    onError(LoadResult2.ofError(false, call, response, new IOException("HTTP " + response.code())));
                    return;
                }
                if (onAnalysisResponse(call, response)) {
                    return;
                }
                LoadResult2<T> result;
                try {
                    result = convert(call, response);
                } catch (Throwable t) {
                    onError(LoadResult2.ofError(false, call, response, t));
                    return;
                }
                onSuccess(result);
            }
        });
    }

    protected void runOnUiThread(Runnable runnable) {
        MAIN.post(runnable);
    }

    protected void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    @Override
    public boolean isExecuted() {
        return executed;
    }

    @Override
    public void cancel() {
        canceled = true;
        if (rawCall != null) {
            rawCall.cancel();
        }
    }

    @Override
    public boolean isCanceled() {
        return canceled || (rawCall != null && rawCall.isCanceled());
    }
}

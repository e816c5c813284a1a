/* Stand-in for OkGo's (com.lzy.okgo) CachePolicy, which no registry serves; in this module because it names program
 * B's LoadResult2. Program B's own policies (CacheRequest, CacheAwareCall, ...) implement it through AbstractCachePolicy. */
package com.lzy.okgo.cache.policy;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;
import unnamed.LoadResult2;

public interface CachePolicy<T> {
    void onSuccess(LoadResult2<T> success);

    void onError(LoadResult2<T> error);

    boolean onAnalysisResponse(Call call, Response response);

    CacheEntity<T> prepareCache();

    LoadResult2<T> requestSync(CacheEntity<T> cacheEntity);

    void requestAsync(CacheEntity<T> cacheEntity, Callback<T> callback);

    boolean isExecuted();

    void cancel();

    boolean isCanceled();
}

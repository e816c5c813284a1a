/*
 * Base for route prefetchers that load article text. canPrefetch must run first: it resolves the
 * key through the subclass's resolveKey and stores it. createKey and createPrefetchObservable only
 * read that stored key.
 */
package unnamed;


import io.reactivex.rxjava3.core.Observable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.calteno.open.service.module.services.prefetch.IRouterDataPrefetchService;

public abstract class RouterPrefetcher
        implements IRouterDataPrefetchService<PrefetchKey<String, String>, String>  {
    /**
     * Shared between calls and overwritten by every canPrefetch, so the other methods use the key
     * from the most recent check.
     */
    public PrefetchKey<String, String> cachedKey;

    @Nullable
    @Override
    public PrefetchKey<String, String> createKey(@NonNull Postcard postcard) {
        return cachedKey;
    }

    @Override
    public boolean canPrefetch(@NonNull Postcard postcard) {
        cachedKey = resolveKey(postcard);
        return cachedKey != null;
    }

    @Nullable
    @Override
    public Observable<String> createPrefetchObservable(@NonNull Postcard postcard) {
        // Returns null when no key was resolved or its first part is empty. The second part is
        // passed on as it is.
        if (cachedKey != null && StringUtils5.isNotEmpty(cachedKey.first)) {
            return ArticleRequests.fetchArticleText(cachedKey.first, cachedKey.second);
        }
        return null;
    }

    public abstract PrefetchKey<String, String> resolveKey(@NonNull Postcard postcard);
}

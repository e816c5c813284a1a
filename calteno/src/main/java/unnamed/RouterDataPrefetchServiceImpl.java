package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.calteno.open.service.module.services.prefetch.DataPrefetchKey;
import com.calteno.open.service.module.services.prefetch.IRouterDataPrefetchService;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;

/**
 * The route prefetch the prefetch interceptor asks: each route goes to the page prefetchers registered
 * with @AutoService, and the first that can prefetch it makes the key and the load.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class RouterDataPrefetchServiceImpl<Key extends DataPrefetchKey, Data> implements IRouterDataPrefetchService<Key, Data> {
    private final List<IRouterDataPrefetchService> prefetchers = ExtensionLoader.getExtensions(IRouterDataPrefetchService.class);
    private IRouterDataPrefetchService matched;

    @Override
    public boolean canPrefetch(@NonNull Postcard postcard) {
        matched = null;
        for (IRouterDataPrefetchService prefetcher : prefetchers) {
            if (prefetcher.canPrefetch(postcard)) {
                matched = prefetcher;
                return true;
            }
        }
        return false;
    }

    @Nullable
    @Override
    public Key createKey(@NonNull Postcard postcard) {
        return matched == null ? null : (Key) matched.createKey(postcard);
    }

    @Nullable
    @Override
    public Observable<Data> createPrefetchObservable(@NonNull Postcard postcard) {
        return matched == null ? null : matched.createPrefetchObservable(postcard);
    }
}

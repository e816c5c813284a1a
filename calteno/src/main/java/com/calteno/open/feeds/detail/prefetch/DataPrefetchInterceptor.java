/*
 * Router interceptor that checks each navigation postcard with a router-level prefetch helper.
 * When the helper allows it, the helper builds a key and an Observable from the postcard, and both
 * go to the shared data prefetch service so loading starts before the destination opens. init must
 * run before process, because process dereferences the helper that init creates. A failure while
 * preparing the prefetch is reported and swallowed, and navigation still continues.
 */
package com.calteno.open.feeds.detail.prefetch;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.prefetch.DataPrefetchKey;
import com.calteno.open.service.module.services.prefetch.IDataPrefetchService;
import com.calteno.open.service.module.services.prefetch.IRouterDataPrefetchService;

import io.reactivex.rxjava3.core.Observable;
import unnamed.RouterDataPrefetchServiceImpl;
import unnamed.Logger;

@Interceptor(name = "DataPrefetchInterceptor", priority = 4)
public class DataPrefetchInterceptor implements IInterceptor {
    public static final String TAG = "DataPrefetchInterceptor";

    public IRouterDataPrefetchService routerPrefetchService;
    public IDataPrefetchService prefetchService;

    @SuppressWarnings("unchecked")
    @Override
    public void init(Context context) {
        routerPrefetchService = new RouterDataPrefetchServiceImpl<>();
        // Fetched from the service registry; process checks this for null and skips the prefetch
        // rather than failing, and it also skips when the key or observable is null.
        prefetchService = ServiceManager.INSTANCE.getService(IDataPrefetchService.class);
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        Logger.debug(TAG, "path = " + postcard.getPath());

        try {
            if (routerPrefetchService.canPrefetch(postcard)) {
                DataPrefetchKey key = routerPrefetchService.createKey(postcard);
                Observable<?> observable = routerPrefetchService.createPrefetchObservable(postcard);

                if (key != null && observable != null && prefetchService != null) {
                    prefetchService.prefetch(key, observable);
                }
            }
        } catch (Throwable e) {
            // Throwable is caught, not just Exception, so that errors raised by the helper or the
            // service also cannot stop the callback below from running.
            AssertUtil.reportFatal(e);
        }

        // 流程必须继续，预加载数据只是一个额外的操作，不能影响正常流程
        callback.onContinue(postcard);
    }
}

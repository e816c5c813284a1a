/*
 * Registered through AutoService as an IRouterDataPrefetchService, this RouterPrefetcher builds a
 * prefetch key for navigations to "/feeds/detail" or "/unified/web". resolveKey returns null when
 * the path differs, the "url" extra is empty, PreloadConfigHolder has data preload off for that
 * URL, or the URL has neither parent_id nor item_id. Otherwise the key pairs that id with the
 * URL's channelId parameter. createPrefetchObservable only logs and defers to the base class.
 */
package com.calteno.open.news.detail;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.google.auto.service.AutoService;
import com.calteno.open.foundation.utils.log.RemoteLogger;
import com.calteno.open.foundation.utils.net.URLUtil;
import com.calteno.open.service.module.services.prefetch.IRouterDataPrefetchService;

import unnamed.RouterPrefetcher;
import io.reactivex.rxjava3.core.Observable;
import unnamed.PrefetchKey;
import unnamed.PreloadConfigHolder;
import unnamed.StringUtil;

@AutoService(IRouterDataPrefetchService.class)
public class WebActivityDataPrefetchImpl extends RouterPrefetcher {

    @Override
    public PrefetchKey<String, String> resolveKey(@NonNull Postcard postcard) {
        if (!isPrefetchablePath(postcard)) {
            return null;
        }
        final String url = getPrefetchUrl(postcard);
        if (StringUtil.isEmpty(url)) {
            return null;
        }
        if (!PreloadConfigHolder.getInstance().isDataPreloadEnabled(url)) {
            return null;
        }
        // parent_id 优先，缺失时使用 item_id
        String itemId = URLUtil.getParam(url, "parent_id");
        if (StringUtil.isEmpty(itemId)) {
            itemId = URLUtil.getParam(url, "item_id");
        }
        if (StringUtil.isEmpty(itemId)) {
            return null;
        }
        // channelId is not required; whatever getParam returns becomes the second key part.
        String feedsChannelId = URLUtil.getParam(url, "channelId");
        final PrefetchKey<String, String> key = PrefetchKey.of(itemId, feedsChannelId);
        RemoteLogger.debug("web", "feeds-web.data",
                String.format("onEntryClick...preload url = %s ,params =%s", url, key));
        return key;
    }

    @Nullable
    @Override
    public Observable<String> createPrefetchObservable(@NonNull Postcard postcard) {
        RemoteLogger.debug("web", "feeds-web.data",
                "onEntryClick....prefetchData");
        return super.createPrefetchObservable(postcard);
    }

    @Nullable
    public static String getPrefetchUrl(@NonNull Postcard postcard) {
        final Bundle extras = postcard.getExtras();
        // Same "url" extra the router interceptor reads; null when the postcard has no extras.
        return extras == null ? null : extras.getString("url");
    }

    public static boolean isPrefetchablePath(@NonNull Postcard postcard) {
        final String path = postcard.getPath();
        return TextUtils.equals("/feeds/detail", path)
                || TextUtils.equals("/unified/web", path);
    }
}

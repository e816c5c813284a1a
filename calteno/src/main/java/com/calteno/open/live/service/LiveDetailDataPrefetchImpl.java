/*
 * Decides from a router Postcard whether a live room's detail can be fetched before navigation,
 * and builds that fetch. canPrefetch must run first, because it stores the room key in the roomKey
 * field. createKey and createPrefetchObservable then read that field instead of parsing their own
 * Postcard argument, so they return data for the most recent canPrefetch call.
 */
package com.calteno.open.live.service;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.google.auto.service.AutoService;
import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.service.module.services.prefetch.IRouterDataPrefetchService;

import unnamed.LiveMessageManager;
import io.reactivex.rxjava3.core.Observable;
import unnamed.PrefetchKey;

/**
 * 直播Detail预取
 */
@AutoService(IRouterDataPrefetchService.class)
public class LiveDetailDataPrefetchImpl implements IRouterDataPrefetchService<PrefetchKey<String, String>, FeedsDetail> {

    /**
     * State shared across calls; it is null after a canPrefetch that rejected its Postcard.
     */
    @Nullable
    public PrefetchKey<String, String> roomKey;

    @Nullable
    @Override
    public PrefetchKey<String, String> createKey(@NonNull Postcard routerInfo) {
        return roomKey;
    }

    @Override
    public boolean canPrefetch(@NonNull Postcard postcard) {
        roomKey = extractRoomKey(postcard);
        return roomKey != null;
    }

    @Nullable
    @Override
    public Observable<FeedsDetail> createPrefetchObservable(@NonNull Postcard postcard) {
        // A null or empty room id gives no observable even though canPrefetch accepted the key.
        // The fixed "6" fills the slot where LiveServiceImpl passes its caller's applyScene.
        if (roomKey == null || TextUtils.isEmpty((roomKey.first))) {
            return null;
        }
        return LiveMessageManager.fetchFeedsDetail(roomKey.first + "", roomKey.second + "", "6");
    }

    /**
     * Only the three live routes carrying a roomId extra give a key; an absent channelId is empty,
     * as the room's model reads it.
     */
    @Nullable
    public final PrefetchKey<String, String> extractRoomKey(@NonNull Postcard routerInfo) {
        if (!isLivePath(routerInfo)) return null;
        Bundle args = routerInfo.getExtras();
        if (!args.containsKey("roomId")) {
            return null;
        }
        // For path /live/live_portrait with roomId "r1" and no channelId, the key is ("r1", "").
        return PrefetchKey.of(args.getString("roomId"), args.getString("channelId", ""));
    }

    public static boolean isLivePath(@NonNull Postcard routerInfo) {
        final String path = routerInfo.getPath();
        return TextUtils.equals("/live/live_video", path) // 视频直播
                || TextUtils.equals("/live/live_picture_text", path) // 图文直播
                || TextUtils.equals("/live/live_portrait", path); // 竖屏直播
    }
}

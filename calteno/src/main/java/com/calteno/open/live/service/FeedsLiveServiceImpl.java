/*
 * Registered with AutoService as the IFeedsLiveService implementation, it lets the feeds module
 * reach live features through untyped Object parameters. Each method either forwards straight to
 * LiveDetailApi or LiveMessageManager, or checks its argument types first and does nothing when
 * they are not the expected live types.
 */
package com.calteno.open.live.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.service.AutoService;
import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.service.module.services.feeds.IFeedsLiveService;

import unnamed.FeedItem;
import unnamed.LiveDetailApi;
import unnamed.LiveMessageManager;
import io.reactivex.rxjava3.core.Observable;
/**
 * 信息流模块提供直播相关服务
 */
@AutoService(IFeedsLiveService.class)
public class FeedsLiveServiceImpl implements IFeedsLiveService {

    @Override
    public Object buildVideoSourceBuilderByLiveDetail(@NonNull Object liveDetail) {
        return LiveDetailApi.buildVideoSourceBuilder(liveDetail);
    }

    @Override
    public void fillLiveRoomSwitchAndShareInfoByArticle(@Nullable Object article, @Nullable Object liveRoom) {
        // Both arguments must have the live types; a null or other type on either side makes the
        // call a silent no-op.
        if (article instanceof FeedItem && liveRoom instanceof LiveRoom) {
            LiveMessageManager.updateRoomFromInfo((FeedItem) article, ((LiveRoom) liveRoom));
        }
    }

    @NonNull
    @Override
    public Observable<String> getLiveDetailInfo(@NonNull String articleId, @NonNull String liveId) {
        // Both network lookups pass the fixed third argument "7" instead of taking it from the
        // caller.
        return LiveDetailApi.getLiveDetail(articleId, liveId, "7");
    }

    @Override
    public Observable<Integer> getLiveStatus(@NonNull String articleId, @NonNull String liveId) {
        return LiveDetailApi.getLiveStatus(articleId, liveId, "7");
    }

    @Override
    public boolean hasLiveLine(@NonNull Object itemInfo) {
        return LiveDetailApi.hasLiveLine(itemInfo);
    }

}

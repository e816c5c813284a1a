/*
 * Registered with AutoService as ILiveService, it gives other modules live-room data while their
 * signatures stay free of LiveRoom types. It offers an effect-asset validity period read from
 * AguaEffectConfig, a detail fetch converted to a LiveRoom, and a check on whether TV audio
 * listening must be exited.
 */
package com.calteno.open.live.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.service.AutoService;
import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.service.module.services.live.ILiveService;

import io.reactivex.rxjava3.functions.Function;

import unnamed.AguaEffectConfig;
import unnamed.LivePlayHelper;
import unnamed.LiveMessageManager;
import unnamed.LiveRoomHelper;
import io.reactivex.rxjava3.core.Observable;
/**
 * 直播模块提供直播服务
 */
@AutoService(ILiveService.class)
public class LiveServiceImpl implements ILiveService {

    @Override
    public int getEffectAssetValidityPeriodDays() {
        return AguaEffectConfig.INSTANCE.getAssetValidityPeriodDays();
    }

    @NonNull
    @Override
    public Observable<Object> getLiveDetailInfo(@NonNull String articleId, @Nullable String liveId, @Nullable String applyScene) {
        // The caller's liveId and applyScene, either of which may be null, are passed through
        // unchanged. LiveRoomHelper turns each emitted FeedsDetail into a LiveRoom, and an
        // exception thrown there reaches the subscriber as an error.
        return LiveMessageManager.fetchFeedsDetail(articleId, liveId, applyScene)
                .map(new Function<FeedsDetail, LiveRoom>() {
                    @Override
                    public LiveRoom apply(FeedsDetail detail) throws Throwable {
                        return LiveRoomHelper.fromFeedsDetail(detail);
                    }
                });
    }

    @Override
    public boolean isNeedExitTVAudio(@Nullable Object liveRoom) {
        // Anything other than a LiveRoom, including null, means no exit is needed.
        if (liveRoom instanceof LiveRoom) {
            return LivePlayHelper.needExitTvListening((LiveRoom) liveRoom);
        }
        return false;
    }
}

package com.calteno.open.service.module.services.live;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.rxjava3.core.Observable;
/**
 * getLiveDetailInfo never returns null. Only id is required; vtrnSid and vsid may be null.
 */
public interface ILiveService {

    /**
     * 判断直播间是否需要退出TV音频
     */
    boolean isNeedExitTVAudio(@Nullable Object liveRoom);

    /**
     * 获取直播间详情
     * @param id 直播间id
     * @param vtrnSid 履历ID
     * @param vsid 会话ID
     * @return 直播间详情
     */
    @NonNull
    Observable<Object> getLiveDetailInfo(@NonNull String id, @Nullable String vtrnSid, @Nullable String vsid);

    /**
     * 获取特效资源有效期天数
     */
    int getEffectAssetValidityPeriodDays();
}

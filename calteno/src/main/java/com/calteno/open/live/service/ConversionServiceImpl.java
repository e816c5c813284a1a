/*
 * Registered with AutoService as the IConversionService implementation, it looks up the default
 * selected video definition for a live room passed in as an untyped Object.
 */
package com.calteno.open.live.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.service.AutoService;
import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.service.module.services.live.IConversionService;

import unnamed.LiveVideoSourceHelper;

/**
 * 提供直播数据转换相关服务
 */
@AutoService(IConversionService.class)
public class ConversionServiceImpl implements IConversionService {

    @Override
    @Nullable
    public Object getDefaultVideoDefinitionByLiveRoom(@NonNull Object liveRoom) {
        if (!(liveRoom instanceof LiveRoom)) {
            return null;
        }
        // A failure while building the default video source gives null, as a non-LiveRoom argument
        // does, so callers only need a null check and never see an exception.
        try {
            return LiveVideoSourceHelper.buildDefaultVideoSource((LiveRoom) liveRoom).build().getSelectedDefinition();
        } catch (Exception e) {
            return null;
        }
    }
}

/*
 * Maps a live-room object to its default video definition marker, or null when there is none.
 */
package com.calteno.open.service.module.services.live;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface IConversionService {

    /**
     * 获取直播间的默认视频清晰度标记
     */
    @Nullable
    Object getDefaultVideoDefinitionByLiveRoom(@NonNull Object liveRoom);
}

/*
 * Starts radio playback for a radio id and item id, with a switch to disable auto-play and a map
 * of statistics parameters.
 */
package com.calteno.open.service.module.services.audio;

import java.util.Map;

public interface IRadioBizService {

    /**
     * 播放电台
     */
    void play(String radioId, String itemId, boolean disableAutoPlay, Map<String, String> statisticsParams);

}

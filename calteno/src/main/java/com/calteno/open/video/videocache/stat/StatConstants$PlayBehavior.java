/*
 * Int codes for play-behaviour stats. Values repeat across groups, so AUTO_PLAY and PRELOADED_PLAY
 * are both 0 and only the field tells them apart.
 */
package com.calteno.open.video.videocache.stat;

public interface StatConstants$PlayBehavior {
    public static final int AC = 10031;
    
    //自动播放
    public static final int AUTO_PLAY = 0;
    //非自动播放
    public static final int NOT_AUTO_PLAY = 1;
    
    //预加载后播放
    public static final int PRELOADED_PLAY = 0;
    public static final int PRELOAD_ENABLE = 1;
    //关闭预加载
    public static final int PRELOAD_UNABLE = 2;
}

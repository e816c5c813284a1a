/*
 * Integer codes shared by the cache code: four download states for a video, from waiting (1) to
 * finished (4), and the reasons a download stopped.
 */
package cn.ixtato.player.cache.db;

public class DbConst {
    /**
     * 视频下载状态
     */
    public static final int Waiting_Cache = 1;//等待缓存
    public static final int Cacheing = 2;//正在缓存
    public static final int Pause_Cache = 3;//暂停
    public static final int Has_Cache = 4;//缓存完成

    /**
     * 缓存终止原因
     * 正常缓存/没网cache/非wifi下开启cache/no space
     */
    public static final int StopReason_Normal = 100;
    public static final int StopReason_NoNet = 1;
    public static final int StopReason_MobileNet = 2;
    public static final int StopReason_NoSpace = 3;
}

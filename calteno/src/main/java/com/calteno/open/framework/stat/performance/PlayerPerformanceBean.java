/*
 * Collects raw timestamps for one playback start, from the data request, URL and key changes and
 * prepare, through to the first frame. It also counts error retries before the first frame. Its
 * cost and video-info beans are created with it, so they are never null, and both are
 * Serializable, so they are serialized along with it.
 */
package com.calteno.open.framework.stat.performance;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class PlayerPerformanceBean implements Serializable{
    private static final long serialVersionUID = -3872344089526948035L;

    public long startTime;// 播放前埋点开始时间
    public boolean firstFrameShowed = false;
    public long firstFrameTime;
    public int errorRetryCountBeforeFirstFrame;// 第一帧展示前错误重试的次数

    public long getDataStartTime;    //开始请求数据
    public long getDataEndTime;    //完成获取最终请求数据

    public long changeUrlStartTime;    //开始change new url
    public long changeUrlEndTime;   //结束change new url

    public long changeKeyStartTime;    //开始change new key
    public long changeKeyEndTime;   //结束change new key

    public long prepareStart;
    public long preparedEnd;

    public long aliPlayerStartTime;

    @NonNull
    public PlayerPerformanceCostBean playerPerformanceCostBean = new PlayerPerformanceCostBean();
    @NonNull
    public PlayerPerformanceVideoInfoBean playerPerformanceVideoInfoBean = new PlayerPerformanceVideoInfoBean();
}

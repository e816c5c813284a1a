/*
 * Holds the player's start-up costs, mostly as preformatted strings: probe, network, data fetch,
 * prepare and first-frame timings, network counts and the longest network phase. Only
 * playerStart2AliPrepareCost and changeUrlCost are stored as numeric longs.
 */
package com.calteno.open.framework.stat.performance;

import java.io.Serializable;

public class PlayerPerformanceCostBean implements Serializable{
    private static final long serialVersionUID = 8850286799532458664L;

    public String probeTime;
    public String probeCost;
    public String probeType;
    public String probeInfoCostStr;

    /**
     * 网络耗时详情：
     */
    public String netCostStr;
    public String netCostLongestType;

    public String enoughDataCost;
    public String getDataCost; //播放器的拉数据接口耗时
    public String playerFirstTotalCost; //播放器从启动到第一帧耗时
    public String prepareCost; //播放器初始化耗时

    public String aliPlayerPrepare2FirstFrameCost;//播放器prepareAsyc到第一帧
    public String aliPlayerStart2FirstFrameCost;//播放器start到第一帧
    public long playerStart2AliPrepareCost;

    public String dnsCost;
    public String connectCost;//连接耗时
    public String openCost;
    public String redirectCount;
    public String retryCount;

    public long changeUrlCost; //切换url耗时
}

package unnamed;

import com.calteno.open.feeds.model.api.network.framework.NetConstDef;

/**
 * What came back for one channel article request: the parsed result, the time the call took and
 * how many items repeated ones already shown.
 */
public class ArticleResponseData {

    private final long channelId;
    private final NetConstDef.ChannelMethodType methodType;
    private final boolean auto;
    private LoadTask apiResult;
    private long costTime;
    private int duplicateCount;

    public ArticleResponseData(long channelId, NetConstDef.ChannelMethodType methodType, boolean auto) {
        this.channelId = channelId;
        this.methodType = methodType;
        this.auto = auto;
    }

    public long getChannelId() {
        return channelId;
    }

    public NetConstDef.ChannelMethodType getMethodType() {
        return methodType;
    }

    public String getMethod() {
        return methodType == null ? null : methodType.method;
    }

    public boolean isAuto() {
        return auto;
    }

    public LoadTask getApiResult() {
        return apiResult;
    }

    public void setApiResult(LoadTask apiResult) {
        this.apiResult = apiResult;
    }

    public long getCostTime() {
        return costTime;
    }

    public void setCostTime(long costTime) {
        this.costTime = costTime;
    }

    public int getDuplicateCount() {
        return duplicateCount;
    }

    public void setDuplicateCount(int duplicateCount) {
        this.duplicateCount = duplicateCount;
    }
}

/*
 * The result type IChannelArticleDataCallback receives for one channel article fetch. It records
 * whether the fetch succeeded, which method kind ran, counts, timing, paging markers and the
 * assembled article list. Callers build it through the three static factories and then fill
 * optional parts with the setters, each of which returns this for chaining. Every method first
 * asks AndroidInstantRuntime.support about the static $ipChange and that method's key; on a yes,
 * the call and its arguments go to ipc$dispatch, whose result is returned in place of the body
 * below.
 */
package com.calteno.open.feeds.model.api.service.article.response;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.network.framework.NetConstDef;

import java.util.List;

import unnamed.CollectionUtils3;
import unnamed.FeedItemWrapper;
import unnamed.FeedItem;
import unnamed.ResponseError;
import unnamed.SourceInfo;
import unnamed.ArticleItem2;

/**
 * This class defines Response
 */

public class InfoFlowResponse {
    /**
     * Shared by all instances; each method hands it to AndroidInstantRuntime.support before
     * running its own body.
     */
    private static transient /* synthetic */ IpChange $ipChange;

    /**
     * createNetErrorResponse sets NET_ERROR, while the two OK factories set OK; the public
     * constructor accepts either value, or null.
     */
    public enum StateCode {
        // 网络异常，可能获取到了当前缓存数据
        NET_ERROR,
        // 网络正常
        OK
    }

    /** 本次状态码 */
    public StateCode stateCode;

    /** 响应类型 */
    public NetConstDef.ChannelMethodType channelMethod;

    /** 本次更新文章数 */
    public int updateCount;

    /** 本次是否自动刷新 */
    public boolean autoRefresh;

    /** 是否是预加载的数据 */
    public boolean preload;

    /** 据开始发起请求后至成功返回消耗时间 */
    public long costTime;

    /** 数据返回的errorCode */
    public String errorCode;

    /**
     * Stays empty unless a non-null ResponseError reaches the constructor, which then takes its
     * message.
     */
    public String errorMessage;
    /** 更新时间 */
    public long updateTime;

    /** 返回的updateId, 根据对应的channel */
    public int loadNextBefore;

    /** 返回的二级频道的updateId */
    public int subLoadNextBefore;

    /** 是否去掉原先缓存的数据 */
    public boolean cleanCache;

    /**
     * Written only through setDistinctUpdateCount and stays 0 otherwise; it is kept apart from
     * updateCount, and toString prints both.
     */
    public int distinctUpdateCount;

    /**
     * Written only through setDuplicateCount and stays 0 otherwise.
     */
    public int duplicateCount;

    /** 是否是由cache中读取的数据 */
    public boolean cacheLoaded;

    /** 完整组装后文章列表 */
    public List<FeedItemWrapper> articles;

    /** 渠道来源信息 */
    public SourceInfo sourceInfo;

    /**
     * Defaults for errorCode and errorMessage are assigned first, so they remain when responseData
     * is null; a non-null one overwrites both. stateCode and channelMethod are stored exactly as
     * given, null included.
     */
    public InfoFlowResponse(StateCode stateCode,
                            NetConstDef.ChannelMethodType channelMethod,
                            int updateCount,
                            boolean autoRefresh,
                            long costTime,
                            ResponseError responseData,
                            boolean cacheLoaded,
                            long updateTime,
                            boolean preload) {
        // This code remains in every OK response, because both OK factories pass a null
        // ResponseError.
        errorCode = "-1000";
        errorMessage = "";
        this.stateCode = stateCode;
        this.channelMethod = channelMethod;
        this.updateCount = updateCount;
        this.autoRefresh = autoRefresh;
        this.costTime = costTime;
        this.updateTime = updateTime;
        this.cacheLoaded = cacheLoaded;
        if (responseData != null) {
            errorCode = responseData.getErrorCode();
            errorMessage = responseData.getErrorMessage();
        }

        this.preload = preload;
    }

    /**
     * Builds a NET_ERROR response with updateCount 0, updateTime 0L and cacheLoaded true. The
     * ResponseError supplies errorCode and errorMessage, or the defaults remain if it is null.
     */
    public static InfoFlowResponse createNetErrorResponse(ResponseError data,
                                                          NetConstDef.ChannelMethodType channelMethod,
                                                          boolean autoRefresh,
                                                          long costTime,
                                                          boolean preload) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "34249")) {
            return (InfoFlowResponse) ipChange.ipc$dispatch("34249", new Object[]{data, channelMethod, autoRefresh, costTime, preload});
        }
        return new InfoFlowResponse(StateCode.NET_ERROR, channelMethod, 0, autoRefresh, costTime, data, true, 0L, preload);
    }

    /**
     * Shortcut for createOkResponseFull with cacheLoaded true. For example, createOkResponse(NEW,
     * 10, false, 120, t, false) yields stateCode OK, updateCount 10 and errorCode "-1000".
     */
    public static InfoFlowResponse createOkResponse(NetConstDef.ChannelMethodType channelMethod,
                                                    int updateCount,
                                                    boolean autoRefresh,
                                                    long costTime,
                                                    long updateTime,
                                                    boolean preload) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "34316")) {
            return (InfoFlowResponse) ipChange.ipc$dispatch("34316", new Object[]{channelMethod, updateCount, autoRefresh, costTime, updateTime, preload});
        }
        return createOkResponseFull(channelMethod, updateCount, autoRefresh, costTime, true, updateTime, preload);
    }

    /**
     * Passes a null ResponseError, so errorCode stays "-1000" and errorMessage stays empty.
     */
    public static InfoFlowResponse createOkResponseFull(NetConstDef.ChannelMethodType channelMethod,
                                                        int updateCount,
                                                        boolean autoRefresh,
                                                        long costTime,
                                                        boolean cacheLoaded,
                                                        long updateTime,
                                                        boolean preload) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "34333")) {
            return (InfoFlowResponse) ipChange.ipc$dispatch("34333", new Object[]{channelMethod, updateCount, autoRefresh, costTime, cacheLoaded, updateTime, preload});
        }
        return new InfoFlowResponse(StateCode.OK, channelMethod, updateCount, autoRefresh, costTime, null, cacheLoaded, updateTime, preload);
    }

    /**
     * Returns the first article's ArticleItem2 only when the list is non-empty and its first
     * element is a FeedItem. An empty list, any other element type or any Throwable yields null.
     * So does a list that was never set, either because isCollectionEmpty reports it empty or
     * because the resulting exception is caught.
     */
    @Nullable
    public ArticleItem2 getFirstArticleExtra() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "34261")) {
            return (ArticleItem2) ipChange.ipc$dispatch("34261", new Object[]{this});
        }
        try {
            // Reads through getArticles rather than the field, so a dispatched getArticles also
            // decides what this method sees.
            if (!CollectionUtils3.isCollectionEmpty(getArticles())) {
                FeedItemWrapper itemData = getArticles().get(0);
                if (itemData instanceof FeedItem) {
                    return ((FeedItem) itemData).getArticleItem();
                }
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * Returns null until setArticles is called, because no constructor or factory sets the list.
     */
    public List<FeedItemWrapper> getArticles() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "34267")) {
            return (List) ipChange.ipc$dispatch("34267", new Object[]{this});
        }
        return this.articles;
    }

    public SourceInfo getSourceInfo() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "34271")) {
            return (SourceInfo) ipChange.ipc$dispatch("34271", new Object[]{this});
        }
        return this.sourceInfo;
    }

    public boolean isCleanCache() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "34276")) {
            return ((Boolean) ipChange.ipc$dispatch("34276", new Object[]{this})).booleanValue();
        }
        return this.cleanCache;
    }

    public boolean isPreload() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "34279")) {
            return ((Boolean) ipChange.ipc$dispatch("34279", new Object[]{this})).booleanValue();
        }
        return this.preload;
    }

    /**
     * Each setter returns this, so a factory result can be chained, e.g.
     * createOkResponse(...).setArticles(list).setCleanCache(true).
     */
    public InfoFlowResponse setSourceInfo(SourceInfo sourceInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "34281")) {
            return (InfoFlowResponse) ipChange.ipc$dispatch("34281", new Object[]{this, sourceInfo});
        }
        this.sourceInfo = sourceInfo;
        return this;
    }

    public InfoFlowResponse setCleanCache(boolean cleanCache) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "34283")) {
            return (InfoFlowResponse) ipChange.ipc$dispatch("34283", new Object[]{this, cleanCache});
        }
        this.cleanCache = cleanCache;
        return this;
    }


    public InfoFlowResponse setDistinctUpdateCount(int distinctUpdateCount) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "34288")) {
            return (InfoFlowResponse) ipChange.ipc$dispatch("34288", new Object[]{this, distinctUpdateCount});
        }
        this.distinctUpdateCount = distinctUpdateCount;
        return this;
    }

    public InfoFlowResponse setDuplicateCount(int duplicateCount) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "34292")) {
            return (InfoFlowResponse) ipChange.ipc$dispatch("34292", new Object[]{this, duplicateCount});
        }
        this.duplicateCount = duplicateCount;
        return this;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getArticles and getFirstArticleExtra.
     */
    public InfoFlowResponse setArticles(List<FeedItemWrapper> articles) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "34299")) {
            return (InfoFlowResponse) ipChange.ipc$dispatch("34299", new Object[]{this, articles});
        }
        this.articles = articles;
        return this;
    }

    /**
     * Both this and subLoadNextBefore are ints that stay 0 unless their setter is called.
     */
    public InfoFlowResponse setLoadNextBefore(int loadNextBefore) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "34305")) {
            return (InfoFlowResponse) ipChange.ipc$dispatch("34305", new Object[]{this, loadNextBefore});
        }
        this.loadNextBefore = loadNextBefore;
        return this;
    }

    public InfoFlowResponse setSubLoadNextBefore(int subLoadNextBefore) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "34310")) {
            return (InfoFlowResponse) ipChange.ipc$dispatch("34310", new Object[]{this, subLoadNextBefore});
        }
        this.subLoadNextBefore = subLoadNextBefore;
        return this;
    }

    /**
     * Builds one line per field, separated by newlines. A null channelMethod or stateCode prints
     * as null, and articles print as their size, or as null when isCollectionEmpty reports them
     * empty.
     */
    @Override
    public String toString() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "34341")) {
            return (String) ipChange.ipc$dispatch("34341", new Object[]{this});
        }
        return "mErrorCode: " + this.errorCode + "\n"
                + "mType: " + (this.channelMethod == null ? "null" : this.channelMethod.method) + "\n"
                + "mAuto: " + this.autoRefresh + "\n"
                + "mPreload: " + this.preload + "\n"
                + "mCostTime: " + this.costTime + "\n"
                + "mUpdateTime: " + this.updateTime + "\n"
                + "mLoadNextBefore: " + this.loadNextBefore + "\n"
                + "mSubLoadNextBefore: " + this.subLoadNextBefore + "\n"
                + "isCleanCache: " + this.cleanCache + "\n"
                + "mStateCode: " + (this.stateCode == null ? "null " : this.stateCode.name()) + "\n"
                + "mDistinctUpdateCount: " + this.distinctUpdateCount + "\n"
                + "mDuplicateCount: " + this.duplicateCount + "\n"
                + "mUpdateCount: " + this.updateCount + "\n"
                + "latestDataList: " + (CollectionUtils3.isCollectionEmpty(this.articles) ? "null" : Integer.valueOf(this.articles.size()));

    }
}

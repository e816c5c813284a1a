/*
 * View model for topic pages in the web-style detail screen. It forwards page data to statistics
 * and records browse history only after setTopicDetailPage(true). It reacts to the page's
 * render-success JSON by storing it for sharing and sending title and interaction-switch commands
 * to the layout provider. setTopicInfo adds the topic and module ids to the same statistics object
 * when one exists.
 */
package com.calteno.open.news.detail.topic;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.calteno.open.authshareframework.share.data.WebpageShareInfo;
import com.calteno.open.database.table.BrowseHistory;
import com.calteno.open.feeds.detail.stat.FeedsDetailStat;
import com.calteno.open.news.detail.BaseWebStyleViewModel;
import com.calteno.open.news.detail.pojo.InteractionSwitch;
import com.calteno.open.news.detail.pojo.TopicDetail;
import com.calteno.open.news.detail.utils.ArticleUtils;

import unnamed.BrowseHistoryRecorder;
import unnamed.CommandIds;
import unnamed.CommandKeys;
import unnamed.RecyclableBundle;
import unnamed.ShareHelper2;
import unnamed.StringUtils;

public class TopicViewModel extends BaseWebStyleViewModel<TopicDetail> {
    private static final String ARGS_SPECIAL_ID = "special_id";
    private static final String ARGS_MODULE_ID = "module_id";

    //是否为专题详情页
    private boolean mTopicDetailPage;
    //分享 bridge 信息
    private JSONObject mRenderSuccessJsonObject;

    public TopicViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void setData(@NonNull TopicDetail data) {
        super.setData(data);
        FeedsDetailStat feedsDetailStat = getFeedsDetailStat();
        // Statistics are updated only when both the stat object and the stored data exist after
        // the base setData.
        if (feedsDetailStat != null && mData != null) {
            feedsDetailStat.updateSetInfo(mData.id, mData.itemType, mData.contentSource);
        }
    }

    private void initHistoryService(boolean topicDetail) {
        if (topicDetail) {
            // The recorder builds a history entry from the topic data plus mUrl, read when the
            // entry is created. With an empty URL it returns null instead of an entry.
            mHistoryService = new BrowseHistoryRecorder<TopicDetail>() {
                @Override
                public BrowseHistory createBrowseHistory(@NonNull TopicDetail data) {
                    if (StringUtils.isEmpty(mUrl)) {
                        return null;
                    }
                    return new BrowseHistory(ArticleUtils.buildInteractionTable(data, mUrl));
                }
            };
        } else {
            // A page not marked as topic detail drops the recorder, so no history is written.
            mHistoryService = null;
        }
    }

    @Nullable
    @Override
    public WebpageShareInfo buildWebpageShareInfo() {
        // Share info comes from the JSON stored by setRenderSuccessJsonObject, so it reflects the
        // last render-success payload.
        return ShareHelper2.fromJson(mRenderSuccessJsonObject);
    }

    public void setRenderSuccessJsonObject(JSONObject renderSuccessJsonObject) {
        this.mRenderSuccessJsonObject = renderSuccessJsonObject;
        final String title = renderSuccessJsonObject.getString("title");
        // The title command is sent only for a non-empty title; otherwise the current title is
        // left as it is.
        if (StringUtils.isNotEmpty(title)) {
            ArticleUtils.safelyProcess( bundle -> {
                RecyclableBundle recyclableBundle = bundle.put(CommandKeys.KEY_TITLE, title);
                mWebViewLayoutProvider.processCommand(CommandIds.UPDATE_TITLE, recyclableBundle, null);
            });
        }
        // share_enable drives both shareEnable and moreEnable, and fastjson's getBooleanValue
        // gives false when the key is absent. The other switch fields keep InteractionSwitch's
        // defaults, and ToolBar checks them to decide whether the bar may show.
        final boolean showCommentBoard = renderSuccessJsonObject.getBooleanValue("share_enable");
        ArticleUtils.safelyProcess( bundle -> {
            InteractionSwitch interactionSwitch = new InteractionSwitch();
            interactionSwitch.shareEnable = showCommentBoard;
            interactionSwitch.moreEnable = showCommentBoard;
            RecyclableBundle recyclableBundle = bundle.put(CommandKeys.KEY_INTERACTION_SWITCH, interactionSwitch);
            mWebViewLayoutProvider.processCommand(CommandIds.UPDATE_INTERACTION_SWITCH, recyclableBundle, null);
        });

    }

    public void setTopicDetailPage(boolean topicDetailPage) {
        mTopicDetailPage = topicDetailPage;
        //初始化历史记录记入回调
        initHistoryService(topicDetailPage);
    }

    /**
     * 触发专题、专题中内容上报
     *
     * @param specialId 专题 id
     * @param moduleId  模块 id
     */
    public void setTopicInfo(@NonNull String specialId, @Nullable String moduleId) {
        FeedsDetailStat feedsDetailStat = mFeedsDetailStat;
        // Without a stat object the ids are dropped.
        if (feedsDetailStat == null) {
            return;
        }
        feedsDetailStat.addArgs(ARGS_SPECIAL_ID, specialId);
        // module_id is added only when present, so a topic-only report carries just special_id.
        if (StringUtils.isNotEmpty(moduleId)) {
            feedsDetailStat.addArgs(ARGS_MODULE_ID, moduleId);
        }
    }

}

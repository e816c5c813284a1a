/*
 * Opens a feed card's target page by treating its source id as an ARouter path. applyCommonParams
 * attaches the stats parcelable, channel data, animation and referrer extras. It then hands the
 * postcard to every IFillRouterParams implementation from ExtensionLoader, so each can add
 * page-specific extras for its own path. Errors in a single filler are logged and skipped; errors
 * anywhere else in navigate are logged and make it return false.
 */
package com.calteno.open.homeimpl.navigator.feeds;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.Postcard;
import com.google.auto.service.AutoService;
import com.calteno.open.feeds.detail.stat.FeedsDetailStat;
import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.service.module.services.feeds.IFeedsSchemaNavigator;
import com.calteno.open.service.module.services.feeds.IFillRouterParams;

import unnamed.ExtensionLoader;
import unnamed.FeedJumpInfo;
import unnamed.FeedsDetailStats;
import unnamed.StringUtils5;
import unnamed.TrackerLogger2;

@AutoService(IFeedsSchemaNavigator.class)
public class FeedsSchemaNavigator implements IFeedsSchemaNavigator<FeedJumpInfo> {

    /**
     * Iterated in applyCommonParams on every navigation; the fillers in this package declare
     * themselves with AutoService for IFillRouterParams.
     */
    @NonNull
    public final ExtensionLoader<IFillRouterParams> fillParamsList = ExtensionLoader.load(IFillRouterParams.class);

    public final void applyCommonParams(@NonNull Postcard postcard, @NonNull FeedJumpInfo feedJumpInfo) {
        FeedsDetailStat detailStat = FeedsDetailStats.buildFeedsDetailStat(feedJumpInfo);//传递统计参数的桥梁
        // key_stat is put before the fillers run, so a filler such as LiveFillRouterParams can
        // read it back from the extras and add arguments.
        postcard.withString("toc_source_id", "feeds")
            .withParcelable("key_stat", detailStat);

        String path = postcard.getPath();
        // Channel extras are skipped when the path occurs within any of these five route strings,
        // for instance when the path is /channel/single itself.
        if (!"/home/main".contains(path) &&
                !"/channel/single".contains(path) &&
                !"/audioplayer/radio_list".contains(path) &&
                !"/chuanxilu/sub_channel_page".contains(path) &&
                !"/chuanxilu/feeds".contains(path)) {
            String channelId = String.valueOf(feedJumpInfo.getChannelId());
            postcard.withString("channelId", channelId);
            ChannelItem channelItem = feedJumpInfo.channelItem;
            if (channelItem != null) {
                postcard.withInt("reco_channel_id", channelItem.reco_channel);
                ChannelType channelType = feedJumpInfo.channelItem.getChannelTypeBelongsTo();
                if (channelType != null) {
                    postcard.withInt("tab", channelType.type);
                }
            }
        }
        // A value of -1 in position or index means none was given, so the matching extra is left
        // out.
        if (feedJumpInfo.position != -1) {
            postcard.withTransition(feedJumpInfo.position, 0);//自定义转场动画
        }
        if (feedJumpInfo.index != -1) {
            postcard.withInt("page_exit_anim", feedJumpInfo.index);
        }
        if (!feedJumpInfo.reportEnabled) {
            postcard.withBoolean("enable_drag_slide", false);//视频播放页面禁止滑动
        }
        if (StringUtils5.isNotEmpty(feedJumpInfo.referrer)) {
            postcard.withString("action", feedJumpInfo.referrer);
        }

        // Fillers run last and each gets the same path, so they see every common extra and can
        // overwrite it. A throw from one filler is logged with the article id, and the next filler
        // still runs.
        for (IFillRouterParams fillRouterParams : fillParamsList) {
            try {
                fillRouterParams.fillParams(path, postcard, feedJumpInfo);
            } catch (Throwable e) {
                String errorMsg = "fillParams itemId = " + (feedJumpInfo.article == null ? "" : feedJumpInfo.article.getId()) + ",errorMsg = "
                        + Log.getStackTraceString(e);
                TrackerLogger2.error("feeds", "click-card")
                        .message(errorMsg)
                        .commit();
            }
        }
    }

    @Override
    public boolean navigate(@NonNull Activity activity, @NonNull FeedJumpInfo feedJumpInfo) {
        try {
            final String sourceId = feedJumpInfo.getSourceId();
            String logMsg = "itemId = " + (feedJumpInfo.article == null ? "" : feedJumpInfo.article.getId()) + ",url = " + feedJumpInfo.getSourceId();
            TrackerLogger2.info("feeds", "click-card")
                    .message(logMsg)
                    .commit();

            // An empty source id builds nothing, and navigate still returns true.
            if (StringUtils5.isNotEmpty(sourceId)) {
                Postcard postcard = CRouter.postcardForPath(sourceId);
                applyCommonParams(postcard, feedJumpInfo);
                postcard.navigation(activity);
            }
        } catch (Throwable e) {
            TrackerLogger2.error("feeds", "click-card")
                    .message("navigate errorMsg = " + Log.getStackTraceString(e))
                    .commit();
            return false;
        }
        return true;
    }

    @Override
    public boolean navigateToUrl(@NonNull Activity activity, String url) {
        // The url is used directly as a route path; the method returns true whether or not
        // anything was opened.
        if (StringUtils5.isNotEmpty(url)) {
            Postcard postcard = CRouter.postcardForPath(url);
            postcard.navigation(activity);
        }
        return true;
    }
}

/*
 * Prepares the tiny-video page route. For /tinyvideo/video_page it turns the feed article into
 * VideoData, serializes the list as JSON into the video_list extra, and registers the source
 * article with the tiny-video data holder service. It also adds the related card id, the starting
 * position and transfer info. The static helpers do the mapping: addVideoData picks the video to
 * play, toVideoData copies article and video fields, and toSubVideoData copies only per-video
 * fields for mixed documents. Switches from TinyVideoAguaManager decide whether sub-videos, the
 * mixed-document flag and collection info are filled.
 */
package com.calteno.open.homeimpl.navigator.feeds;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.uc.business.bailing.agua.TinyVideoAguaManager;
import com.alibaba.android.uc.business.bailing.bean.VideoData;
import com.google.auto.service.AutoService;
import com.calteno.open.feeds.model.api.bean.dataitem.Thumbnail;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.feeds.IFillRouterParams;
import com.calteno.open.service.module.services.tinyvideo.ITinyVideoArticleDataHolderService;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArticleItem2;
import unnamed.CollectionUtils3;
import unnamed.FeedItemWrapper;
import unnamed.FeedJumpInfo;
import unnamed.FeedsRoomMapper;
import unnamed.JsonUtils;
import unnamed.StringUtils5;
import unnamed.UmsArticleInfo;
import unnamed.VideoDefinition;

@AutoService(IFillRouterParams.class)
public class SmallVideoFillRouterParams implements IFillRouterParams<FeedJumpInfo> {

    /**
     * Appends at most one VideoData per article; nothing is added when the article has no videos.
     */
    public static void addVideoData(ArrayList<VideoData> videoList, ArticleItem2 articleItem) {
        if (articleItem.videos == null) {
            return;
        }

        UmsArticleInfo playVideo = null;

        // Uses play_video_index when it is inside the list, otherwise the first video. Example:
        // with 3 videos, index 1 plays videos[1], while index 5 or -1 falls back to videos[0].
        if (!CollectionUtils3.isCollectionEmpty(articleItem.videos)
                && articleItem.play_video_index >= 0
                && articleItem.play_video_index < articleItem.videos.size()) {
            playVideo = articleItem.videos.get(articleItem.play_video_index);
        } else if (!CollectionUtils3.isCollectionEmpty(articleItem.videos)) {
            playVideo = articleItem.videos.get(0);
        }

        if (playVideo == null) {
            return;
        }

        VideoData videoData = toVideoData(articleItem, playVideo);
        // Sub-videos cover every video in the article, including the one chosen to play. They are
        // built only when mixed documents are enabled and there are at least two videos.
        if (TinyVideoAguaManager.getInstance().isEnableMixDoc() &&
                articleItem.videos != null && articleItem.videos.size() > 1) {
            videoData.subVideos = new ArrayList<>();
            for (UmsArticleInfo umsArticleInfo : articleItem.videos) {
                VideoData subVideoData = toSubVideoData(umsArticleInfo);
                videoData.subVideos.add(subVideoData);
            }
        }
        videoList.add(videoData);
    }


    @NonNull
    public static VideoData toVideoData(@NonNull ArticleItem2 item, @NonNull UmsArticleInfo videoInfo) {
        VideoData videoData = new VideoData();
        videoData.id = item.id;
        videoData.pageUrl = item.url;
        videoData.categoryId = item.categoryId;
        videoData.itemType = item.item_type;
        videoData.styleType = item.style_type;

        Thumbnail thumbnail = item.getDefaultThumbnail();
        // The video's own cover wins over the article's default thumbnail. Either one is copied
        // into a new Thumbnail, and with neither the thumbnail stays unset.
        if (videoInfo.cover != null) {
            videoData.thumbnail = new Thumbnail(videoInfo.cover.getUrl(), videoInfo.cover.type, videoInfo.cover.width, videoInfo.cover.height);
        } else if (thumbnail != null) {
            videoData.thumbnail = new Thumbnail(thumbnail.getUrl(), thumbnail.type, thumbnail.width, thumbnail.height);
        }
        if (item.thumbnails != null && item.thumbnails.size() > 0) {
            videoData.cardCover = item.thumbnails.get(0);
        }

        if (!CollectionUtils3.isCollectionEmpty(item.wmAuthors)) {
            videoData.author = item.wmAuthors.get(0).name;
        }
        if (item.site_logo != null) {
            videoData.source = item.site_logo.name;
            videoData.editorsName = item.site_logo.getEditorsName();
        }
        ArrayList<VideoDefinition> qualities = videoInfo.qualities;
        // Width and height come from the first quality entry only.
        if (!CollectionUtils3.isCollectionEmpty(qualities)) {
            videoData.videoWidth = qualities.get(0).getWidth();
            videoData.videoHeight = qualities.get(0).getHeight();
        }
        videoData.title = item.title;
        videoData.likeCount = item.likeCount;
        videoData.shareCount = item.share_cnt;
        videoData.commentCount = item.commentCount;
        videoData.length = videoInfo.length;
        videoData.videoId = videoInfo.video_id;
        videoData.url = videoInfo.url;
        videoData.videoSize = videoInfo.video_size;
        videoData.viewCount = videoInfo.view_cnt;
        videoData.enableWriteComment(item.isEnableWriteComment());
        videoData.enableReadComment(item.isEnableReadComment());
        videoData.likeEnable = item.likeEnable;
        videoData.shareEnable = item.shareEnable;
        videoData.favEnable = item.favEnable;
        videoData.castScreenEnable = item.castscreen_enable;
        videoData.contentSource = item.content_source;
        videoData.immersiveContentSwitch = item.immersive_content_switch;
        videoData.onOff = item.onlineStatus;
        videoData.transferInfo = item.transfer_info;
        videoData.recoid = item.recoid;

        // An unparsable publish time is ignored, leaving publishTime at its default value.
        if (!TextUtils.isEmpty(item.publish_time)) {
            try {
                videoData.publishTime = StringUtils5.parseTimestamp(item.publish_time);
            } catch (Exception e) {

            }
        }

        //分享所需数据
        videoData.setArticleShareInfo(item.articleShareInfo);

        if (item.wmAuthor != null) {
            videoData.wmId = item.wmAuthor.wmId;
            videoData.wmType = item.wmAuthor.wmType;
            videoData.wmName = item.wmAuthor.name;
            if (item.wmAuthor.authorIcon != null) {
                videoData.wmIcon = item.wmAuthor.authorIcon.getUrl();
            }
            videoData.wmFollowed = item.wmAuthor.isFollowed;
            // The author name becomes the source only when the site logo was absent or gave no
            // name.
            if (TextUtils.isEmpty(videoData.source)) {
                videoData.source = item.wmAuthor.name;
            }
        }

        videoData.summary = item.summary;
        videoData.displaySummary = item.displaySummary;
        videoData.summaryImmerseSwitch = item.summary_immerse_switch;
        videoData.immersiveRecommendSwitch = item.immersiveRecommendSwitch;
        videoData.playVideoIndex = item.play_video_index;
        videoData.is_mix_doc = item.is_mix_doc;
        // is_mix_doc stays true only when both the article flag and the mixed-document switch are
        // on.
        if (!TinyVideoAguaManager.getInstance().isEnableMixDoc() || !item.is_mix_doc) {
            videoData.is_mix_doc = false;
        }

        videoData.origin_title = item.origin_title;
        videoData.desc = item.desc;

        // Collection info is copied only when the collection-video switch is on; otherwise it
        // stays unset.
        if (TinyVideoAguaManager.getInstance().isCollectionVideoEnabled()) {
            videoData.collectionInfo = item.collection_info;
        }

        videoData.likeCountSwitch = item.likeCountSwitch;
        videoData.commentCountSwitch = item.commentCountSwitch;
        videoData.shareCountSwitch = item.shareCountSwitch;

        FeedsRoomMapper.fillVideoData(item, videoData);

        return videoData;
    }


    @NonNull
    public static VideoData toSubVideoData(@NonNull UmsArticleInfo videoInfo) {
        VideoData videoData = new VideoData();
        if (videoInfo.cover != null) {
            videoData.thumbnail = new Thumbnail(videoInfo.cover.getUrl(), videoInfo.cover.type, videoInfo.cover.width, videoInfo.cover.height);
        }
        ArrayList<VideoDefinition> qualities = videoInfo.qualities;
        if (!CollectionUtils3.isCollectionEmpty(qualities)) {
            videoData.videoWidth = qualities.get(0).getWidth();
            videoData.videoHeight = qualities.get(0).getHeight();
        }
        videoData.length = videoInfo.length;
        videoData.videoId = videoInfo.video_id;
        videoData.url = videoInfo.url;
        videoData.videoSize = videoInfo.video_size;

        videoData.umsId = videoInfo.ums_id;
        videoData.isVr = videoInfo.is_vr;
        return videoData;
    }

    @NonNull
    public final List<VideoData> toVideoDataList(@Nullable List<ArticleItem2> videoArticles) {
        ArrayList<VideoData> videoList = new ArrayList<>();
        if (!CollectionUtils3.isCollectionEmpty(videoArticles)) {
            for (ArticleItem2 videoArticle : videoArticles) {
                addVideoData(videoList, videoArticle);
            }
        }
        return videoList;
    }

    @NonNull
    public List<ArticleItem2> extractVideoArticles(@Nullable FeedItemWrapper article) {
        List<ArticleItem2> videoArticles = new ArrayList<>();
        if (article == null) {
            return videoArticles;
        }

        if (article.getContent() instanceof ArticleItem2) {
            ArticleItem2 content = (ArticleItem2) article.getContent();
            if (!CollectionUtils3.isCollectionEmpty(content.videos)) {
                videoArticles.add(content);
            }
        }

        return videoArticles;
    }

    /**
     * Hands each article to the tiny-video data holder service. Does nothing when the list is
     * empty or no such service is registered.
     */
    public final void registerArticles(@Nullable List<ArticleItem2> videoArticles) {
        if (CollectionUtils3.isCollectionEmpty(videoArticles)) {
            return;
        }

        ITinyVideoArticleDataHolderService tinyVideoArticleDataHolderService = ServiceManager.instance.getService(ITinyVideoArticleDataHolderService.class);
        if (tinyVideoArticleDataHolderService == null) {
            return;
        }

        for (ArticleItem2 videoArticle : videoArticles) {
            tinyVideoArticleDataHolderService.addArticle(videoArticle);
        }
    }


    @Override
    public void fillParams(@NonNull String path, @NonNull Postcard postcard, @NonNull FeedJumpInfo feedJumpInfo) {
        if ("/tinyvideo/video_page".equals(path)) {
            final FeedItemWrapper article = feedJumpInfo.article;
            // Without an article the route gets none of the extras below.
            if (article == null) {
                return;
            }

            final List<ArticleItem2> videoArticles = extractVideoArticles(article);
            List<VideoData> videoList = toVideoDataList(videoArticles);
            // Articles are registered and the JSON list is attached only when at least one video
            // was produced.
            if(!CollectionUtils3.isCollectionEmpty(videoList)) {
                registerArticles(videoArticles);
                postcard.withString("video_list", JsonUtils.toJson(videoList));
            }
            if (!TextUtils.isEmpty(article.getAggregatedId())) {
                postcard.withString("related_card_id", article.getAggregatedId());
            }
            // The starting position comes from channelType, or from the article rank when
            // channelType is negative. It is reset to 0 when it is not below the list size.
            // Example: an empty list with channelType 2 gives 0, and a one-item list with
            // channelType -1 and rank 4 also gives 0.
            int position = feedJumpInfo.channelType;
            if(position < 0){
                position = article.getRank();
            }
            postcard.withInt("channel_position",
                    position < videoList.size() ? position : 0);
            postcard.withString("transfer_info", article.getTransferInfo());
        }
    }

}

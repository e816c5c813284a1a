/*
 * Turns feed detail records into VideoData items for the immersive video player, and builds
 * history rows from those items. The list convert passes each record to the single-record convert.
 * That method picks one video from the record and hands the record and the video to the private
 * field-by-field mapper. Records whose item type is 8 skip video selection and are mapped with no
 * video; the list convert then drops them unless tiny video ads are enabled. Several steps read
 * TinyVideoAguaManager switches at call time (ads, mixed documents, collections), so the same
 * input can map differently when those switches change. createArticleInteractionTable reads a
 * finished VideoData back out into a BaseArticleInteractionTable.
 */
package com.alibaba.android.uc.business.bailing.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.uc.business.bailing.agua.TinyVideoAguaManager;
import com.alibaba.android.uc.business.bailing.bean.VideoData;
import com.alibaba.android.uc.business.bailing.model.TinyVideoShareCountModel;
import com.calteno.open.database.table.BaseArticleInteractionTable;
import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.feeds.model.api.bean.dataitem.ArticleShareInfo;
import com.calteno.open.feeds.model.api.bean.dataitem.CollectionInfo;
import com.calteno.open.feeds.model.api.bean.dataitem.Liked;
import com.calteno.open.feeds.model.api.bean.dataitem.Thumbnail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import unnamed.CollectionUtils3;
import unnamed.WeMediaAuthor;
import unnamed.FeedsRoomMapper;
import unnamed.TimeUtils2;

public class ImmersiveVideoModelHelper {

    /**
     * Returns an immutable empty list for null or empty input; otherwise it returns a new
     * ArrayList in input order. A record whose single conversion yields null is skipped, so the
     * result can be shorter than the input: three records where one has no videos give two items.
     */
    @NonNull
    public static List<VideoData> convert(@Nullable List<FeedsDetail> feedsDetails) {
        if (CollectionUtils3.isCollectionEmpty(feedsDetails)) {
            return Collections.emptyList();
        } else {
            List<VideoData> videoDatas = new ArrayList<>();
            for (FeedsDetail feedsDetail : feedsDetails) {
                VideoData videoData = convert(feedsDetail);
                if (videoData != null) {
                    // item type 8: tiny video ad, only kept when ads are enabled
                    if (videoData.itemType == 8) {
                        if (TinyVideoAguaManager.getInstance().isEnableTinyVideoAds()) {
                            videoDatas.add(videoData);
                        }
                    } else {
                        videoDatas.add(videoData);
                    }
                }
            }
            return videoDatas;
        }
    }

    /**
     * Returns null for a null record or when no video can be chosen. Type-8 records skip video
     * selection and are always mapped, with video fields left unset and the thumbnail taken from
     * the record's own thumbnails.
     */
    @Nullable
    public static VideoData convert(@Nullable FeedsDetail feedsDetail) {
        if (feedsDetail == null) {
            return null;
        } else if (feedsDetail.itemType == 8) {
            return convert(feedsDetail, null);
        } else {
            FeedsDetail.Video video;
            // Uses the video at playVideoIndex when that index lies inside the list, and otherwise
            // falls back to the first video. With three videos and playVideoIndex 5 (or -1), the
            // first one is used.
            if (!CollectionUtils3.isCollectionEmpty(feedsDetail.videos) && feedsDetail.playVideoIndex >= 0 && feedsDetail.playVideoIndex < feedsDetail.videos.size()) {
                video = feedsDetail.videos.get(feedsDetail.playVideoIndex);
            } else if (!CollectionUtils3.isCollectionEmpty(feedsDetail.videos)) {
                video = feedsDetail.videos.get(0);
            } else {
                video = null;
            }

            // A null entry at the chosen position drops the whole record, just like an empty video
            // list.
            if (video == null) {
                return null;
            } else {
                VideoData videoData = convert(feedsDetail, video);
                // Sub-videos are built only when the mixed-document switch is on and the record
                // holds more than one video. Null entries are skipped, so subVideos can be shorter
                // than videos, and the chosen main video appears again in it as a reduced copy.
                if (TinyVideoAguaManager.getInstance().isEnableMixDoc()) {
                    if (feedsDetail.videos != null && feedsDetail.videos.size() > 1) {
                        videoData.subVideos = new ArrayList<>();
                        for (FeedsDetail.Video video1 : feedsDetail.videos) {
                            if (video1 != null) {
                                videoData.subVideos.add(convertToSimple(video1));
                            }
                        }
                    }
                }
                return videoData;
            }
        }
    }

    /**
     * Builds the reduced form used for sub-videos: cover, qualities, size and playback fields
     * only. It leaves out the record-level data, view count and subtitles that the full mapper
     * adds.
     */
    @NonNull
    private static VideoData convertToSimple(@NonNull FeedsDetail.Video video) {
        VideoData videoData = new VideoData();
        if (video.cover != null) {
            videoData.thumbnail = new Thumbnail(video.cover.url, video.cover.type, video.cover.width, video.cover.height);
        }
        if (!CollectionUtils3.isCollectionEmpty(video.qualities)) {
            //clarityList
            ArrayList<FeedsDetail.VideoStorage> clarityList = video.qualities;
            videoData.qualities = new ArrayList<>();
            for (FeedsDetail.VideoStorage clarity : clarityList) {
                VideoData.Quality tmpClarity = new VideoData.Quality(clarity.url, clarity.width,
                        clarity.height, clarity.size, clarity.resolution, clarity.type, clarity.hdrType,
                        clarity.title, clarity.isDefault, clarity.bitRate,
                        clarity.defMultipleScreen, clarity.downGradeDefinitionType,
                        clarity.downGradeTipsFront, clarity.downGradeTipsBack,
                        clarity.downGradeLaggedCount, clarity.downGradeLaggedNorm);
                videoData.qualities.add(tmpClarity);
            }
            // Width and height come from the first quality entry, not from the one marked default;
            // when qualities are empty they keep VideoData's defaults.
            videoData.videoWidth = clarityList.get(0).width;
            videoData.videoHeight = clarityList.get(0).height;
        }
        videoData.length = video.length;
        videoData.videoId = video.video_id;
        videoData.url = video.url;
        videoData.videoSize = String.valueOf(video.video_size);
        videoData.umsId = video.ums_id;
        videoData.isVr = video.isVr;
        return videoData;
    }

    /**
     * Copies the record-level fields into a fresh VideoData, plus the video's stream fields when
     * video is non-null. Callers in this class only reach it with a non-null record.
     */
    @NonNull
    private static VideoData convert(@Nullable FeedsDetail feedsDetail, @Nullable FeedsDetail.Video video) {
        VideoData videoData = new VideoData();

        videoData.id = feedsDetail.id;
        videoData.pageUrl = feedsDetail.url;
        videoData.categoryId = feedsDetail.categoryId;

        // The record's own ArticleShareInfo object is changed in place and then shared, not
        // copied. posterLabel is filled from the label only when missing, while dataVersion and
        // extraData are always overwritten with the show time and the related author.
        ArticleShareInfo articleShareInfo = feedsDetail.shareInfo;
        if (articleShareInfo != null) {
            if (articleShareInfo.posterLabel == null) {
                articleShareInfo.posterLabel = feedsDetail.label;
            }
            articleShareInfo.dataVersion = feedsDetail.showTime;
            articleShareInfo.extraData = feedsDetail.relatedWmAuthor;
            videoData.mShareInfo = articleShareInfo;
        }

        // Display thumbnail priority is the chosen video's cover, then the record's first
        // thumbnail. A type-8 record (video null) always takes the second path, and with neither
        // present the thumbnail stays unset.
        if (video != null && video.cover != null) {
            videoData.thumbnail = new Thumbnail(video.cover.url, video.cover.type, video.cover.width, video.cover.height);
        } else if (feedsDetail.thumbnails != null && feedsDetail.thumbnails.size() > 0) {
            Thumbnail thumbnail = feedsDetail.thumbnails.get(0);
            videoData.thumbnail = new Thumbnail(thumbnail.getUrl(), thumbnail.type, thumbnail.width, thumbnail.height);
        }

        // historyThumbnail comes from a different source than the displayed thumbnail, and it is
        // what createArticleInteractionTable stores.
        Thumbnail thumbnail = feedsDetail.getThumbnailObj();
        if (thumbnail == null) {
            videoData.historyThumbnail = null;
        } else {
            videoData.historyThumbnail = new Thumbnail(thumbnail.getUrl(), thumbnail.type, thumbnail.width, thumbnail.height);
        }

        //separate thumbnail & card image
        if (feedsDetail.thumbnails != null && feedsDetail.thumbnails.size() > 0) {
            // cardCover holds the record's first thumbnail object itself, whereas the thumbnail
            // above is a new Thumbnail built from its fields.
            videoData.cardCover = feedsDetail.thumbnails.get(0);
        }
        if (feedsDetail.wmAuthors != null && feedsDetail.wmAuthors.size() > 0) {
            // Only the first listed author's name is kept.
            videoData.author = feedsDetail.wmAuthors.get(0).name;
        }

        if (video != null) {
            if (!CollectionUtils3.isCollectionEmpty(video.qualities)) {
                //clarityList
                ArrayList<FeedsDetail.VideoStorage> clarityList = video.qualities;
                videoData.qualities = new ArrayList<>();
                for (FeedsDetail.VideoStorage clarity : clarityList) {
                    VideoData.Quality tmpClarity = new VideoData.Quality(clarity.url, clarity.width,
                            clarity.height, clarity.size, clarity.resolution, clarity.type, clarity.hdrType,
                            clarity.title, clarity.isDefault, clarity.bitRate,
                            clarity.defMultipleScreen, clarity.downGradeDefinitionType,
                            clarity.downGradeTipsFront, clarity.downGradeTipsBack,
                            clarity.downGradeLaggedCount, clarity.downGradeLaggedNorm);
                    videoData.qualities.add(tmpClarity);
                }
                videoData.videoWidth = clarityList.get(0).width;
                videoData.videoHeight = clarityList.get(0).height;
            }

            videoData.length = video.length;
            videoData.videoId = video.video_id;
            videoData.umsId = video.ums_id;
            videoData.url = video.url;
            videoData.videoSize = String.valueOf(video.video_size);
            videoData.viewCount = video.view_cnt;
            videoData.isVr = video.isVr;
            videoData.mWebVtt = video.web_vtt;
        }
        // source starts as the site logo description and can be replaced below by the related
        // author's name when it is null or empty.
        videoData.source = feedsDetail.siteLogo != null ? feedsDetail.siteLogo.desc : null;
        videoData.title = feedsDetail.title;
        videoData.content = feedsDetail.content;
        videoData.immersiveContentSwitch = feedsDetail.immersiveContentSwitch;
        videoData.contentSource = feedsDetail.contentSource;
        videoData.likeCount = feedsDetail.likeCount;
        // The share count is not copied straight from share_cnt; the id and the server count go
        // through TinyVideoShareCountModel, and its result is what gets stored.
        videoData.shareCount = TinyVideoShareCountModel.getInstance().getCorrectCount(feedsDetail.id, feedsDetail.share_cnt);
        videoData.commentCount = feedsDetail.commentCnt;
        videoData.itemType = feedsDetail.itemType;
        videoData.styleType = feedsDetail.styleType;

        videoData.publishTime = feedsDetail.publishTime;
        videoData.enableWriteComment(feedsDetail.isEnableWriteComment());
        videoData.enableReadComment(feedsDetail.isEnableReadComment());
        videoData.likeEnable = feedsDetail.likeEnable;
        videoData.shareEnable = feedsDetail.shareEnable;
        videoData.favEnable = feedsDetail.favEnable;
        videoData.castScreenEnable = feedsDetail.castScreenEnable;
        videoData.immersiveRecommendSwitch = feedsDetail.immersiveRecommendSwitch;
        videoData.onOff = feedsDetail.onOff;

        videoData.videoAdsEnable = feedsDetail.videoAdsEnable;
        videoData.videoAdId = feedsDetail.backVideoAdsType;

        // add related author
        WeMediaAuthor relatedWmAuthor = feedsDetail.relatedWmAuthor;
        if (relatedWmAuthor != null) {
            videoData.wmId = relatedWmAuthor.wmId;
            videoData.wmType = relatedWmAuthor.wmType;
            videoData.wmName = relatedWmAuthor.name;
            Thumbnail authorIcon = relatedWmAuthor.authorIcon;
            if (authorIcon != null) {
                videoData.wmIcon = authorIcon.getUrl();
            }
            videoData.wmFollowed = feedsDetail.relatedWmAuthor.isFollowed;
            // Falls back to the author name only when no site logo description was found.
            if (TextUtils.isEmpty(videoData.source)) {
                videoData.source = feedsDetail.relatedWmAuthor.name;
            }
        }
        // add related banner
        if (!CollectionUtils3.isCollectionEmpty(feedsDetail.subItems)) {
            // Only the first sub-item becomes the banner; a null first entry leaves banner unset
            // even when later entries exist.
            FeedsDetail detail = feedsDetail.subItems.get(0);
            if (detail != null) {
                videoData.banner = new VideoData.Banner(detail.id,
                        detail.title,
                        detail.itemType,
                        detail.url,
                        detail.contentSource,
                        detail.showLayer,
                        detail.recoid);
            }
        }
        //detail share info field
        videoData.setArticleShareInfo(feedsDetail.shareInfo);
        videoData.summary = feedsDetail.summary;
        videoData.displaySummary = feedsDetail.displaySummary;
        videoData.summaryImmerseSwitch = feedsDetail.summary_immerse_switch;
        if (feedsDetail.siteLogo != null) {
            videoData.editorsName = feedsDetail.siteLogo.editorsName;
        }

        videoData.mAdConfig = feedsDetail.adConfig;
        videoData.transferInfo = feedsDetail.transferInfo;
        videoData.recoid = feedsDetail.recoid;

        videoData.desc = feedsDetail.desc;

        videoData.playVideoIndex = feedsDetail.playVideoIndex;
        // Mixed-document mode needs both the remote switch and the record's own flag.
        videoData.is_mix_doc = (TinyVideoAguaManager.getInstance().isEnableMixDoc() && feedsDetail.is_mix_doc);
        videoData.origin_title = feedsDetail.origin_title;
        // Only the collection's id and name are copied into a new CollectionInfo. When the switch
        // is off or there is no info, collectionInfo is set to null explicitly.
        if (feedsDetail.collection_info != null && TinyVideoAguaManager.getInstance().isCollectionVideoEnabled()) {
            videoData.collectionInfo = new CollectionInfo();
            videoData.collectionInfo.id = feedsDetail.collection_info.id;
            videoData.collectionInfo.name = feedsDetail.collection_info.name;
        } else {
            videoData.collectionInfo = null;
        }

        // Picks the first like entry of type 1 and ignores the rest; with no such entry, liked
        // keeps its default.
        if (feedsDetail.extension != null && !CollectionUtils3.isCollectionEmpty(feedsDetail.extension.doLikeList)) {
            for (Liked liked : feedsDetail.extension.doLikeList) {
                if (liked.type == 1) {
                    videoData.liked = liked;
                    break;
                }
            }
        }

        videoData.likeCountSwitch = feedsDetail.likeCountSwitch;
        videoData.commentCountSwitch = feedsDetail.commentCountSwitch;
        videoData.shareCountSwitch = feedsDetail.shareCountSwitch;

        // Runs last, after every field above has been set.
        FeedsRoomMapper.fillVideoData(feedsDetail, videoData);

        return videoData;
    }


    /**
     * Builds a history row from an already converted item. id serves as both the row id and the
     * item id, opTime is the current server time, and the only extra data is the video length
     * under videoDuration. The thumbnail is the historyThumbnail URL, not the display thumbnail,
     * and stays unset when historyThumbnail is null.
     */
    public static BaseArticleInteractionTable createArticleInteractionTable(@NonNull VideoData videoData) {
        BaseArticleInteractionTable articleInteractionTable = new BaseArticleInteractionTable();

        articleInteractionTable.id = videoData.id;
        articleInteractionTable.opTime = TimeUtils2.getCurrentServerTime();
        articleInteractionTable.itemId = videoData.id;
        articleInteractionTable.itemType = videoData.itemType;
        articleInteractionTable.title = videoData.title;
        articleInteractionTable.url = videoData.pageUrl;
        articleInteractionTable.source = videoData.source;
        articleInteractionTable.publishTime = videoData.publishTime;
        articleInteractionTable.extraData = new HashMap<>(1);
        articleInteractionTable.extraData.put("videoDuration", videoData.length);
        if (videoData.historyThumbnail != null) {
            articleInteractionTable.thumbnail = videoData.historyThumbnail.getUrl();
        }
        return articleInteractionTable;
    }

}

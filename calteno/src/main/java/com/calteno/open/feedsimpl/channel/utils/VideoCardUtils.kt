/*
 * Helpers for feed video cards that turn an article item into preload tasks, pick which items
 * count as playable, and start or cancel video caching for them. preloadVideos first sends
 * exposure preload tasks built by collectPlayItems, if the preload settings enable them. It then
 * caches the getPlayableItems set, but only if the item type passes canPreload. releaseVideos
 * cancels caching for that same playable set. getPlayableItems can also rewrite a live item's
 * videos through buildLiveVideoList. The object also styles video wrappers with shared default
 * corner radius and padding.
 */
package com.calteno.open.feedsimpl.channel.utils

import android.text.TextUtils
import androidx.annotation.IntRange
import androidx.annotation.NonNull
import com.calteno.open.feeds.detail.pojo.LiveRoom
import com.calteno.open.feedsimpl.channel.ui.card.video.IflowVideoWrapper
import com.calteno.open.feedsimpl.channel.widget.video.common.ChannelVideoManager
import com.calteno.open.service.module.manager.ServiceManager
import com.calteno.open.service.module.services.live.IConversionService
import com.calteno.open.video.interfaces.IVideoEnv
import com.calteno.open.video.videocache.IPreloadService
import com.calteno.open.video.videocache.PreloadSettings
import unnamed.AguaManagerImpl
import unnamed.AppLogger
import unnamed.ArticleBase
import unnamed.ArticleItem2
import unnamed.CollectionUtils3
import unnamed.ColorResources5
import unnamed.DimenResIds
import unnamed.DrawableUtils
import unnamed.FeedItem
import unnamed.FeedItemWrapper
import unnamed.FlagStore
import unnamed.Definition
import unnamed.NumberUtils
import unnamed.PreloadTaskInfo
import unnamed.ResHelper
import unnamed.ServiceLocator
import unnamed.UmsArticleInfo
import unnamed.VideoCacheManager
import unnamed.VideoConfig

object VideoCardUtils {
    @JvmField
    val TAG = VideoCardUtils::class.java.simpleName

    /**
     * 控制视频卡片点击时是否强制进入普通详情页。
     */
    @JvmStatic
    val isForceNavToNewsDetail: Boolean
        get() = AguaManagerImpl.getInstance().getDictValue(
            "feed_common_config",
            "video_card_force_nav_to_news_detail",
            false
        ) as Boolean

    /**
     * Each quality with a non-empty url and a positive preloadDuration becomes one task, with the
     * duration multiplied by 1000 (3 becomes 3000). A video with null qualities adds nothing. When
     * collectSubItem is true, the call recurses into sub_items, so tasks come out depth-first: the
     * item's own tasks first, then each sub-item's tree in turn.
     */
    @JvmStatic
    fun collectPlayItems(item: ArticleItem2, collectSubItem: Boolean): List<PreloadTaskInfo> {
        val outputList: MutableList<PreloadTaskInfo> = ArrayList()
        if (item.videos != null) {
            val playInfos: MutableList<PreloadTaskInfo> = ArrayList()
            for (videoSet in item.videos!!) {
                val result = videoSet.qualities?.map { quality ->
                    quality.url.takeIf { !it.isNullOrEmpty() && quality.preloadDuration > 0 }?.let { url ->
                        PreloadTaskInfo(
                            url,
                            videoSet.length,
                            quality.size,
                            quality.preloadDuration * 1000
                        )
                    }
                }?.filterNotNull() ?: emptyList()
                playInfos.addAll(result)
            }
            outputList.addAll(playInfos)
        }

        if (collectSubItem) {
            item.sub_items?.forEach {
                outputList.addAll(collectPlayItems(it, true))
            }
        }

        return outputList
    }

    /**
     * 获取播放环境中状态管理器的所有当前状态信息。
     */
    @JvmStatic
    fun getAllCurStatesInfo(env: IVideoEnv?): String? {
        // Entries are joined as key-name:value pairs with ":" between pairs, giving "A:1:B:2". If
        // env or any link in the chain is null, StringBuilder appends the text "null", so callers
        // get that string rather than a null.
        return StringBuilder().append(
            env?.stateManager?.curAllStates?.entries?.joinToString(":") {
                "${it.key.simpleName}:${it.value}"
            }
        ).toString()
    }

    @JvmStatic
    @NonNull
    fun getPlayableItems(data: ArticleItem2): List<ArticleItem2> {
        val playableList = mutableListOf<ArticleItem2>()
        // Type 206 takes every sub-item unchecked. Types 111 and 117 count only when liveStatus is
        // 4. All other types need a url, a positive length and a video_size that parses above 0;
        // an unparsable size counts as 0 and excludes the item.
        when (data.item_type) {
            206 -> data.sub_items?.let {
                playableList.addAll(it)
            }

            111, 117 -> {
                if (data.liveRoom?.liveStatus == 4) {
                    var videoInfo = data.defaultVideo
                    // With no default video but a non-empty camera list, data.videos is
                    // overwritten with the live list, which may be null. This call then returns an
                    // empty list.
                    if (videoInfo == null) {
                        if (!CollectionUtils3.isCollectionEmpty(data.liveRoom?.liveCameraList)) {
                            data.videos = buildLiveVideoList(LiveRoom().apply {
                                roomId = data.liveRoom?.roomId
                                setSortOrder(data.item_type)
                                setLiveStatus(data.liveRoom?.liveStatus ?: 0)
                                liveCameraList = data.liveRoom?.liveCameraList
                            })
                            return playableList
                        }
                    }
                    if (videoInfo != null) {
                        playableList.add(data)
                    }
                }
            }

            else -> {
                var videoInfo = data.defaultVideo
                if (videoInfo != null && !TextUtils.isEmpty(videoInfo.url) && videoInfo.length > 0
                    && NumberUtils.parseLongOrDefault(videoInfo.video_size, 0L) > 0
                ) {
                    playableList.add(data)
                }
            }
        }
        return playableList
    }

    @JvmStatic
    fun isFeedVideoCard(data: FeedItemWrapper<ArticleBase?>?): Boolean {
        // Only item_type 113 qualifies; a null wrapper or null content yields false.
        return (data?.content?.item_type == 113)
    }

    @JvmStatic
    fun shouldPlayInBackground(): Boolean {
        // Returns true when the "enable_play_bg" flag is off (its default comes from VideoConfig)
        // or when the shared manager is muted.
        return !FlagStore.getBoolean(
            "enable_play_bg",
            VideoConfig.isDefaultUserSettingBackgroundPlay()
        ) || ChannelVideoManager.getInstance().isMuted
    }

    @JvmStatic
    fun releaseVideos(data: ArticleItem2) {
        val playableItems = getPlayableItems(data)
        if (!CollectionUtils3.isCollectionEmpty(playableItems)) {
            VideoCacheManager.cancelVideoCache(playableItems)
        }
    }

    @JvmStatic
    fun releaseVideoData(data: FeedItemWrapper<*>) {
        if (data is FeedItem) {
            // content must be an ArticleItem2, since the as cast throws otherwise; wrappers that
            // are not FeedItem are ignored.
            releaseVideos(data.content as ArticleItem2)
        }
    }

    @JvmStatic
    fun preloadVideoData(data: FeedItemWrapper<*>) {
        if (data is FeedItem) {
            preloadVideos(data.content as ArticleItem2)
        }
    }

    /**
     * 根据预加载设置，预加载卡片中的视频。
     */
    @JvmStatic
    fun preloadVideos(data: ArticleItem2) {
        val preloadService = ServiceLocator.getService(
            IPreloadService::class.java
        )

        if (preloadService == null) {
            AppLogger.debug("tryToPreloadIfContainsVideo", "preload service is null.")
            return
        }

        val preloadSettings: PreloadSettings = preloadService.preloadSettings
        // Only the item's own videos are used here, not sub-items, and null task fields are passed
        // as 0.
        if (preloadSettings.isFeedsExposurePreloadEnable) {
            collectPlayItems(data, false).forEach {
                preloadService.cacheFile(
                    it.url,
                    it.videoDuration ?: 0,
                    it.videoSize ?: 0,
                    it.preloadDuration ?: 0
                )
            }
        } else {
            AppLogger.debug("tryToPreloadIfContainsVideo", " feeds exposure video preload disable.")
        }

        // This check runs after exposure preloading, so exposure tasks have already been sent even
        // for types that fail it.
        if (!preloadService.canPreload(data.item_type)) {
            AppLogger.debug(
                "tryToPreloadIfContainsVideo",
                " 类型 ${data.toSimpleString()} 不允许预加载"
            )
            return
        }

        // This call can also replace data.videos for live items with no default video.
        val playableItems = getPlayableItems(data)
        if (!CollectionUtils3.isCollectionEmpty(playableItems)) {
            VideoCacheManager.cacheVideos(playableItems)
        }

    }

    /**
     * Returns a one-entry list only when the service gives a Definition whose key ends with
     * ".m3u8". The "" + key turns a null key into "null", which fails that test. A missing service
     * or a non-matching definition gives null.
     */
    fun buildLiveVideoList(room: LiveRoom): MutableList<UmsArticleInfo>? {
        ServiceManager.instance.getService(IConversionService::class.java)
            ?.getDefaultVideoDefinitionByLiveRoom(room)?.let {
                if (it is Definition && ("" + it.key).endsWith(".m3u8")) {
                    val list = mutableListOf<UmsArticleInfo>()
                    list.add(UmsArticleInfo().apply {
                        url = it.key
                    })
                    return list
                }
            }
        return null
    }

    /**
     * 给视频包装的控件赋予默认的样式
     *
     * @param cornerRadius 圆角大小
     * @param padding      视频控件与边界间的 padding，默认为0
     */
    @JvmStatic
    @JvmOverloads
    fun applyWrapperStyle(
        wrapper: IflowVideoWrapper,
        @IntRange(from = 0) cornerRadius: Int = DEFAULT_CORNER_RADIUS,
        padding: Int = DEFAULT_PADDING
    ) {
        // The same value pads all four sides, and the background uses the same radius as the
        // corner clip, so the two stay aligned.
        wrapper.setPadding(padding, padding, padding, padding)
        wrapper.setCornerRadius(cornerRadius)
        wrapper.setBackground(DrawableUtils.createUniformRoundRect(cornerRadius, ResHelper.getColor(ColorResources5.common_black_5_color)))
    }

    /**
     * Read once from the dimension resource when the object is first initialized, then reused as
     * the default for applyWrapperStyle.
     */
    @JvmField
    val DEFAULT_CORNER_RADIUS = ResHelper.getDimenAsInt(DimenResIds.st_feeds_small_video_slide_round_corner)

    const val DEFAULT_PADDING = 0
}

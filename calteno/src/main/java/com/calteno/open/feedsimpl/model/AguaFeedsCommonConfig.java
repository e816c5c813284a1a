/*
 * Plain config bean that Gson fills from a JSON object, each field bound to the key in its
 * @SerializedName. The class has an implicit no-arg constructor, so Gson runs the field
 * initializers first. Any key missing from the JSON therefore keeps the value written here. Boxed
 * fields (Long, Boolean) and fields without an initializer stay null when their key is absent, so
 * readers must check for null. The class only carries values and has no logic.
 */
package com.calteno.open.feedsimpl.model;

import com.google.gson.annotations.SerializedName;
import com.calteno.open.feedsimpl.channel.model.FeedsChannelType;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class AguaFeedsCommonConfig {

    /**
     * Source-only annotation whose int constants name the allowed values of autoPlayConfig; it
     * leaves nothing in the bytecode and does not check anything on its own.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FeedsChannelAutoPlayConfig {
        /**
         * 0，仅WiFi下自动播放
         */
        int WIFI_ONLY = 0;

        /**
         * 1，任意网络下自动播放
         */
        int UNLIMITED_NETWORK = 1;

        /**
         * 2，关闭自动播放
         */
        int DISABLE = 2;
    }

    /**
     * 视频自动播放配置
     */
    @SerializedName("auto_play_config")
    public int autoPlayConfig = 0;

    /**
     * 视频卡片自动播放所需的最小可见比例
     */
    @SerializedName("auto_play_min_shown_ratio")
    public double autoPlayMinShownRatio = 0.5;

    /**
     * 频道文章列表刷新的间隔
     */
    @SerializedName("channel_article_refresh_interval")
    public Long channelArticleRefreshInterval;

    /**
     * 切换tab时频道列表的刷新间隔
     */
    @SerializedName("tab_change_channel_update_interval")
    public Long channelListRefreshInterval;

    /**
     * 视频卡片是否强制跳转到新闻详情页
     */
    @SerializedName("video_card_force_nav_to_news_detail")
    public Boolean videoCardForceNavToNewsDetail;

    /**
     * H5频道刷新的间隔
     */
    @SerializedName("h5_channel_refresh_interval")
    public long h5ChannelInterval = 5 * 60;

    /**
     * 重要讲话卡片默认的背景图片地址
     */
    @SerializedName("politicalcard_default_bgimage")
    public String politicalCardDefaultBgImage;

    /**
     * H5频道是否开启绘制缓存
     */
    @SerializedName("h5_channel_drawing_cache")
    public boolean h5ChannelDrawingCache = true;

    /**
     * 24小时文件的下载超时时间
     */
    @SerializedName("24_download_timeout")
    public int hours24DownloadTimeout = 2;

    /**
     * Kept as a plain string; any parsing into a date is done by the code that reads it.
     */
    @SerializedName("timeline_start_date")
    public String timelineStartData = "2021-5-22";

    /**
     * Null unless the JSON supplies it.
     */
    @SerializedName("request_error_tips")
    public String requestErrorTips;

    /**
     * 离开CXL tab的时候，是否需要自动跳转到其他tab
     */
    @SerializedName("jump_to_other_channel_when_leave_cxl")
    public boolean jumpToOtherChannelWhenLeaveCxl = true;

    /**
     * 在哪里的主题更优先
     */
    @SerializedName("theme_priority")
    public List<String> themePriority = Arrays.asList("home", "channel");

    /**
     * 下拉刷新时是否检查频道列表
     */
    @SerializedName("pull_refresh_check_channels")
    public boolean pullRefreshCheckChannels = false;

    /**
     * 主Tab是否启用当前业务化的样式
     */
    @SerializedName("enable_biz_style")
    public boolean enableBizStyle = true;

    /**
     * 每次覆盖安装新版本后，是否需要刷新频道列表
     */
    @SerializedName("enable_refresh_channel_on_replace_install")
    public boolean enableRefreshChannelOnReplaceInstall = true;

    /**
     * header样式的卡片
     */
    @SerializedName("header_card_support_style_types")
    public List<Integer> headerCardSupportStyleTypes = DEFAULT_HEADER_CARD_SUPPORT_STYLE_TYPES;
    /**
     * Mutable ArrayList holding 108 and 109; changes made to it are seen by every instance still
     * pointing at it.
     */
    public static final List<Integer> DEFAULT_HEADER_CARD_SUPPORT_STYLE_TYPES = new ArrayList<>(
            Arrays.asList(108,
                    109));

    /**
     * 24h文件不能兼容处理的样式
     */
    @SerializedName("hours24_not_support_style_types")
    public List<Integer> hours24NotSupportStyleTypes = DEFAULT_HOURS24_NOT_SUPPORT_STYLE_TYPES;
    public static final List<Integer> DEFAULT_HOURS24_NOT_SUPPORT_STYLE_TYPES = new ArrayList<>();

    /**
     * 冷启动，设置频道参数阻塞，不拉到频道参数，不拉卡片，保证拉到卡片的时候，频道参数都是最新的
     */
    @SerializedName("block_article_until_channels_upgrade")
    public boolean blockArticleListUntilChannelsUpgraded = true;

    /**
     * 需要检查上下文补齐的频道类型
     */
    @SerializedName("check_appending_context_channel_types")
    public List<Integer> needCheckCardAppendingContextTypes = Arrays
            .asList(FeedsChannelType.PRESIDENT_CHANNEL_TYPE.type);

    /**
     * 频道参数
     */
    @SerializedName("channel_info")
    public Map<String, Long> channelInfo;

    /**
     * 学习日历boost开关
     */
    @SerializedName("study_calendar_boost_enable")
    public boolean studyCalendarBoostEnable = true;

	/**
	 * ===================================== 以下是卡片开关内容 ================================================
	 */

    /**
     * cxl拦截器是否开启
     */
    @SerializedName("is_cxl_article_response_interceptor_enable")
    public boolean isCxlArticleResponseInterceptorEnable = true;

    /**
     * Lianbo拦截器是否开启
     */
    @SerializedName("is_lianbo_article_response_interceptor_enable")
    public boolean isLianboArticleResponseInterceptorEnable = true;

    /**
     * The JSON key mixes case as written, and Gson matches it exactly.
     */
    @SerializedName("lianbo_disableAutoRefreshWhenNONet")
    public boolean lianboDisableAutoRefreshWhenNONet = true;

    /**
     * 直播卡片Card44，是否支持预约的开关，默认支持预约
     */
    @SerializedName("live_44_appoint")
    public boolean live44SupportAppoint = true;

    /**
     * 卡片开关，是否需要展示卡片106
     */
    @SerializedName("is_card_106_enable")
    public boolean isCard106Enable = true;

    /**
     * 卡片开关，是否需要展示卡片113
     */
    @SerializedName("is_card_113_enable")
    public boolean isCard113Enable = true;

    /**
     * 卡片开关，是否需要展示卡片114
     */
    @SerializedName("is_card_114_enable")
    public boolean isCard114Enable = true;

    /**
     * 卡片开关，是否需要展示视频卡16
     */
    @SerializedName("is_card_16_enable")
    public boolean isCard16Enable = true;

    /**
     * 卡片开关，是否需要展示大图卡130
     */
    @SerializedName("is_card_130_enable")
    public boolean isCard130Enable = true;

    /**
     * 卡片开关，是否需要展示大图卡122
     */
    @SerializedName("is_card_122_enable")
    public boolean isCard122Enable = true;

    /**
     * 卡片开关，是否需要展示卡片141
     */
    @SerializedName("is_card_141_enable")
    public boolean isCard141Enable = true;

    /**
     * 卡片开关，是否需要展示卡片143
     */
    @SerializedName("is_card_143_enable")
    public boolean isCard143Enable = true;

    /**
     * 卡片开关，是否需要展示卡片128
     */
    @SerializedName("is_card_128_enable")
    public boolean isCard128Enable = true;

    /**
     * 卡片开关，是否需要展示卡片129
     */
    @SerializedName("is_card_129_enable")
    public boolean isCard129Enable = true;

    /**
     * 卡片开关，是否需要展示投票卡片
     */
    @SerializedName("is_card_139_enable")
    public boolean isCard139Enable = true;

    /**
     * 卡片开关，是否需要展示新投票卡片
     */
    @SerializedName("is_card_140_enable")
    public boolean isCard140Enable = true;

    /**
     * 卡片开关，是否需要展示广告卡片1002
     */
    @SerializedName("is_card_1002_enable")
    public boolean isAdCard1002Enable = true;

    @SerializedName("auto_play_on_floating_exit_enable")
    public boolean autoPlayOnFloatingExitEnable = true;

    @SerializedName("card_128_cell_content_whole_align_enable")
    public boolean card128CellContentWholeAlignEnable = false;

    /**
     * 卡片139标题的最大行数
     */
    @SerializedName("vote_card_139_title_max_line")
    public int voteCard139TitleMaxLine = 0;

    /**
     * 卡片140问卷标题的最大行数
     */
    @SerializedName("vote_card_140_title_max_line")
    public int voteCard140TitleMaxLine = 0;

    /**
     * 是否给视频卡片封面增加背景色
     */
    @SerializedName("add_color_to_cover")
    public boolean addBackGroundColorToVideoCardCover = true;

    /**
     * 卡片140问卷背景标题的最大行数
     */
    @SerializedName("vote_card_140_bg_title_max_line")
    public int voteCard140BgTitleMaxLine = 0;

    /**
     * 卡片140问卷选项的最大行数
     */
    @SerializedName("vote_card_140_item_title_max_line")
    public int voteCard140ItemTitleMaxLine = 0;

    /**
     * 是否强制高亮展示首条卡片
     */
    @SerializedName("highlight_top_out")
    public boolean enableForceHighlightFirstCard = true;

    /**
     * 首条卡片强制高亮的位置，占当前屏幕的比例
     */
    @SerializedName("watchTV_play_grab_ration")
    public double firstCardForceHighlightRatio = 0.5;
}

/*
 * Holds the tiny-video settings parsed from JSON, with each field mapped to its key by Gson's
 * @SerializedName. Each field initializer gives the value used when the JSON lacks that key. The
 * public DEFAULT_ constants repeat those values for callers that have no config object at all.
 */
package com.alibaba.android.uc.business.bailing.agua;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.annotations.SerializedName;

/**
 * 小视频 agua 配置
 */
public class TinyVideoAguaConfig {

    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * Each constant equals the initializer of the matching field below. TinyVideoAguaManager
     * returns some of them when no config has been parsed.
     */
    public static final boolean DEFAULT_CAN_RESTORE_ACTIVITY = false;
    public static final boolean DEFAULT_CAN_RESTORE_DIALOG = false;
    public static final boolean DEFAULT_CAN_RESTORE_VIEWPAGER2 = false;
    public static final boolean DEFAULT_CHECK_CURRENT_POS_Y = true;
    public static final boolean DEFAULT_CHECK_RENDER_START_WITH_PIXEL = true;
    public static final int DEFAULT_CHECK_VOLUME_INTERVAL = 300;
    public static final boolean DEFAULT_COLLECTION_VIDEO_ENABLE = true;
    public static final boolean DEFAULT_ENABLE_MIX_DOC = true;
    public static final int DEFAULT_ORIGIN_TITLE_MAX_LINES = 3;
    public static final boolean DEFAULT_SUMMARY_DISPLAY_SWITCH = true;
    public static final int DEFAULT_SUMMARY_MAX_SHOW_LINE = 3;

    private static final int MAX_SUMMARY_MAX_SHOW_LINE = 5;
    private static final int MIN_SUMMARY_MAX_SHOW_LINE = 1;
    /**
     * Read through TinyVideoAguaManager.isCollectionVideoEnabled, which answers true when no
     * config exists.
     */
    @SerializedName("enable_collection_video")
    public boolean enableCollectionVideo = true;
    /**
     * Private, so the raw value is read only through getSummaryMaxShowLine, and callers never see
     * an out-of-range number.
     */
    @SerializedName("summary_max_show_line")
    private int summaryMaxShowLine = 3;

    /**
     * 在沉浸式视频流中，是否展示文章入口
     */
    @SerializedName("video_article_entry_enable")
    public boolean videoArticleEntryEnabled = true;

    /**
     * 沉浸式视频标题展示行数
     */
    @SerializedName("origin_title_max_lines")
    public int originTitleMaxLines = 3;

    /**
     * 是否混入文章
     */
    @SerializedName("enable_mix_doc")
    public boolean enableMixDoc = true;

    /**
     * 是否可以恢复Activity
     */
    @SerializedName("can_restore_activity")
    public boolean canRestoreActivity = false;

    /**
     * 是否可以恢复Dialog
     */
    @SerializedName("can_restore_dialog")
    public boolean canRestoreDialog = false;

    /**
     * 是否可以恢复ViewPager2
     */
    @SerializedName("can_restore_viewpager2")
    public boolean canRestoreViewPager2 = false;

    /**
     * 是否根据像素判断渲染开始
     */
    @SerializedName("check_render_start_with_pixel")
    public boolean checkRenderStartWithPixel = true;

    /**
     * 小视频广告是否开启
     */
    @SerializedName("tiny_video_ads_enable")
    public boolean enableTinyVideoAds = true;

    /**
     * 是否检查当前 View 的 Y 轴位移
     */
    @SerializedName("check_current_pos_y")
    public boolean checkCurrentPosY = true;

    /**
     * 音量变化检测间隔
     */
    @SerializedName("check_volume_interval")
    public int checkVolumeInterval = 300;

    /**
     * 小视频摘要开关.
     */
    @SerializedName("summary_display_switch")
    public boolean summaryDisplaySwitch = true;

    /**
     * 摘要展示 title
     */
    @SerializedName("summary_detail_title")
    public String summaryDetailTitle;
    /**
     * 摘要详情 url
     */
    @SerializedName("summary_detail_url")
    public String summaryDetailUrl;

    /**
     * 摘要最大展示行数，限制在 1 到 5 之间
     */
    public int getSummaryMaxShowLine() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19258")) {
            return ((Integer) ipChange.ipc$dispatch("19258", new Object[]{this})).intValue();
        }
        int i = this.summaryMaxShowLine;
        // Clamps into 1 to 5. A stored 0 or a negative value gives 1, a stored 9 gives 5, and 4 is
        // returned as is.
        return i < 1 ? 1 : i > 5 ? 5 : i;
    }
}

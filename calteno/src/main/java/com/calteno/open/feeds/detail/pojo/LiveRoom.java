/*
 * Holds the detail data of an interactive live room as Gson maps it from server JSON, and exposes
 * it to feed code through the IFeedsDetail methods. Nested static classes model the parts of the
 * payload: cameras with their stream and auth entries, menus, banners, activities with an embedded
 * task config, TV guides, pop-ups, ad slots and comment styling. Most members are plain fields
 * with getters and setters. The logic sits in the share getters, which prefer shareInfo and fall
 * back to the default share fields, and in the enable methods, which store booleans as 1/0 int
 * flags that the is-methods test against 1. MenuItem equality rests on menu type and number alone,
 * and setPosterShareEnabled needs shareInfo to be set first.
 */
package com.calteno.open.feeds.detail.pojo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.ObjectsCompat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calteno.open.feeds.model.api.bean.dataitem.ArticleShareInfo;
import com.calteno.open.feeds.model.api.bean.dataitem.IFeedsDetail;
import com.calteno.open.feeds.model.api.bean.dataitem.OpMark;
import com.calteno.open.feeds.model.api.bean.dataitem.Thumbnail;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.CardExtension;
import unnamed.DefaultVideoLayer;
import unnamed.ImageInfo3;
import com.google.gson.JsonElement;
import unnamed.JsonUtils;
import unnamed.StringUtils5;
import unnamed.UmsArticleInfo;

/**
 * 互动直播间数据
 */
public class LiveRoom implements IFeedsDetail {
    /**
     * Shared instance whose fields are all at their Java defaults or initializers, for places that
     * need a non-null room. It is a single mutable object: its fields are public and setters
     * exist, so a write made through DEFAULT is seen by every holder of this reference.
     */
    public static final LiveRoom DEFAULT = new LiveRoom();

    /**
     * 公告信息
     */
    @SerializedName("announce")
    private Announce announce;

    /**
     * 互动脚本
     */
    @SerializedName("noticeScript")
    private NoticeScript noticeScript;

    /**
     * 广告配置
     */
    @SerializedName("ads_content")
    private String adsContent;
    /**
     * 预览视频
     */
    @SerializedName("preview_video")
    private UmsArticleInfo previewVideo;

    /**
     * 是否支持分享
     */
    public int shareFlag;

    /**
     * 分享网页地址
     */
    public String defaultShareUrl;

    /**
     * 分享标题
     */
    public String defaultShareTitle;

    /**
     * 是否支持收藏
     */
    public int favFlag;

    /**
     * 是否录播
     */
    public int recordFlag;

    /**
     * 重播视频信息，可能为null
     */
    public DefaultVideoLayer replayInfo;

    /**
     * 直播是否存在
     */
    public boolean liveFlag;

    /**
     * 是否回放
     */
    public int playbackFlag;

    /**
     * 是否已预约
     */
    public int appointFlag;

    /**
     * 直播状态
     */
    @SerializedName("live_status")
    public int liveStatus;

    /**
     * 直播地址
     */
    public String liveUrl;

    /**
     * 直播标题
     */
    public String liveTitle;

    /**
     * 直播页地址
     */
    public String pageUrl;

    /**
     * 是否有交互特效
     */
    @SerializedName("allow_interactive_effects")
    public boolean allowInteractiveEffects;

    /**
     * 直播开始时间戳
     */
    @SerializedName("start_time")
    public long startTime;

    /**
     * 直播结束时间戳
     */
    @SerializedName("end_time")
    public long endTime;

    /**
     * 开始时间文本
     */
    @SerializedName("start_time_str")
    public String startTimeStr;

    /**
     * banner图
     */
    @SerializedName("bannerList")
    public List<Banner> bannerList;

    /**
     * Filled from the watch_count_switch key. Gson builds LiveRoom through its no-argument
     * constructor, so this stays false when the key is absent.
     */
    @SerializedName("watch_count_switch")
    public boolean watchCountSwitch;

    /**
     * 互动开关
     */
    public boolean interactive;

    /**
     * 是否可见
     */
    public boolean visible;


    /**
     * One entry of activityList. Besides the display and lottery fields, it keeps the task config
     * as a raw JsonElement. getTaskConfig turns that element into a TaskConfig on demand, and
     * setTaskConfigJson fills it from JSON text.
     */
    public static class Activity2 {
        /**
         * 活动id
         */
        @SerializedName("activityId")
        public String activityId;

        /**
         * 活动名称
         */
        @SerializedName("activityName")
        public String activityName;

        /**
         * 活动图标
         */
        @SerializedName("activityIcons")
        public List<ImageInfo3> activityIcons;

        /**
         * 活动跳转链接
         */
        @SerializedName("activityUrl")
        public String activityUrl;

        /**
         * 是否跳转
         */
        @SerializedName("needJump")
        public boolean needJump;

        public boolean joinable;

        /**
         * 附加参数
         */
        @Expose
        public Map<String, String> extras;

        /**
         * 抽奖类型
         */
        @SerializedName("lottery_type")
        public int lotteryType;

        /**
         * 抽奖状态
         */
        @SerializedName("lottery_status")
        public int lotteryStatus;

        /**
         * 是否允许任务
         */
        @SerializedName("is_allow_task")
        public int isAllowTask;


        /**
         * 活动版本
         */
        @SerializedName("activity_version")
        public String activityVersion;

        /**
         * 任务配置 JSON 对象
         */
        @SerializedName("task_config")
        public JsonElement taskConfigObject;

        /**
         * 抽奖时间
         */
        @SerializedName("lottery_time")
        public long lotteryTime;

        /**
         * 抽奖完成提示文案
         */
        @SerializedName("lottery_complete_toast_message")
        public String lotteryCompleteToastMessage;

        /**
         * 获取任务配置
         */
        @Nullable
        public TaskConfig getTaskConfig() {
            // Turns the stored element back into JSON text with toString and hands that text to
            // JsonUtils.fromJson on every call. Nothing is cached, so a caller that needs one
            // instance across several uses should keep the result. A null element returns null
            // without any parsing.
            return taskConfigObject == null ? null : JsonUtils.fromJson(taskConfigObject.toString(), TaskConfig.class);
        }

        /**
         * Returns the stored element itself. getTaskConfig reads this same element, so a change
         * made to it shows up in the next getTaskConfig result.
         */
        @Nullable
        public JsonElement getTaskConfigObject() {
            return taskConfigObject;
        }

        /**
         * Replaces the stored element from JSON text. Text that StringUtils5.isEmpty accepts
         * clears the element to null, after which getTaskConfig returns null. Any other text goes
         * through JsonUtils.parseObject.
         */
        public void setTaskConfigJson(@Nullable String taskConfigJson) {
            this.taskConfigObject = StringUtils5.isEmpty(taskConfigJson) ? null : JsonUtils.parseObject(taskConfigJson);
        }
    }

    /**
     * 评论等样式配置
     */
    @SerializedName("commentStyle") public CommentStyle commentStyle;

    /**
     * Comment area styling. The colors come from colorConfig. speed is private and read through
     * getSpeed, and it stays 0 when the commentSpeed key is missing, because the class has a
     * no-argument constructor.
     */
    public static class CommentStyle {
        /**
         * 背景颜色
         * @deprecated 请使用 {@link #colorConfig} 控制
         */
        @SerializedName("commentBgColor")
        @Deprecated
        private String bgColor;

        /**
         * 评论区域背景色渐变
         */
        @SerializedName("commentBgColors")
        public CommentColors colorConfig;

        /**
         * 评论刷新速度控制
         */
        @SerializedName("commentSpeed")
        private float speed;

        public float getSpeed() {
            return speed;
        }
    }

    /**
     * 颜色配置
     */
    public static class ColorValue {
        /**
         * Color text as the server sends it, paired with a separate alpha value.
         */
        @SerializedName("color")
        public String color;

        /**
         * Opacity kept apart from the color text; it is 0 when the alpha key is absent.
         */
        @SerializedName("alpha")
        public float alpha;
    }

    /**
     * 评论各元素颜色配置
     */
    public static class CommentColors {
        /**
         * 评论区域背景色渐变开始色
         */
        @SerializedName("commentBgStart")
        public ColorValue commentBgStart;

        /**
         * 评论区域背景色渐变结束色
         */
        @SerializedName("commentBgEnd")
        public ColorValue commentBgEnd;

        /**
         * 评论昵称颜色
         */
        @SerializedName("nickName")
        public ColorValue nickName;

        /**
         * 我的评论昵称颜色
         */
        @SerializedName("nickNameByMe")
        public ColorValue nickNameByMe;

        /**
         * 评论内容颜色
         */
        @SerializedName("comment")
        public ColorValue comment;

        /**
         * 地域颜色
         */
        @SerializedName("location")
        public ColorValue location;

    }

    /**
     * Authenticated address entry. The two connection fields start at -1. The class has a
     * no-argument constructor, so Gson keeps that -1 when conn_trial_times or conn_timeout is
     * missing, and -1 therefore tells an unset value apart from a server-sent 0.
     */
    public static class AuthInfo2 {
        /**
         * 时间戳
         */
        @SerializedName("timestamp")
        public String timestamp;
        /**
         * 原始地址
         */
        @SerializedName("originUrl")
        public String originUrl;
        /**
         * 鉴权地址
         */
        @SerializedName("authUrl")
        public String authUrl;
        /**
         * 重试次数
         */
        @SerializedName("conn_trial_times")
        public int connTrialTimes = -1;
        /**
         * 连接超时
         */
        @SerializedName("conn_timeout")
        public int connTimeout = -1;
    }

    /**
     * Marked point on a camera's timeline: a thumbnail, a label and the time it refers to, all
     * mapped from the image, name and time keys.
     */
    public static class VideoPoint {
        /**
         * 视频点缩略图
         */
        @SerializedName("image")
        public Thumbnail image;

        /**
         * 时间点文案
         */
        @SerializedName("name")
        public String name;

        /**
         * 视频时间点
         */
        @SerializedName("time")
        public long time;
    }

    /**
     * 相机的拉流地址
     */
    public static class StreamInfo {
        /**
         * 流类型
         */
        @SerializedName("type")
        public int type;
        /**
         * 流码率
         */
        @SerializedName("bitRate")
        public String bitRate;
        /**
         * 流质量
         */
        @SerializedName("quality")
        public String quality;
        /**
         * 流格式
         */
        @SerializedName("format")
        public String format;
        /**
         * 是否默认
         */
        @SerializedName("def")
        public int def;
        /**
         * 多屏默认
         */
        @SerializedName("defCastScreen")
        public int defMultipleScreen;
        /**
         * 流地址
         */
        @SerializedName("pullAddress")
        public String pullAddress;
        /**
         * 回放地址
         */
        @SerializedName("replayUrl")
        public String replayUrl;
        /**
         * 收听地址
         */
        @SerializedName("listenUrl")
        public String listenUrl;
        /**
         * 是否有 drm 验证
         */
        @SerializedName("drm")
        public int drm;

        /**
         * 鉴权拉流地址
         */
        @SerializedName("authResultUrl")
        public List<AuthInfo2> authResultUrl;

        /**
         * 鉴权拉流地址过期时间
         */
        @SerializedName("authExpiredTimestamp")
        public long authExpiredTimestamp;

        /**
         * 鉴权拉流地址
         */
        @SerializedName("authPullAddress")
        public String authPullAddress;

        /**
         * 降级类型
         */
        @SerializedName("degrade_type")
        public int downGradeDefinitionType;

        /**
         * 降级提示-文本1
         */
        @SerializedName("degrade_p_t")
        public String downGradeTipsFront;

        /**
         * 降级提示-文本2
         */
        @SerializedName("degrade_h_t")
        public String downGradeTipsBack;

        /**
         * 降级卡顿次数
         */
        @SerializedName("play_block_count")
        public int downGradeLaggedCount;

        /**
         * 降级卡顿时长
         */
        @SerializedName("blocking_over_time")
        public int downGradeLaggedNorm;

        /**
         * 视频大小
         */
        @SerializedName("videoSize")
        public long videoSize;

        /**
         * 视频时长
         */
        @SerializedName("videoDuration")
        public long videoDuration;


        public String getBitRate() {
            return bitRate;
        }

        /**
         * Reads the field filled from the defCastScreen key. The Java name and the JSON key
         * differ, so JSON lookups must use defCastScreen.
         */
        public int getDefMultipleScreen() {
            return defMultipleScreen;
        }

        /**
         * The downgrade getters return fields filled from the degrade_type, degrade_p_t,
         * degrade_h_t, play_block_count and blocking_over_time keys. The Java names do not match
         * those keys, so server payloads and mocks must use the key names.
         */
        public int getDowngradeDefinitionType() {
            return downGradeDefinitionType;
        }

        public int getDowngradeLaggedCount() {
            return downGradeLaggedCount;
        }

        public int getDowngradeLaggedNorm() {
            return downGradeLaggedNorm;
        }

        public String getDowngradeTipsBack() {
            return downGradeTipsBack;
        }

        public String getDowngradeTipsFront() {
            return downGradeTipsFront;
        }

        public int getDrm() {
            return drm;
        }

        public String getFormat() {
            return format;
        }

        public String getPullAddress() {
            return pullAddress;
        }

        public String getQuality() {
            return quality;
        }

        public String getReplayUrl() {
            return replayUrl;
        }
        public int getType() {
            return type;
        }

        /**
         * Only exactly 1 counts as default. 0, -1 or any other value gives false, so setDef(2)
         * makes this return false.
         */
        public boolean isDefault() {
            return def == 1;
        }

        /**
         * Uses the same rule as isDefault: true only when drm is 1. setDrm(1) makes this true and
         * setDrm(2) does not, while getDrm still returns the raw 2.
         */
        public boolean isDrm() {
            return drm == 1;
        }

        public void setBitRate(String bitRate) {
            this.bitRate = bitRate;
        }

        public void setDrm(int drm) {
            this.drm = drm;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public void setDef(int def) {
            this.def = def;
        }

        public void setListenUrl(String listenUrl) {
            this.listenUrl = listenUrl;
        }

        public void setPullAddress(String pullAddress) {
            this.pullAddress = pullAddress;
        }

        public void setQuality(String quality) {
            this.quality = quality;
        }

        public void setReplayUrl(String replayUrl) {
            this.replayUrl = replayUrl;
        }

        public void setType(int type) {
            this.type = type;
        }
    }


    /**
     * Scrolling caption pushed to the room: an id, its text, the time its scrolling ends and an
     * action code. The room keeps it in a private field reached through getScrollingScene and
     * setScrollingScene.
     */
    public static class ScrollingScene {
        /**
         * 字幕 id
         */
        @SerializedName("id")
        public long id;

        @SerializedName("content")
        public String content;


        @SerializedName("scrolling_end_time")
        public long scrollingEndTime;

        /**
         * Action code kept as sent. This class gives no meaning to its values.
         */
        @SerializedName("action")
        public int action;

    }

    /**
     * 任务配置，JSON 字符反序列化对象
     */
    public static class TaskConfig {

        /**
         * 任务id
         */
        @SerializedName("task_id")
        public String taskId;

        /**
         * 任务类型
         */
        @SerializedName("task_action_type")
        public @LiveTaskType int taskActionType;

        /**
         * 任务完成跳链
         */
        @SerializedName("task_complete_jump_url")
        public String taskCompleteJumpUrl;

        /**
         * 任务未完成跳链
         */
        @SerializedName("task_incomplete_jump_url")
        public String taskIncompleteJumpUrl;

        /**
         * 是否自定义任务弹窗
         */
        @SerializedName("popup_window_custom_setting")
        public boolean popupWindowCustomSetting;

        /**
         * 任务未完成按钮文案
         */
        @SerializedName("incomplete_popup_button_content")
        public String incompletePopupButtonContent;

        /**
         * 任务完成按钮文案
         */
        @SerializedName("complete_popup_button_content")
        public String completePopupButtonContent;

        /**
         * 任务文案
         */
        @SerializedName("popup_window_description")
        public String popupWindowDescription;

        /**
         * 任务图标
         */
        @SerializedName("popup_window_icon")
        public ImageInfo3 popupWindowIcon;

        /**
         * 任务完成阈值
         */
        @SerializedName("task_action_threshold")
        public long taskActionThreshold;

        /**
         * 抽奖次数奖励
         */
        @SerializedName("bonus_draw_number")
        public long bonusDrawNumber;

        /**
         * Prints only taskId and taskActionType. Two configs that differ only in jump URLs, texts,
         * icon, threshold or bonus count therefore print the same.
         */
        @Override
        public String toString() {
            return "TaskConfig{" +
                    "taskId='" + taskId + '\'' +
                    ", taskActionType=" + taskActionType +
                    '}';
        }
    }

    /**
     * 是否启用广告
     */
    public boolean adEnabled;

    /**
     * 相机布局类型
     */
    @CameraLayoutType
    @SerializedName("camera_layout_type")
    public int cameraLayoutType = CameraLayoutType.NORMAL;

    /**
     * 直播相机机位列表
     */
    @SerializedName("liveCameraList")
    public List<LiveCamera> liveCameraList;

    /**
     * 直播间菜单列表
     */
    @SerializedName("liveMenuList")
    public List<MenuItem> liveMenuList;

    /**
     * 直播间id
     */
    @SerializedName("room_id")
    public String roomId;

    /**
     * 广告位配置
     */
    @SerializedName("live_ad_configs")
    private List<LiveAdConfig> liveAdConfigs;

    /**
     * 排序字段
     */
    public int sortOrder;

    /**
     * 分享信息
     */
    public ArticleShareInfo shareInfo;

    /**
     * Share card extension. This class only stores it through setShareConfig and returns it
     * through getShareConfig; no method here reads it.
     */
    public CardExtension shareConfig;

    /**
     * 分页标记
     */
    public int pageIndex;

    /**
     * 直播类型
     */
    public int liveType;

    /**
     * Update time, written and read only through the deprecated accessors here; it is 0 until set.
     */
    public long updateTime;

    /**
     * Summary page URL from the summary_url key, returned by getSummaryUrl and replaced by
     * setSummaryUrl.
     */
    @SerializedName("summary_url")
    public String summaryUrl;

    /**
     * 角标信息
     */
    @Nullable
    public OpMark opMark;

    public boolean subscribed;
    /**
     * Reminder times. getReminderTimes hands out this same list, so edits made through the
     * returned list change the room's state directly.
     */
    public ArrayList<Long> reminderTimes;

    /**
     * 是否支持收藏
     *
     * @param enabled true 支持收藏
     */
    @Override
    public void enableFav(boolean enabled) {
        // Stores true as 1 and false as 0, the encoding isFavEnable tests with favFlag == 1. So
        // enableFav(true) followed by isFavEnable() gives true, and a server favFlag of 1 reads
        // the same way.
        this.setFavFlag(enabled ? 1 : 0);
    }

    /**
     * 是否支持评论区
     *
     * @param enabled true 支持评论
     */
    @Override
    public void enableReadComment(boolean enabled) {
        // Stored as a plain boolean with no int encoding, and read back by isEnableReadComment.
        this.readCommentEnabled = enabled;
    }

    /**
     * 是否支持举报
     *
     * @param enabled true 支持举报
     */
    @Override
    public void enableReport(boolean enabled) {
        // Plain boolean as well, and read back by isEnableReport.
        this.reportEnabled = enabled;
    }

    /**
     * 是否支持分享
     *
     * @param enabled true 支持分享
     */
    @Override
    public void enableShare(boolean enabled) {
        // Same 1/0 encoding as enableFav, written into shareFlag and read back through
        // isShareEnable.
        this.setShareFlag(enabled ? 1 : 0);
    }

    /**
     * 是否支持评论
     *
     * @param enabled true 支持评论
     */
    @Override
    @Deprecated
    public void enableWriteComment(boolean enabled) {
        // Kept apart from readCommentEnabled, so a room can allow viewing comments while posting
        // stays off.
        this.writeCommentEnabled = enabled;
    }

    /**
     * 支持评论区
     */
    public boolean readCommentEnabled;
    /**
     * 支持评论
     */
    public boolean writeCommentEnabled;

    /**
     * Comment limit, written and read through the deprecated accessors; it is 0 when never set.
     */
    public int commentLimit;

    /**
     * 支持举报
     */
    public boolean reportEnabled;

    /**
     * Returns the list field itself, which is null when activityList was absent from the JSON or
     * was cleared by setActivityList(null).
     */
    @Nullable
    public List<Activity2> getActivityList() {
        return activityList;
    }

    @SerializedName("activityList")
    public List<Activity2> activityList;

    /**
     * Stores the given list as is, null included, so code reading getActivityList must still
     * handle null afterwards.
     */
    public void setActivityList(@Nullable List<Activity2> activityList) {
        this.activityList = activityList;
    }

    @Deprecated
    public int getSortOrder() {
        return sortOrder;
    }

    public String getAdsContent() {
        return adsContent;
    }

    @Override
    @Nullable
    public ArticleShareInfo getArticleShareInfo() {
        return this.shareInfo;
    }

    public String getSummaryUrl() {
        return summaryUrl;
    }

    @Nullable
    public Announce getAnnounce() {
        return announce;
    }

    /**
     * 获取 banner 列表
     */
    @Nullable
    public List<Banner> getBannerList() {
        return bannerList;
    }

    /**
     * 获取用户评论样式配置
     */
    public CommentStyle getCommentStyle() {
        return commentStyle;
    }

    @Deprecated
    public int getCommentLimit() {
        return commentLimit;
    }

    /**
     * 取直播页地址
     *
     * @return 直播页地址
     */
    @Deprecated
    public String getPageUrl() {
        return pageUrl;
    }

    /**
     * 取直播地址
     *
     * @return 直播地址
     */
    @Deprecated
    public String getLiveUrl() {
        return liveUrl;
    }

    /**
     * 获取广告配置
     */
    public List<LiveAdConfig> getLiveAdConfigs() {
        return liveAdConfigs;
    }

    /**
     * 获取相机机位列表
     */
    @Nullable
    public List<LiveCamera> getLiveCameraList() {
        return liveCameraList;
    }

    /**
     * 取直播间id
     *
     * @return 直播间id
     */
    public String getRoomId() {
        return roomId;
    }

    /**
     * 获取直播状态
     */
    public int getLiveStatus() {
        return liveStatus;
    }

    public List<MenuItem> getLiveMenuList() {
        return liveMenuList;
    }

    @Nullable
    @Override
    public String getItemId() {
        // The feed item id of a room is its room id. Anything keyed on getItemId therefore matches
        // on roomId, and the id is null whenever roomId is.
        return getRoomId();
    }

    /**
     * Returns the itemType field that setItemType fills; it is 0 until set.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * The share URL comes from shareInfo first, and a null shareInfo gives a null candidate.
     * Whenever StringUtils5.isBlank reports the candidate blank, the deprecated defaultShareUrl is
     * returned instead, so a share_url the check treats as blank yields defaultShareUrl. Any other
     * share_url is returned unchanged.
     */
    @Override
    public String getShareUrl() {
        String shareUrl = shareInfo == null ? null : shareInfo.share_url;
        if (StringUtils5.isBlank(shareUrl)) {
           shareUrl = getDefaultShareUrl();
        }

        return shareUrl;
    }

    @Nullable
    @Override
    public String getShareTitle() {
        // The title follows the same order as getShareUrl: shareInfo.title unless
        // StringUtils5.isBlank reports it blank, otherwise defaultShareTitle, which may itself be
        // null.
        String shareTitle = shareInfo == null ? null : shareInfo.title;

        return StringUtils5.isBlank(shareTitle) ? defaultShareTitle : shareTitle;
    }

    /**
     * Unlike the URL and the title, the description has no fallback, so a null shareInfo gives
     * null.
     */
    @Nullable
    @Override
    public String getShareDesc() {
        return shareInfo == null ? null : shareInfo.desc;
    }

    /**
     * The thumbnail has no fallback either. It is null when shareInfo is null; otherwise it is
     * whatever shareInfo.getImageUrl returns.
     */
    @Nullable
    @Override
    public String getShareThumbUrl() {
        return shareInfo == null ? null : shareInfo.getImageUrl();
    }

    /**
     * 取分享网页地址
     *
     * @return 网页地址
     */
    @Deprecated
    public String getDefaultShareUrl() {
        return defaultShareUrl;
    }

    /**
     * 是否可互动
     */
    public boolean isInteractive() {
        return interactive;
    }

    /**
     * 是否可见
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * 是否启用广告
     */
    public boolean isAdEnabled() {
        return adEnabled;
    }

    /**
     * 是否支持收藏
     */
    @Override
    public boolean isFavEnable() {
        // Goes through isFavFlag, so the server-set favFlag and enableFav share one field. A
        // favFlag of 2 reads as not enabled.
        return isFavFlag();
    }

    /**
     * 是否支持分享
     */
    @Override
    public boolean isShareEnable() {
        // Reads shareFlag through isShareFlag with the same exactly-1 rule, so values such as 2 or
        // -1 disable sharing.
        return isShareFlag();
    }

    /**
     * 支持评论区
     *
     * @return {@code true} 支持查看评论
     */
    @Override
    public boolean isEnableReadComment() {
        return readCommentEnabled;
    }

    /**
     * 是否支持举报
     */
    @Override
    public boolean isEnableReport() {
        return reportEnabled;
    }

    /**
     * 支持评论
     *
     * @return {@code true} 支持发表评论
     */
    @Override
    @Deprecated
    public boolean isEnableWriteComment() {
        return writeCommentEnabled;
    }

    /**
     * 是否有回放
     */
    @Deprecated
    public boolean isPlaybackFlag() {
        // This and the int-flag checks below use one rule: only the value 1 is true. A
        // playbackFlag of 0, 2 or -1 all give false.
        return playbackFlag == 1;
    }

    /**
     * 是否预约
     */
    @Deprecated
    public boolean isAppointFlag() {
        return appointFlag == 1;
    }

    /**
     * 是否可收藏
     */
    @Deprecated
    public boolean isFavFlag() {
        return favFlag == 1;
    }

    /**
     * 是否可分享
     */
    @Deprecated
    public boolean isShareFlag() {
        return shareFlag == 1;
    }

    /**
     * 直播是否存在
     */
    @Deprecated
    public boolean isLiveFlag() {
        // liveFlag is already a boolean, so it is returned directly with no comparison to 1.
        return liveFlag;
    }

    /**
     * 直播是否是录播
     */
    @Deprecated
    public boolean isRecordFlag() {
        return recordFlag == 1;
    }

    /**
     * 是否有重播视频信息
     */
    @Deprecated
    public boolean hasReplayInfo() {
        // True whenever replayInfo is non-null, whatever the layer holds.
        return replayInfo != null;
    }

    /**
     * 是否已订阅
     */
    public boolean isSubscribed() {
        return subscribed;
    }

    public ArrayList<Long> getReminderTimes() {
        return reminderTimes;
    }

    /**
     * 公告信息
     */
    public static class Announce {

        /**
         * 公告开关
         */
        @SerializedName("announceSwitch")
        public int announceSwitch;

        /**
         * 公告唯一标识
         */
        @SerializedName("announceId")
        public String announceId;

        /**
         * 公告内容
         */
        @SerializedName("announceContent")
        public String announceContent;

        /**
         * 公告标题
         */
        @SerializedName("announceTitle")
        public String announceTitle;
    }

    /**
     * 互动脚本
     */
    public static class NoticeScript {

        /**
         * 脚本开关
         */
        @SerializedName("noticeScriptSwitch")
        public int noticeScriptSwitch;

        /**
         * 脚本唯一标识
         */
        @SerializedName("noticeScriptId")
        public String noticeScriptId;

        /**
         * 脚本内容
         */
        @SerializedName("noticeScriptContent")
        public String noticeScriptContent;

        /**
         * 脚本标题
         */
        @SerializedName("noticeScriptTitle")
        public String noticeScriptTitle;
    }

    /**
     * 菜单状态
     */
    public static class MenuBadge {
        /**
         * 是否选中
         */
        public boolean checked;

        /**
         * 角标数
         */
        public int badgeCount;

        /**
         * Badge state built in code rather than parsed. MenuItem keeps it in a transient field.
         */
        public MenuBadge(boolean checked, int badgeCount) {
            this.checked = checked;
            this.badgeCount = badgeCount;
        }
    }

    /**
     * Menu entry of the live room. Its identity for equals and hashCode is menuType plus
     * menuNumber, so two entries with the same pair are equal even when name, content, background
     * or badge differ. List lookups such as contains or indexOf therefore match on that pair
     * alone.
     */
    public static class MenuItem {
        /**
         * 菜单类型
         */
        @SerializedName("menuType")
        public int menuType;

        /**
         * 编号
         */
        @SerializedName("menuNumber")
        public String menuNumber;

        /**
         * 选项名称
         */
        @SerializedName("menuName")
        public String menuName;

        /**
         * 内容
         */
        @SerializedName("menuContent")
        public String menuContent;

        /**
         * 背景图片
         */
        @SerializedName("backgroundImg")
        public Thumbnail backgroundImg;

        /**
         * 菜单状态
         */
        @Nullable
        public transient MenuBadge menuState;

        public String getMenuContent() {
            return menuContent;
        }

        public String getMenuName() {
            return menuName;
        }

        public int getMenuType() {
            return menuType;
        }

        /**
         * menuState is transient, and Gson skips transient fields by default, so it is null after
         * parsing until setMenuState fills it.
         */
        public @Nullable MenuBadge getMenuState() {
            return menuState;
        }

        public void setBackgroundImg(Thumbnail backgroundImg) {
            this.backgroundImg = backgroundImg;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }

            // instanceof also rejects null, and it accepts subclasses of MenuItem.
            if (!(obj instanceof MenuItem)) {
                return false;
            }

            MenuItem menu = (MenuItem) obj;

            // Compares the type by value and the number through StringUtils5.isEqual; no other
            // field takes part.
            return this.menuType == menu.menuType && StringUtils5.isEqual(this.menuNumber, menu.menuNumber);
        }

        public void setMenuContent(String menuContent) {
            this.menuContent = menuContent;
        }

        public void setMenuName(String menuName) {
            this.menuName = menuName;
        }

        public void setMenuNumber(String menuNumber) {
            this.menuNumber = menuNumber;
        }

        @Override
        public int hashCode() {
            // Hashes one string built from type and number, for example type 3 and number "A1"
            // give "3:A1". The same type and number therefore always give the same hash, and a
            // null number becomes the text "null" inside the string.
            return ObjectsCompat.hash(menuType + ":" + menuNumber);
        }

        public void setMenuType(int menuType) {
            this.menuType = menuType;
        }

        public void setMenuState(@Nullable MenuBadge menuState) {
            this.menuState = menuState;
        }
    }

    /**
     * 相机信息
     * 一个直播间可能有多个摄像头
     */
    public static class LiveCamera {
        /**
         * 机位号
         */
        @SerializedName("liveCameraNumber")
        public String liveCameraNumber;
        /**
         * 相机的名称
         */
        @SerializedName("cameraLocationName")
        public String cameraLocationName;
        /**
         * 相机的直播地址
         */
        @SerializedName("pullUrlList")
        public List<StreamInfo> pullUrlList;
        /**
         * 相机拉流广播地址
         */
        @SerializedName("broadcastAddress")
        public String broadcastAddress;
        /**
         * 相机信号是否中断
         */
        @SerializedName("isInterupt")
        public int isInterrupt;
        /**
         * 回放 ums id
         */
        @SerializedName("replayUmsId")
        public String replayUmsId;

        /**
         * 相机截断状态
         */
        @SerializedName("isCut")
        public int isCut;

        /**
         * 审核状态
         */
        @SerializedName("reviewIs")
        public int reviewIs;

        /**
         * 是否禁播
         */
        @SerializedName("forbidden")
        public int forbidden;

        /**
         * 延时时间
         */
        @SerializedName("delayedSecond")
        public double delayedSecond;

        /**
         * 封面图
         */
        @SerializedName("coverImage")
        public String coverImage;

        /**
         * 是否允许电视音频
         */
        @SerializedName("isAllowTvAudio")
        public int isAllowTvAudio;

        /**
         * 电视音频图片配置
         */
        @SerializedName("tvAudioImg")
        public Thumbnail tvAudioImg;

        /**
         * 电视音频地址
         */
        @SerializedName("tvAudioUrl")
        public String tvAudioUrl;

        /**
         * 电视音频鉴权地址
         */
        @SerializedName("authTvAudioUrl")
        public AuthInfo2 authTvAudioUrl;

        /**
         * vr 机位标记
         */
        @SerializedName("vr_mark")
        public OpMark vrMark;

        /**
         * app标识
         */
        @SerializedName("app_key")
        public String appKey;

        /**
         * 视频点数据
         */
        @SerializedName("videoPointList")
        public List<VideoPoint> videoPointList;

        /**
         * 音频流类型
         */
        @SerializedName("audioStreamType")
        public int audioStreamType;

        /**
         * 高码率 id
         */
        @SerializedName("high_bitrate_id")
        public String highBitrateId;

        /**
         * 推流类型
         */
        @SerializedName("stream_type")
        public int streamType;

        public void setReviewIs(int reviewIs) {
            this.reviewIs = reviewIs;
        }

        public void setTvAudioImg(Thumbnail tvAudioImg) {
            this.tvAudioImg = tvAudioImg;
        }

        public void setTvAudioUrl(String tvAudioUrl) {
            this.tvAudioUrl = tvAudioUrl;
        }

        public String getAppKey() {
            return appKey;
        }

        public AuthInfo2 getAuthTvAudioUrl() {
            return authTvAudioUrl;
        }

        public String getCameraLocationName() {
            return cameraLocationName;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public String getHighBitrateId() {
            return highBitrateId;
        }


        public int getIsAllowTvAudio() {
            return isAllowTvAudio;
        }

        /**
         * The is-prefixed int fields keep their raw values in these getters: getIsCut returns 2 as
         * 2, while isCutEnabled reduces the same field to a check for 1.
         */
        public int getIsCut() {
            return isCut;
        }

        public int getIsInterrupt() {
            return isInterrupt;
        }

        public String getLiveCameraNumber() {
            return liveCameraNumber;
        }

        public List<StreamInfo> getPullUrlList() {
            return pullUrlList;
        }

        public String getReplayUmsId() {
            return replayUmsId;
        }

        public int getReviewIs() {
            return reviewIs;
        }

        public Thumbnail getTvAudioImg() {
            return tvAudioImg;
        }

        public String getTvAudioUrl() {
            return tvAudioUrl;
        }

        /**
         * True only when isCut is exactly 1.
         */
        public boolean isCutEnabled() {
            return isCut == 1;
        }

        /**
         * Reads isInterrupt, which Gson fills from the key spelled isInterupt; only the value 1
         * counts as interrupted.
         */
        public boolean isInterruptEnabled() {
            return isInterrupt == 1;
        }

        public void setBroadcastAddress(String broadcastAddress) {
            this.broadcastAddress = broadcastAddress;
        }

        public void setCameraLocationName(String cameraLocationName) {
            this.cameraLocationName = cameraLocationName;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

        /**
         * Takes an int and widens it into the double field. Values set here are whole numbers, so
         * 3 becomes 3.0, while parsing can store fractions such as 1.5.
         */
        public void setDelayedSecond(int delayedSecond) {
            this.delayedSecond = delayedSecond;
        }

        public void setForbidden(int forbidden) {
            this.forbidden = forbidden;
        }

        public void setIsAllowTvAudio(int isAllowTvAudio) {
            this.isAllowTvAudio = isAllowTvAudio;
        }

        public void setIsCut(int isCut) {
            this.isCut = isCut;
        }

        public void setIsInterrupt(int isInterrupt) {
            this.isInterrupt = isInterrupt;
        }

        public void setLiveCameraNumber(String liveCameraNumber) {
            this.liveCameraNumber = liveCameraNumber;
        }

        public void setPullUrlList(List<StreamInfo> pullUrlList) {
            this.pullUrlList = pullUrlList;
        }
    }

    /**
     * 电视指南
     */
    public static class TvGuide {

        /**
         * 数据ID
         */
        @SerializedName("id")
        public long id;

        /**
         * 指南日期
         */
        @SerializedName("guide_date")
        public long guideDate;

        /**
         * 指南日期字符串
         */
        @SerializedName("guide_date_str")
        public String guideDateStr;

        /**
         * 节目列表
         */
        @SerializedName("play_bills")
        public List<TvProgram> tvPrograms;
    }

    /**
     * 电视节目
     */
    public static class TvProgram {

        /**
         * id
         */
        @SerializedName("id")
        public long id;

        /**
         * 节目名称
         */
        @SerializedName("title")
        public String title;

        /**
         * 节目副标题
         */
        @SerializedName("sub_title")
        public String subTitle;

        /**
         * 播放时间
         */
        @SerializedName("play_time")
        public long playTime;

        /**
         * 结束播放时间
         */
        @SerializedName("end_time")
        public long endTime;

        /**
         * 状态
         */
        @SerializedName("status")
        public int status;

        /**
         * 是否已预约
         */
        @SerializedName("is_appointed")
        public boolean isAppointed;

        /**
         * 是否允许预约
         */
        @SerializedName("allow_appoint")
        public boolean allowAppoint;

        /**
         * Includes every field of the program, so two programs print the same only when all their
         * values match.
         */
        @NonNull
        @Override
        public String toString() {
            return "TvProgram{" +
                    "id=" + id +
                    ", playTime=" + playTime +
                    ", endTime=" + endTime +
                    ", title='" + title + '\'' +
                    ", subTitle='" + subTitle + '\'' +
                    ", status=" + status +
                    ", isAppointed=" + isAppointed +
                    ", allowAppoint=" + allowAppoint +
                    '}';
        }
    }

    /**
     * 直播间配置
     */
    @SerializedName("options")
    public LiveOptions liveOptions;

    /**
     * 电视图标
     */
    @SerializedName("tv_icon")
    public String tvIcon;

    /**
     * 电视指南
     */
    @SerializedName("tv_guides")
    public List<TvGuide> tvGuides;

    /**
     * 字幕配置
     */
    @SerializedName("scrolling_scene")
    private ScrollingScene scrollingScene;

    /**
     * Pop-up command from popup_window. The field is private, so it is reached through
     * getPopupWindow and setPopupWindow.
     */
    @SerializedName("popup_window")
    private PopupWindow2 popupWindow;

    /**
     * 直播间配置对象
     */
    public static class LiveOptions {
        /**
         * 是否允许预约电视节目
         */
        @SerializedName("allow_appoint_tv_guide")
        public boolean allowAppointTvGuide;
    }

    /**
     * Pop-up instruction: action says whether to show or withdraw it, and screen_type says whether
     * it is full screen.
     */
    public static class PopupWindow2 {
        /**
         * 弹层 id
         */
        @SerializedName("id")
        public long id;
        /**
         * 弹窗类型
         */
        @SerializedName("window_type")
        public int windowType;
        /**
         * 动作：1 弹出，0 撤回
         */
        @SerializedName("action")
        public int action;
        /**
         * 弹窗地址
         */
        @SerializedName("window_url")
        public String windowUrl;
        /**
         * 弹层配置
         */
        @SerializedName("poplayer_config")
        public String popLayerConfig;
        /**
         * 屏幕类型，1 为全屏
         */
        @SerializedName("screen_type")
        public int screenType;

        /**
         * 配置 JSON
         */
        @SerializedName("config_json")
        public String configJson;

        /**
         * 跳转地址
         */
        @SerializedName("jump_url")
        public String jumpUrl;

        /**
         * Only screenType 1 is full screen; 0 or any other value is not.
         */
        public boolean isFullScreenType() {
            return screenType == 1;
        }

        @Override
        public String toString() {
            String actionsStr;
            // Turns the action code into a label. 1 gives the show text, 0 gives the withdraw
            // text, and any other code prints as its number, so action 7 gives "action=7".
            if (this.action == 1) {
                actionsStr = "弹出";
            } else {
                if (this.action == 0) {
                    actionsStr = "撤回";
                } else {
                    actionsStr = String.valueOf(this.action);
                }
            }

            return "PopupWindow{" +
                    "id=" + id +
                    ", action=" + actionsStr +
                    '}';
        }
    }

    /**
     * One stop interval of the stream, from stop_duration_list, given as a start time and an end
     * time.
     */
    public static class StopDuration2 {

        /**
         * 开始时间
         */
        @SerializedName("start_time")
        public long startTime;

        /**
         * 结束时间
         */
        @SerializedName("end_time")
        public long endTime;
    }

    /**
     * List of stop intervals; it is null when stop_duration_list is absent.
     */
    @SerializedName("stop_duration_list")
    public List<StopDuration2> stopDurationList;

    public static class LiveAdConfig {
        /**
         * 广告位唯一id
         */
        @SerializedName("ad_id")
        public String adId;

        /**
         * 是否启用
         */
        @SerializedName("enable")
        public int enable;

        /**
         * menu 类型
         */
        @SerializedName("menu_type")
        public int menuType;

        /**
         * 广告配置类型
         */
        @SerializedName("ad_config_type")
        public int adConfigType;

        /**
         * 是否已曝光
         */
        @Expose
        public boolean exposed;
    }

    /**
     * 相机布局类型
     */
    public @interface CameraLayoutType {
        /**
         * 多布局
         */
        int MULTIPLE_LAYOUT = 1;

        /**
         * 所有相机放在一个布局中
         */
        int NORMAL = 0;
    }

    /**
     * 轮播图实体
     */
    public static class Banner {
        /**
         * 轮播图ID
         */
        @SerializedName("bannerId")
        public String bannerId;

        @SerializedName("needJump")
        public boolean needJump;

        @SerializedName("bannerUrl")
        public String bannerUrl;

        /**
         * 是否可点
         */
        public boolean clickable;

        /**
         * 轮播图配置
         */
        @SerializedName("bannerImages")
        public List<ImageInfo3> bannerImages;

        /**
         * 附加参数
         */
        @Expose
        public Map<String, String> extras;
    }

    /**
     * 回放地址
     */
    @SerializedName("replay_url")
    public String replayUrl;

    /**
     * 互动直播类型
     */
    public int itemType;

    /**
     * Preview video from preview_video. The field is private and replaced through setPreviewVideo.
     */
    public UmsArticleInfo getPreviewVideo() {
        return previewVideo;
    }

    @Deprecated
    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    @Nullable
    public ScrollingScene getScrollingScene() {
        return scrollingScene;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    @Deprecated
    public void setReplayInfo(DefaultVideoLayer replayInfo) {
        this.replayInfo = replayInfo;
    }

    public long getStartTime() {
        return startTime;
    }

    @Deprecated
    public int getLiveType() {
        return liveType;
    }

    /**
     * 重播视频信息
     */
    @Deprecated
    public DefaultVideoLayer getReplayInfo() {
        return replayInfo;
    }

    public void setLiveCameraList(List<LiveCamera> liveCameraList) {
        this.liveCameraList = liveCameraList;
    }

    @Deprecated
    public void setAppointFlag(int appointFlag) {
        this.appointFlag = appointFlag;
    }

    @Deprecated
    public void setFavFlag(int favFlag) {
        this.favFlag = favFlag;
    }

    @Deprecated
    public void setShareFlag(int shareFlag) {
        this.shareFlag = shareFlag;
    }

    @Deprecated
    public void setRecordFlag(int recordFlag) {
        this.recordFlag = recordFlag;
    }

    public void setAnnounce(Announce announce) {
        this.announce = announce;
    }

    /**
     * Replaces the object that getShareUrl, getShareTitle, getShareDesc, getShareThumbUrl and
     * setPosterShareEnabled all go through. Passing null leaves only the default URL and title for
     * sharing.
     */
    public void setShareInfo(ArticleShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public void setBannerList(@Nullable List<Banner> bannerList) {
        this.bannerList = bannerList;
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    /**
     * 设置评论样式
     *
     * @param commentStyle 评论样式
     */
    public void setCommentStyle(CommentStyle commentStyle) {
        this.commentStyle = commentStyle;
    }

    @Deprecated
    public void setCommentLimit(int commentLimit) {
        this.commentLimit = commentLimit;
    }

    @Deprecated
    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public void setReminderTimes(ArrayList<Long> reminderTimes) {
        this.reminderTimes = reminderTimes;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setAdEnabled(boolean adEnabled) {
        this.adEnabled = adEnabled;
    }

    /**
     * Writes straight into the current ArticleShareInfo, so shareInfo must be set beforehand by
     * parsing or setShareInfo. With shareInfo null, the flag is stored nowhere and
     * AssertUtil.failWith is called with a message instead.
     */
    public void setPosterShareEnabled(boolean allowPosterShare) {
        if (shareInfo != null) {
            shareInfo.allowPosterShare = allowPosterShare;
        } else {
            AssertUtil.failWith("分享信息为空，但却更新了分享海报开关");
        }
    }

    public void setShareConfig(CardExtension shareConfig) {
        this.shareConfig = shareConfig;
    }

    /**
     * The op mark label methods read and write the same opMark field, so setOpMarkLabel replaces
     * any earlier value, including one set by parsing.
     */
    @Override
    public void setOpMarkLabel(@Nullable OpMark opMark) {
        this.opMark = opMark;
    }

    @Override
    @Nullable
    public OpMark getOpMarkLabel() {
        return opMark;
    }

    public void setLiveAdConfigs(List<LiveAdConfig> liveAdConfigs) {
        this.liveAdConfigs = liveAdConfigs;
    }

    public void setLiveMenuList(List<MenuItem> liveMenuList) {
        this.liveMenuList = liveMenuList;
    }

    public CardExtension getShareConfig() {
        return shareConfig;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    /**
     * Sets the fallback that getShareUrl returns when shareInfo has no usable URL.
     */
    @Deprecated
    public void setDefaultShareUrl(String defaultShareUrl) {
        this.defaultShareUrl = defaultShareUrl;
    }

    @Deprecated
    public String getDefaultShareTitle() {
        return defaultShareTitle;
    }

    /**
     * Sets the fallback that getShareTitle returns when shareInfo has no usable title.
     */
    @Deprecated
    public void setDefaultShareTitle(String defaultShareTitle) {
        this.defaultShareTitle = defaultShareTitle;
    }

    @Deprecated
    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setNoticeScript(NoticeScript noticeScript) {
        this.noticeScript = noticeScript;
    }

    @Deprecated
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Deprecated
    public int getPageIndex() {
        return pageIndex;
    }

    @Nullable
    public NoticeScript getNoticeScript() {
        return noticeScript;
    }

    @Deprecated
    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Deprecated
    public long getUpdateTime() {
        return updateTime;
    }

    @Deprecated
    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setPopupWindow(@Nullable PopupWindow2 popupWindow) {
        this.popupWindow = popupWindow;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public PopupWindow2 getPopupWindow() {
        return popupWindow;
    }

    public void setSummaryUrl(String summaryUrl) {
        this.summaryUrl = summaryUrl;
    }

    public void setAdsContent(String adsContent) {
        this.adsContent = adsContent;
    }

    public void setPreviewVideo(UmsArticleInfo previewVideo) {
        this.previewVideo = previewVideo;
    }

    public void setScrollingScene(
            @NonNull ScrollingScene scrollingScene) {
        this.scrollingScene = scrollingScene;
    }

    @Deprecated
    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    @Deprecated
    public void setPlaybackFlag(int playbackFlag) {
        this.playbackFlag = playbackFlag;
    }

    @Deprecated
    public void setLiveFlag(boolean liveFlag) {
        this.liveFlag = liveFlag;
    }

    /**
     * Sets the value that getItemType reports to feed code.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}

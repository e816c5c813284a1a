/*
 * Static helpers that turn feed article data into display decisions and view bindings. Predicates
 * read item types, card options, labels and channel flags, and read services looked up through
 * ServiceManager or ExtensionLoader, to decide live, VR, mute, floating-room and channel-guide
 * cases. Binding helpers write visibility, text and drawables onto passed-in views. Title building
 * runs buildMarkAndLabelText first to lay out the operation mark and the label within a width
 * budget, then buildTitleWithMarks appends the title after them. The class keeps no mutable state;
 * the one static field is computed once when the class loads.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.util.Pair;

import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItemType;
import com.calteno.open.feeds.model.api.bean.dataitem.CardOptions;
import com.calteno.open.feeds.model.api.bean.dataitem.OpMark;
import com.calteno.open.feeds.model.api.bean.dataitem.Thumbnail;
import com.calteno.open.framework.ui.designtoken.DesignTokenLabelView;
import com.calteno.open.framework.ui.widget.markview.OpMarkView;
import com.calteno.open.framework.ui.widget.textview.TextView;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.feeds.IFeedsLiveService;
import com.calteno.open.service.module.services.floating.ILiveFloatingService;
import com.calteno.open.service.module.services.video.ICardMuteRecordService;
import com.calteno.open.video.bean.VideoSource;

import java.util.List;

/**
 * 卡片相关辅助工具。
 * <p>
 * 此类有非常多数据内容获取相关逻辑，请优先从此类获取，不要自行实现。
 */
public class FeedCardUtils {

    /**
     * 封面比例
     */
    public static final float inverseCoverAspectRatio =
            1.0f / ResHelper.getAspectRatio(R.string.feed_cover_news_aspect_ratio, 3 / 2f);

    // 视频比例
    public static boolean isSameRatio(float width, float height, float ratio) {
        // Compares height over width, not width over height, within 0.01; for a 1920 wide by 1080
        // high video, 1080/1920 = 0.5625, so it matches a ratio of 0.5625.
        return MathUtils.nearlyEquals(height / width, ratio, 0.01f);
    }

    /**
     * 两个频道类型是否一致。
     */
    public static boolean isSameChannelType(@Nullable ChannelType type1, @Nullable ChannelType type2) {
        // Either argument null gives false, even when both are null.
        return type1 != null && type2 != null && type1.type == type2.type;
    }

    /**
     * 是否是直播浮窗卡片。
     */
    public static boolean isLiveRoomFloating(@Nullable FeedItemWrapper itemData) {
        // All conditions must hold for true: the item is a FeedItem, its type passes
        // SpecialCodeChecker, its live room has a non-empty roomId, and the floating service
        // exists and reports that id.
        if (itemData instanceof FeedItem && SpecialCodeChecker.isTargetCode(itemData.getItemType())) {
            FeedItem item = (FeedItem) itemData;
            String roomIdInCard = null;
            if (item.getData().liveRoom != null) {
                roomIdInCard = item.getData().liveRoom.roomId;
            }
            ILiveFloatingService floatingService = ServiceManager.instance.getService(ILiveFloatingService.class);
            if (floatingService != null && StringUtils.isNotEmpty(roomIdInCard)) {
                return floatingService.isFloatingRoomId(roomIdInCard);
            }
        }
        return false;
    }

    /**
     * 是否允许展示卡片。
     */
    public static boolean isCardAllowed(@Nullable ArticleItem item) {
        // A null option list, or one with no blocking entry, lets the card show.
        if (item == null) {
            return false;
        }
        List<CardOptions> options = item.cardOptions;
        if (options != null) {
            for (CardOptions op : options) {
                // One option whose type is "20" and value is "0" is enough to hide the card,
                // whatever the other options hold.
                if ("20".equals(op.type) && "0".equals(op.value)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Only items that LiveRoomOverlayData treats as live can be enabled; then any option with type
     * "1" and value "1" gives true.
     */
    public static boolean isOptionEnabled(@Nullable ArticleItem item) {
        if (item != null && LiveRoomOverlayData.isLiveItem(item)) {
            List<CardOptions> options = item.cardOptions;
            if (options != null) {
                for (CardOptions op : options) {
                    if ("1".equals(op.type) && "1".equals(op.value)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Without a mute record service the card counts as muted, so playback defaults to silent.
     */
    public static boolean isCardMuted(int subIndex, int playWay) {
        ICardMuteRecordService muteRecordService = ServiceManager.instance.getService(ICardMuteRecordService.class);
        if (muteRecordService != null) {
            return muteRecordService.isMuted(subIndex, playWay);
        }
        return true;
    }

    /**
     * 是否为直播卡片类型。
     */
    public static boolean isLiveItemType(@NonNull ArticleItem item) {
        // Checks item_type against four fixed codes only; live rooms or videos on the item are not
        // looked at here.
        return item.item_type == 30
                || item.item_type == 113
                || item.item_type == 200
                || item.item_type == 202;
    }

    /**
     * 判断是否为 VR 视频。
     */
    public static boolean isVrVideo(@NonNull ArticleItem item) {
        // The content type picks the VR source: the first video's flag when a video exists,
        // otherwise the live room's time-shift capability; any other type gives false.
        int contentType = getCardContentType(item);
        if (contentType == 0) {
            return !CollectionUtils.isCollectionEmpty(item.videos) && item.videos.get(0) != null
                    && item.videos.get(0).is_vr;
        } else if (contentType == 1) {
            return isVrLiveSource(item);
        } else {
            return false;
        }
    }

    /**
     * 绑定图片数量。
     *
     * @return true 表示有数据显示，false 表示没有数据（隐藏）。
     */
    public static boolean bindImageCountFromCard(@NonNull DesignTokenLabelView label, @NonNull FeedItem item) {
        if (item != null) {
            // Delegates to bindImageCount, which also sets the label's visibility.
            return bindImageCount(label, item.getData());
        }
        return false;
    }

    /**
     * 绑定图片数量。
     *
     * @return true 表示有数据显示，false 表示没有数据（隐藏）。
     */
    public static boolean bindImageCount(@NonNull DesignTokenLabelView label,
                                         @NonNull ArticleItem item) {
        // A null count text means no images, so the label is removed from layout with GONE rather
        // than left empty.
        CharSequence countStr = getImageCountText(item);
        if (countStr != null) {
            label.setVisibility(View.VISIBLE);
            label.setText(countStr);
            return true;
        } else {
            label.setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * 绑定播放按钮。
     */
    public static void bindPlayIconText(@NonNull TextView textView, @Nullable String text) {
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
            // setCompoundDrawables uses the drawable's own bounds, so setBounds must come first or
            // the icon draws with no size.
            Drawable drawable = ResHelper.getDrawable(R.drawable.icon_c_play);
            DrawableCompat.setTint(drawable, ResHelper.getColor(R.color.common_level4_color));
            int iconSize = ResHelper.getDimenAsInt(R.dimen.video_text_card_play_icon_size);
            drawable.setBounds(0, 0, iconSize, iconSize);
            textView.setCompoundDrawables(drawable, null, null, null);
            textView.setCompoundDrawablePadding(ResHelper.getDimenAsInt(R.dimen.video_text_card_play_icon_pading));
        }
    }

    /**
     * 更新卡片静音状态。
     */
    public static void updateCardVoiceType(int subIndex, int playWay) {
        ICardMuteRecordService muteRecordService = ServiceManager.instance.getService(ICardMuteRecordService.class);
        if (muteRecordService != null) {
            // Nothing is recorded when the service is absent, so isCardMuted will still report
            // muted.
            muteRecordService.updateVoiceType(subIndex, playWay);
        }
    }

    // Op Mark

    /**
     * 绑定运营角标。
     */
    public static void bindOpMark(@NonNull OpMarkView markView, @Nullable OpMark opMark) {
        if (opMark != null) {
            // Colors come from the mark's resolved getters and bind() applies the whole chain;
            // this method sets no visibility itself on this path.
            markView.setMarkType(opMark.getType())
                    .setContent(opMark.getContent())
                    .setContentColor(opMark.getResolvedColor())
                    .setIconUrl(opMark.getIconUrl())
                    .setIconColor(opMark.getResolvedIconColor())
                    .setBgColor(opMark.getResolvedBackgroundColor())
                    .bind();
        } else {
            markView.setVisibility(View.GONE);
        }
    }

    /**
     * 卡片标题。
     * <p>
     * 会加上标签。
     */
    @NonNull
    public static SpannableStringBuilder buildCardTitle(@Nullable android.widget.TextView textView,
                                                        @NonNull FeedItem item) {
        return buildCardTitleFromItem(textView, item.getData());
    }

    /**
     * 卡片标题。
     * <p>
     * 会加上标签。
     */
    @NonNull
    public static SpannableStringBuilder buildCardTitleFromItem(@Nullable android.widget.TextView textView,
                                                                @NonNull ArticleItem item) {
        // With showBizType false, the operation mark width stays 0, so no width branch runs and no
        // line break is ever added despite addNewLine being true.
        return buildTitleWithMarks(textView, item,
                false, true, true,
                Integer.MAX_VALUE);
    }

    /**
     * 卡片标题。
     * <p>
     * showBizType、showSpecLablel 对应的标记会在前置添加，但并不保证必然能添加/展示。
     */
    @NonNull
    public static SpannableStringBuilder buildTitleWithMarks(@Nullable android.widget.TextView textView,
                                                             @NonNull ArticleItem item,
                                                             boolean showBizType,
                                                             boolean showSpecLablel,
                                                             boolean addNewLine, int maxWidth) {
        // Marks are built first so that the title always follows them in the same builder.
        SpannableStringBuilder sb =
                buildMarkAndLabelText(textView, item, showBizType, showSpecLablel,
                        addNewLine, maxWidth);
        // 标记与标题之间插入不可见的连接符
        if (sb.length() > 0) {
            // The joiner goes in only when marks exist, so a bare title starts directly with its
            // text.
            sb.append("\u2060");
        }
        sb.append(item.getTitle());
        return sb;
    }

    @NonNull
    public static SpannableStringBuilder buildTitleWithMarksFromCard(@Nullable android.widget.TextView textView,
                                                                     @NonNull FeedItem item,
                                                                     boolean showSpecLablel) {
        // Like buildCardTitle but the caller chooses whether the label is shown; the operation
        // mark is always left out and the width is unbounded.
        return buildTitleWithMarks(textView, item.getData(), false, showSpecLablel,
                true, Integer.MAX_VALUE);
    }

    @NonNull
    public static SpannableStringBuilder buildTitleWithMaxWidth(@Nullable android.widget.TextView textView,
                                                                @NonNull ArticleItem item,
                                                                int maxWidth) {
        // The only preset here that shows both the operation mark and the label, so only this path
        // can shrink marks or add a line break.
        return buildTitleWithMarks(textView, item,
                true, true, true, maxWidth);
    }

    @NonNull
    public static SpannableStringBuilder buildMarkAndLabelText(@Nullable android.widget.TextView textView,
                                                               @NonNull ArticleItem item,
                                                               boolean showBizType,
                                                               boolean specLabel,
                                                               boolean addNewLine,
                                                               int maxWidth) {
        // Each mark is built once at full maxWidth, and the reported widths decide whether either
        // must be rebuilt narrower.
        SpannableStringBuilder sb = new SpannableStringBuilder();

        boolean hasNewLine = false;
        SpannableStringBuilder bizTypeStr = null;
        int bizTypeWidth = 0;
        if (showBizType) {
            Pair<SpannableStringBuilder, Integer> result =
                    MarkSpanUtils.createMarkLabel(textView, item.op_mark_v2, maxWidth);
            bizTypeStr = result.first;
            bizTypeWidth = result.second;
        }
        SpannableStringBuilder labelStr = null;
        int labelWidth = 0;
        if (specLabel) {
            Pair<SpannableStringBuilder, Integer> result =
                    MarkSpanUtils.createMarkLabel(textView, item.label, maxWidth);
            labelStr = result.first;
            labelWidth = result.second;
        }

        // Example: maxWidth 200, operation mark 120, label 100, and a minimum label width of 40.
        // The sum 220 exceeds 200, and the label is over 40, so the label is rebuilt at max(200 -
        // 120, 40) = 80. The mark limit is 200 - 40 = 160, and 120 fits, so the mark is kept.
        if (bizTypeWidth > 0 && labelWidth > 0
                && (bizTypeWidth + labelWidth) > maxWidth) {
            // The mark height serves as the label's minimum width, so the label keeps at least
            // that much room.
            int minLabelWidth = MarkSpanUtils.getMarkHeight(item.label);
            // A label already at or under its minimum keeps its size and the operation mark is
            // rebuilt into what is left; with a label of 30 and maxWidth 200, that is 170.
            if (labelWidth <= minLabelWidth) {
                bizTypeStr = MarkSpanUtils
                        .createMarkLabel(textView, item.op_mark_v2, (maxWidth - labelWidth))
                        .first;
            } else {
                labelWidth = Math.max(maxWidth - bizTypeWidth, minLabelWidth);
                labelStr = MarkSpanUtils.createMarkLabel(textView, item.label, labelWidth)
                        .first;
                int bizTypeMaxWidth = maxWidth - minLabelWidth;
                if (bizTypeWidth > bizTypeMaxWidth) {
                    bizTypeStr = MarkSpanUtils.createMarkLabel(textView, item.op_mark_v2, bizTypeMaxWidth)
                            .first;
                }
            }
            // Marks that had to be squeezed always end the mark line, so the title starts on a new
            // line when addNewLine allows it.
            hasNewLine = true;
        } else if (bizTypeWidth > 0 && labelWidth > 0) {
            // When both marks fit, a leftover of 0 to 20 is too little for title text; for
            // example, 200 - 120 - 70 = 10 forces a line break.
            int recommendWidth = maxWidth - bizTypeWidth - labelWidth;
            if (MathUtils.isInRange(recommendWidth, 0, 20)) {
                hasNewLine = true;
            }
        }

        // createMarkLabel may yield null text, so each part is appended only when present.
        if (bizTypeStr != null) {
            sb.append(bizTypeStr);
        }
        if (labelStr != null) {
            sb.append(labelStr);
        }

        if (hasNewLine && addNewLine) {
            sb.append("\n");
        }
        return sb;
    }

    /**
     * 格式化图片计数文案。
     */
    @SuppressLint("DefaultLocale")
    @Nullable
    public static CharSequence formatImageCount(int count) {
        // Zero or negative counts give null, which callers treat as hiding the label; 5 gives "5
        // 图".
        if (count > 0) {
            return String.format("%d 图", count);
        } else {
            return null;
        }
    }

    /**
     * 获取图片计数文案。
     */
    @Nullable
    public static CharSequence getImageCountText(@NonNull ArticleItem item) {
        // Null or empty image lists give null; otherwise the count is the list size, including any
        // null entries.
        if (item != null && !CollectionUtils.isCollectionEmpty(item.images)) {
            return formatImageCount(item.images.size());
        } else {
            return null;
        }
    }

    // 宽高比大于 0.75 时为屏幕宽度的一半，否则为屏幕宽度
    public static int getCardWidth() {
        int screenWidth = DisplayUtils.getResourcesWidth();
        int screenHeight = DisplayUtils.getResourcesHeight();
        // Example: 1080 by 2400 gives 0.45, so the full 1080 is used; 2000 by 1200 gives about
        // 1.67, so 1000 is used.
        return (float) screenWidth / screenHeight > 0.75f ? screenWidth / 2 : screenWidth;
    }

    /**
     * 标签类型是否为 2。
     */
    public static boolean hasSpecialLabel(@NonNull FeedItem item) {
        // True only for a non-null label whose type is 2.
        OpMark label = item.getData().label;
        return label != null && label.getType() == 2;
    }

    /**
     * 标题占位。
     */
    public static android.widget.TextView createTitlePlaceholder(@NonNull android.widget.TextView template) {
        // The placeholder copies the template's line and text metrics so that it takes up the same
        // height as a full title.
        android.widget.TextView titlePlaceholder = new android.widget.TextView(template.getContext());
        titlePlaceholder.setContentDescription("TitlePlaceholder");
        titlePlaceholder.setMaxLines(template.getMaxLines());
        titlePlaceholder.setEllipsize(template.getEllipsize());
        // The size is passed in pixels because getTextSize returns pixels; the default unit would
        // scale it a second time.
        titlePlaceholder.setTextSize(TypedValue.COMPLEX_UNIT_PX, template.getTextSize());
        titlePlaceholder.setTypeface(template.getTypeface());
        titlePlaceholder.setLineSpacing(template.getLineSpacingExtra(), template.getLineSpacingMultiplier());

        // 每行一段占位文本，行数与模板最大行数一致
        StringBuilder placeholderText = new StringBuilder("占位");
        int maxLines = template.getMaxLines();
        // maxLines 3 gives three lines of placeholder text; maxLines of 1 or less leaves a single
        // line.
        for (int i = 1; i < maxLines; i++) {
            placeholderText.append("\n").append("占位");
        }
        titlePlaceholder.setText(placeholderText);
        // INVISIBLE keeps the view's space in layout while drawing nothing, which GONE would not
        // do.
        titlePlaceholder.setVisibility(View.INVISIBLE);

        return titlePlaceholder;
    }

    /**
     * 获取卡片内容类型（优先 video）。
     */
    public static int getCardContentType(@NonNull ArticleItem item) {
        // Video takes priority: 1 is returned only when there is no usable first video and a live
        // room exists; all other cases, including neither, give 0.
        boolean isTwo1 = CollectionUtils.isCollectionEmpty(item.videos) || item.videos.get(0) == null;
        boolean isNoLive = item.liveRoom == null;
        if (isTwo1 && !isNoLive) {
            return 1;
        } else {
            return 0;
        }
    }

    @Nullable
    public static String getLiveStartTimeText(@Nullable ArticleItem item) {
        if (item == null) {
            return null;
        }
        // Uses LiveRoomOverlayData's type check, not isLiveItemType in this class, and needs a
        // positive start time; otherwise null.
        if (LiveRoomOverlayData.isLiveItemType(item.item_type)) {
            LiveRoom room = item.liveRoom;
            if (room != null && room.startTime > 0) {
                return TimeUtils.formatDateShort(room.startTime);
            }
        }
        return null;
    }

    public static boolean isVrLiveSource(@NonNull ArticleItem item) {
        // The first extension whose builder is a VideoSourceBuilder wins; null services and other
        // builder types are skipped, and item.liveRoom is passed as is.
        List<IFeedsLiveService> liveServices =
                ExtensionLoader.getExtensions(IFeedsLiveService.class);
        VideoSource.VideoSourceBuilder videoSourceBuilder = null;
        for (IFeedsLiveService liveService : liveServices) {
            if (liveService == null) {
                continue;
            }
            Object builder = liveService.buildVideoSourceBuilderByLiveDetail(item.liveRoom);
            if (builder instanceof VideoSource.VideoSourceBuilder) {
                videoSourceBuilder = (VideoSource.VideoSourceBuilder) builder;
                break;
            }
        }
        // Without any matching builder the source is not VR; otherwise the built source's
        // time-shift flag is the answer.
        return videoSourceBuilder != null && videoSourceBuilder.build().isTimeShiftEnabled();
    }

    /**
     * 获取文章发布时间。直播为开始时间，其他为发布时间。
     */
    public static long getPublishTime(@Nullable ArticleItem item) {
        if (item == null) {
            return 0L;
        }
        // The publish time parsed from text is the default; live types with a positive room start
        // time replace it.
        long publishTime = StringUtils.toLong(item.publish_time);
        if (LiveRoomOverlayData.isLiveItemType(item.item_type)) {
            LiveRoom room = item.liveRoom;
            if (room != null && room.startTime > 0) {
                publishTime = room.startTime;
            }
        }
        return publishTime;
    }

    /**
     * @param itemData 是一个包装类
     * @return 显示时间戳
     */
    public static long getShowTimestamp(@NonNull FeedItemWrapper itemData) {
        // Prefers showTime over publish_time when showTime is non-empty; any parse failure or
        // exception is caught and falls through to 0.
        try {
            if (itemData.getData() instanceof ArticleItem) {
                ArticleItem itemInfo = (ArticleItem) itemData.getData();
                String uiStartTime = TextUtils.isEmpty(itemInfo.showTime) ? itemInfo.publish_time : itemInfo.showTime;
                return Long.parseLong(uiStartTime);
            } else if (itemData.getData() instanceof ChannelFilterInfo) {
                ChannelFilterInfo filterInfo = (ChannelFilterInfo) itemData.getData();
                return filterInfo.time;
            }
        } catch (Throwable e) {
        }
        // Also reached when the data is neither an ArticleItem nor a ChannelFilterInfo.
        return 0;
    }

    // Desc
    public static String getCardDescription(@NonNull FeedItem item) {
        // Reads only the article's desc field; no fallback text is built.
        return getItemDescription(item.getData());
    }

    public static String getItemDescription(@NonNull ArticleItem item) {
        return item.desc;
    }

    /**
     * 获取封面宽高文本（如 9:16）。
     *
     * @param thumbnail      图片/封面
     * @param fallbackText   无比例信息时展示的文案
     * @param defaultRatioId 图片比例小于该比例时使用的默认比例
     */
    @Nullable
    public static String getThumbnailRatioText(@Nullable Thumbnail thumbnail,
                                               @StringRes int fallbackText,
                                               @StringRes int defaultRatioId) {
        // Missing or non-positive dimensions fall back to the given text, which also keeps the
        // division below from dividing by zero.
        if (thumbnail == null || thumbnail.width <= 0 || thumbnail.height <= 0) {
            return ResHelper.getString(fallbackText);
        }

        // defaultRatioId serves twice: parsed as an aspect ratio here, with 1 as the fallback, and
        // shown as text when the cover is narrower.
        float defaultRatio = ResHelper.getAspectRatio(defaultRatioId, 1f);
        float currentRatio = (float) thumbnail.width / thumbnail.height;
        if (currentRatio >= defaultRatio) {
            // The raw pixel sizes are printed unreduced: 1920 by 1080 gives "1920:1080", not
            // "16:9".
            return String.format("%s:%s", thumbnail.width, thumbnail.height);
        } else {
            return ResHelper.getString(defaultRatioId);
        }
    }

    // ======================= 精选卡片 ==========================

    /**
     * 是否为从位置 0 切到位置 1 且原频道为引导频道的场景。
     */
    public static boolean isPresidentGuideSwitch(int lastCid, @NonNull ChannelItem lastItem,
                                                 int needUpdateCid, @NonNull ChannelItem needUpdateItem) {
        // Only the cids and the last item are checked; lastCid must be 0, needUpdateCid must be 1,
        // and the last item must be a guide channel.
        return needUpdateCid == 1 && lastCid == 0 && isPresidentGuide(lastItem);
    }

    public static boolean hasPresidentGuideDefault(@Nullable List<ChannelItem> items) {
        if (CollectionUtils.isCollectionEmpty(items)) {
            return false;
        }

        ChannelItem channel = null;
        for (ChannelItem item : items) {
            // Only the first item that is both fixed and default is considered; later matches are
            // ignored.
            if (item.is_fixed && item.is_default) {
                channel = item;
                break;
            }
        }

        return channel != null && channel.channelType == ChannelItemType.PRESIDENT_GUIDE.type;
    }

    // ======================= 工具方法 ==========================

    public static boolean getLabelFlagValue(@Nullable FeedItem item, boolean defaultValue) {
        // The default is returned when the item, its data or its label is null, or the label type
        // is not known; otherwise the label's cover-position flag is returned.
        return item != null && item.getData() != null && ((ArticleItem) item.getData()).label != null
                && ((ArticleItem) item.getData()).label.isKnownType()
                ? ((ArticleItem) item.getData()).label.isPositionCover() : defaultValue;
    }

    public static boolean getLabelFlagAlt(@Nullable FeedItem item, boolean defaultValue) {
        // Same guard as getLabelFlagValue, but returns the label's default-position flag.
        return item != null && item.getData() != null && ((ArticleItem) item.getData()).label != null
                && ((ArticleItem) item.getData()).label.isKnownType()
                ? ((ArticleItem) item.getData()).label.isPositionDefault() : defaultValue;
    }

    public static boolean isPresidentGuide(@NonNull ChannelItem item) {
        // Null input gives false despite the non-null annotation.
        return item != null && item.channelType == ChannelItemType.PRESIDENT_GUIDE.type;
    }

    public static boolean isStatusTwo(int status) {
        return status == 2;
    }
}

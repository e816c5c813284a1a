/*
 * Shows a subject card: an auto-playing header view on top and a horizontally sliding strip of sub
 * items under it, both inside one ConstraintLayout with a rounded border view added last. onCreate
 * builds this view tree. bind checks the data, applies the card's main color, and splits sub_items
 * by style_type into a single header item and a list of slide items. The header is then handed to
 * the auto-play helper, and the slide items are wrapped in a new FeedItem for the slide widget.
 * Touches inside the slide strip take priority, commands go to the header, and unbind clears both
 * parts.
 */
package com.calteno.open.feedsimpl.channel.ui.card.specialsubject;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calteno.open.feeds.ui.base.card.CardDivider;
import com.calteno.open.feeds.ui.framework.pager.IScrollableTabItem;
import com.calteno.open.feedsimpl.channel.ui.card.slide.STSlideWidgetWrapper;
import com.calteno.open.feedsimpl.channel.ui.card.video.BaseVideoAndLiveCard;
import com.calteno.open.feedsimpl.channel.ui.card.video.ILiveStatusChangedCallback;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArticleItem2;
import unnamed.CardStyleConfig;
import unnamed.CardType;
import unnamed.CollectionUtils3;
import unnamed.ColorResources5;
import unnamed.ConstraintLayoutUtils;
import unnamed.DimenResIds;
import unnamed.DrawableResourceIds2;
import unnamed.EventKeys;
import unnamed.FeedItem;
import unnamed.FeedItemWrapper;
import unnamed.ResHelper;
import unnamed.RecyclableBundle;
import unnamed.StringUtils5;
import unnamed.TrackerLogger2;
import unnamed.ViewIds9;

/**
 * 卡片143 专题卡片
 * 上方为自动播放的头部视图, 下面为左右滑动的子项
 */
public class SpecialSubjectCard143 extends BaseVideoAndLiveCard implements
        IScrollableTabItem, ILiveStatusChangedCallback {

    /**
     * Assigned in onCreate, not in the constructor; bind, unbind, touch handling and command
     * handling all dereference these views, so they depend on onCreate having run first.
     */
    @NonNull
    private ConstraintLayout mContainer;
    @NonNull
    private SubjectHeaderView mHeaderView;
    @NonNull
    private STSlideWidgetWrapper mSTSlideWidgetWrapper;

    private View mBorderMaskView;

    public SpecialSubjectCard143(Context context, IObserver iObserver) {
        super(context, iObserver);
    }

    /**
     * Builds a new FeedItem that copies the card's id, timestamp, display type and priority, with
     * sub_items set to a fresh copy of the filtered list. The slide widget therefore sees only
     * slide-type items, and the card's own sub_items list is left untouched.
     */
    @NonNull
    private FeedItem createSlideArticle(@NonNull FeedItem data, List<ArticleItem2> subItems) {
        FeedItem itemData = new FeedItem();
        itemData.getContent().sub_items = new ArrayList<>(subItems);
        itemData.getContent().id = data.getId();
        itemData.setTimestamp(data.getTimestamp());
        itemData.setDisplayType(data.getDisplayType());
        itemData.setPriority(data.getPriority());
        return itemData;
    }

    /**
     * Each slide item gets a SubjectSlideSubItemView whatever slideType is passed.
     */
    private SubjectSlideSubItemView createSlideItemWidget(@NonNull Context context, int slideType, @Nullable IObserver observer) {
        return new SubjectSlideSubItemView(context, observer);
    }

    /**
     * All four paddings come from the same feed dimension; only the gap between items uses its own
     * value, 4 dp converted to pixels.
     */
    private STSlideWidgetWrapper.ISlideViewConfig getSlideWidgetConfig() {
        return new STSlideWidgetWrapper.ISlideViewConfig() {
            @Override
            public int getBottomPadding() {
                return ResHelper.getDimenAsInt(DimenResIds.h_feed_padding1);
            }

            @Override
            public int getItemGapWidth() {
                return ResHelper.dpToPxInt(4F);
            }

            @Override
            public int getLeftPadding() {
                return ResHelper.getDimenAsInt(DimenResIds.h_feed_padding1);
            }

            @Override
            public int getRightPadding() {
                return ResHelper.getDimenAsInt(DimenResIds.h_feed_padding1);
            }

            @Override
            public int getTopPadding() {
                return ResHelper.getDimenAsInt(DimenResIds.h_feed_padding1);
            }
        };
    }

    /**
     * 创建card顶部视频板块
     */
    private void inflateHeaderView(@NonNull Context context) {
        // The spacer in inflateSlideWidget anchors to this id, so the header must keep it for the
        // slide strip to be positioned.
        mHeaderView = new SubjectHeaderView(context, this);
        mHeaderView.setId(ViewIds9.st_feeds_card_subject_video);
        mHeaderView.setElevation(1F);
        // Registers the header's video widget as the card's playable widget for the video and live
        // base class.
        setPlayableWidget(mHeaderView.getVideoWidget());
        ConstraintLayout.LayoutParams headerParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        headerParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        mContainer.addView(mHeaderView, headerParams);
    }

    /**
     * 创建card底部滑动板块
     */
    private void inflateSlideWidget(@NonNull Context context) {
        // A zero-sized Space is pinned to the header's bottom-end corner with a 12 dp bottom
        // margin. Because the slide widget's top is constrained to the spacer's bottom, the strip
        // starts 12 dp above the header's bottom edge and overlaps the header by that amount.
        Space space = new Space(context);
        int spaceId = ViewIds9.st_feeds_card_subject_space;
        space.setId(spaceId);
        ConstraintLayout.LayoutParams spaceParams = new ConstraintLayout.LayoutParams(0, 0);
        spaceParams.bottomToBottom = ViewIds9.st_feeds_card_subject_video;
        spaceParams.endToEnd = ViewIds9.st_feeds_card_subject_video;
        spaceParams.bottomMargin = ResHelper.dpToPxInt(12F);
        mContainer.addView(space, spaceParams);
        mSTSlideWidgetWrapper = new STSlideWidgetWrapper(context, this, mObserver, getSlideWidgetConfig());
        mSTSlideWidgetWrapper.setId(ViewIds9.st_feeds_card_subject_slide);
        mSTSlideWidgetWrapper.setItemWidgetFactory((context1, slideType, observer) -> createSlideItemWidget(context1, slideType, observer));
        ConstraintLayout.LayoutParams slideParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        slideParams.startToEnd = spaceId;
        slideParams.topToBottom = spaceId;
        mContainer.addView(mSTSlideWidgetWrapper, slideParams);
    }

    /**
     * The colour falls back to the default light foreground colour, with a log entry, when the
     * style config is missing, has an empty mainColor, or holds a string that parseColor rejects;
     * "#FF0000", for example, parses to red. The resulting colour is applied to both the container
     * background and the header.
     */
    private void updateCardMainColor(@NonNull ArticleItem2 content) {
        CardStyleConfig styleConfig = content.cardStyleConfig;
        int color = ResHelper.getColor(ColorResources5.common_fg_light_color);
        if (styleConfig == null || StringUtils5.isEmpty(styleConfig.mainColor)) {
            TrackerLogger2.create(
                    "feeds",
                    "card_143")
                    .message("color is empty")
                    .commit();
        } else {
            try {
                color = Color.parseColor(styleConfig.mainColor);
            } catch (Exception e) {
                TrackerLogger2.create(
                        "feeds",
                        "card_143")
                        .message("color: " + styleConfig.mainColor)
                        .commit();
            }
        }
        mContainer.setBackgroundColor(color);
        mHeaderView.updateCardMainColor(color);
    }

    @Override
    public void bind(int position, FeedItemWrapper data) {
        super.bind(position, data);
        if (!checkValid(data)) {
            // super.bind has already run at this point, but the header and slide widget keep
            // whatever they showed before.
            AssertUtil.failWith("Invalid card data or module widget is null. DataType:" + data.getIndex() + " CardType:" + getCardType());
            return;
        }
        FeedItem itemData = (FeedItem) data;
        ArticleItem2 item = (ArticleItem2) itemData.getContent();
        updateCardMainColor(item);
        ArticleItem2 headerContent = null;
        List<ArticleItem2> subItems = new ArrayList<>();
        List<ArticleItem2> dataSubItems = item.sub_items;
        // Only the first item with style 2000143 becomes the header; later ones are dropped. Items
        // with style 200143 go to the slider in their original order, and all other styles are
        // ignored. For [A:2000143, B:200143, C:2000143, D:200143], the header is A and the slider
        // gets [B, D].
        if (!CollectionUtils3.isCollectionEmpty(dataSubItems)) {
            for (ArticleItem2 subItem : dataSubItems) {
                if (subItem.style_type == 2000143) {
                    // 只取第一个
                    if (headerContent == null) {
                        headerContent = subItem;
                    }
                    continue;
                }

                if (subItem.style_type == 200143) {
                    subItems.add(subItem);
                }
            }
        }
        // The header is bound even when no header item was found, in which case it receives null.
        mHeaderView.bind(itemData, headerContent);
        // The card registers with auto-play only when a helper exists and a header item was found.
        if (mAutoPlayHelper != null && null != headerContent) {
            mAutoPlayHelper.bindCard(mHeaderView.getHeaderItemWrap());
        }
        FeedItem sliderData = createSlideArticle(itemData, subItems);
        mSTSlideWidgetWrapper.bind(sliderData);
    }

    @Override
    public boolean checkValid(FeedItemWrapper data) {
        // The casts to FeedItem and ArticleItem2 in bind rely on this check, which also requires
        // the data's index to equal this card's type constant.
        return data instanceof FeedItem && getCardType() == data.getIndex();
    }

    // event 重写这个只优先为了给下方的滑动控件拦截
    @Override
    public boolean determineTouchEventPriority(MotionEvent event) {
        // Both the visible rect and the raw event coordinates are in screen space, so this is true
        // exactly when the touch lands on the visible part of the slide strip.
        Rect rect = new Rect();
        mSTSlideWidgetWrapper.getGlobalVisibleRect(rect);
        return rect.contains((int) event.getRawX(), (int) event.getRawY());
    }

    @Nullable
    @Override
    public FeedItemWrapper getAbstractCardData() {
        // Exposes the same header wrap that bind hands to the auto-play helper.
        return mHeaderView.getHeaderItemWrap();
    }

    @Override
    public int getCardType() {
        return CardType.SPECIAL_SUBJECT_CARD_143;
    }

    @Override
    public int getTabIndex() {
        return 0;
    }

    @Override
    public boolean handleEvent(int type, RecyclableBundle params, RecyclableBundle result) {
        // For event type 22 the card adds itself to params before the default handling runs.
        if (type == 22) {
            params.put(EventKeys.KEY_CARD, this);
        }
        return super.handleEvent(type, params, result);
    }

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        setBottomDividerStyle(CardDivider.Style.LINE_BASE);
        int horizontalPadding = ResHelper.getDimenAsInt(DimenResIds.h_feed_padding2);
        int verticalPadding = ResHelper.getDimenAsInt(DimenResIds.v_feed_padding1);
        // Horizontal and vertical padding come from separate dimensions and are applied
        // symmetrically on each axis.
        setParentLayoutPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        setBackgroundColor(ResHelper.getColor(ColorResources5.common_bg_base_color));
        mContainer = new ConstraintLayout(context);
        addChildView(mContainer);
        inflateHeaderView(context);
        inflateSlideWidget(context);

        mBorderMaskView = new View(context);
        mBorderMaskView.setId(View.generateViewId());
        mBorderMaskView.setBackgroundResource(DrawableResourceIds2.feeds_common_image_border_round_corner);
        // The border view gets a generated id and fills the container, drawing a rounded-corner
        // border drawable over the card's area.
        ConstraintLayoutUtils.addViewFullSize(mContainer, mBorderMaskView);
    }

    @Override
    public void onLiveStatusChanged(long liveId) {
        // A live status change only refreshes the live details held by the auto-play helper, and
        // does nothing if there is no helper.
        if (mAutoPlayHelper != null) {
            mAutoPlayHelper.refreshLiveDetail();
        }
    }

    @Override
    public boolean processCommand(int commandType, RecyclableBundle params, RecyclableBundle result) {
        // Every command is delegated to the header view, and its result is returned unchanged.
        return mHeaderView.processCommand(commandType, params, result);
    }

    @Override
    public void unbind() {
        // The base class is unbound first, then the header, then the slide strip.
        super.unbind();
        mHeaderView.unbind();
        mSTSlideWidgetWrapper.unbind();
    }

    /**
     * Left empty; getTabIndex always reports 0.
     */
    @Override
    public void onTabIndexUpdated(int oldTabIndex, int newTabIndex) {

    }
}

/*
 * Builds one item of the sliding feed row: a shadowed, bordered card with a cover image at the top
 * and overlays on it for an op mark, a play mask with a text label, and a picture count, and a
 * bottom bar below the cover. init must run first; it builds the views in initViews and gives the
 * item a fixed size. bind only stores the ArticleItem, and render then fills the views from it.
 * The cover height is the item width times a height-to-width ratio, and every overlay is placed by
 * a top margin worked out from that height. unbind clears the views so the widget can take new
 * data.
 */
package com.calteno.open.feedsimpl.channel.ui.card.slide;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.bean.dataitem.OpMark;
import com.calteno.open.feedsimpl.channel.ui.card.ImageTextMaskView;
import com.calteno.open.feedsimpl.channel.widget.base.netimage.ListImageWrapper;
import com.calteno.open.feedsimpl.ui.widget.customview.RoundedFrameLayout;
import com.calteno.open.feedsimpl.ui.widget.customview.ShadowLayout;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.ui.widget.markview.OpMarkView;
import com.calteno.open.framework.ui.widget.textview.TextView;
import com.calteno.open.theme.extra.widget.fontompat.FontCompatTextView;

import java.util.HashMap;

import unnamed.ReportParams;
import unnamed.CardOverlayModel;
import unnamed.CollectionUtils;
import unnamed.ColorResources;
import unnamed.DimenResIds;
import unnamed.FeedCardUtils;
import unnamed.DrawableResourceIds;
import unnamed.DurationResIds;
import unnamed.FeedItem;
import unnamed.StringResources;
import unnamed.SlideItemHelper;
import unnamed.StringUtils;
import unnamed.FontLoader;
import unnamed.DrawableUtils;
import unnamed.ResHelper;
import unnamed.ArticleItem;

/**
 * 左右滑动流里的子组件
 */
@Deprecated
public class STSlideSubItemWidget extends ShadowLayout implements ISlideItemWidget {
    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * Set in initCoverImageSize; the cover container and the play mask, time label, picture count
     * and bottom bar margins are all worked out from it.
     */
    private int mCoverImgHeight;
    /**
     * Set only by bind and read by render and getData; it stays null until the first bind.
     */
    private ArticleItem mData;
    /**
     * Height-to-width ratio of the cover; with the fallback aspect ratio 16/9 it is 9/16 = 0.5625.
     */
    private float mCoverImageRatioHW;
    private FrameLayout mShadowContainer;
    private SlideSubItemBottomBar mBottomBar;
    /**
     * Text label near the bottom edge of the cover; render shows the item's desc in it, and
     * picture-count items clear it.
     */
    private TextView mMarkView;
    private IObserver mObserver;
    private ListImageWrapper mCoverImg;
    private int mCoverImgWidth;
    private OpMarkView mOpMarkView;
    /**
     * Created only when the first picture-count item is processed, so it is null until then and
     * each use checks for null.
     */
    private View mPictureNumOverLay;
    /**
     * Created lazily together with mPictureNumOverLay; it holds the image count text.
     */
    private android.widget.TextView mPictureNumView;
    private View mPlayMask;
    /**
     * Stored by setTabId; nothing else here reads it.
     */
    private int mTabId;

    public STSlideSubItemWidget(Context context) {
        super(context);
        // Reads the aspect ratio from a string resource with 16/9 as the fallback and inverts it
        // into a height-to-width ratio.
        mCoverImageRatioHW = 1f / ResHelper.getAspectRatio(StringResources.feed_cover_topnews_aspect_ratio, 16f / 9);
    }

    private void initBottomBar(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46702")) {
            ipChange.ipc$dispatch("46702", new Object[]{this, context});
            return;
        }
        mBottomBar = new SlideSubItemBottomBar(context, mObserver);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The top margin equals the cover height, so the bottom bar starts right under the cover
        // and takes up the rest of the container.
        lp.topMargin = mCoverImgHeight;
        mShadowContainer.addView(mBottomBar.getView(), lp);
    }

    private void initContainer(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46704")) {
            ipChange.ipc$dispatch("46704", new Object[]{this, context});
            return;
        }
        // Every later part is added into this container rather than directly into the shadow
        // layout, so it must exist before the other init steps run.
        mShadowContainer = new FrameLayout(context);
        int borderColor = ResHelper.getColor(ColorResources.common_default_gray10_color);
        int fillColor = ResHelper.getColor(ColorResources.common_default_white_color);
        int strokeWidth = ResHelper.getDimenAsInt(DimenResIds.st_feeds_we_media_vertical_item_stroke_width);
        int radius = ResHelper.getDimenAsInt(DimenResIds.st_feeds_we_media_vertical_item_radius);
        // The background is a rounded rectangle with a gray border and white fill, built from the
        // stroke width and corner radius dimensions.
        GradientDrawable drawable = DrawableUtils.createBorderedDrawable(borderColor, fillColor, strokeWidth, radius);
        mShadowContainer.setBackgroundDrawable(drawable);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(mShadowContainer, params);
    }

    private void initCoverImg(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46707")) {
            ipChange.ipc$dispatch("46707", new Object[]{this, context});
            return;
        }
        RoundedFrameLayout coverImgContainer = new RoundedFrameLayout(context);
        int topRadius = ResHelper.getDimenAsInt(DimenResIds.st_img_text_slide_widget_shadow_radius);
        // Only the top two corners are rounded, to match the top of the bordered container.
        coverImgContainer.setRadius(topRadius, topRadius, 0, 0);
        FrameLayout.LayoutParams containerLp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, mCoverImgHeight);
        int strokeWidth = ResHelper.getDimenAsInt(DimenResIds.st_feeds_we_media_vertical_item_stroke_width);
        // Inset by the stroke width on the left, top and right so the container border stays
        // visible around the image.
        containerLp.rightMargin = containerLp.topMargin = containerLp.leftMargin = strokeWidth;

        mShadowContainer.addView(coverImgContainer, containerLp);

        mCoverImg = new ListImageWrapper(context);
        // The image gets the exact cover size worked out in initCoverImageSize, and the same ratio
        // is its default.
        mCoverImg.setImageViewSize(mCoverImgWidth, mCoverImgHeight);
        mCoverImg.setDefaultImageRatio(mCoverImageRatioHW);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        coverImgContainer.addView(mCoverImg, lp);
    }

    private void initOpMarkView(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46710")) {
            ipChange.ipc$dispatch("46710", new Object[]{this, context});
            return;
        }
        mOpMarkView = new OpMarkView(context, mObserver);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The op mark is placed at the top-end corner, inset by a margin from the top and the end
        // edge.
        lp.gravity = Gravity.END;
        lp.topMargin = lp.rightMargin = ResHelper.getDimenAsInt(DimenResIds.st_img_text_slide_widget_opmark_margin);

        mShadowContainer.addView(mOpMarkView, lp);
    }

    private void initPlayMask(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46712")) {
            ipChange.ipc$dispatch("46712", new Object[]{this, context});
            return;
        }
        mPlayMask = ImageTextMaskView.build().createPlayMask(context, 0);
        int playMaskHeight = ResHelper.getDimenAsInt(DimenResIds.st_img_text_slide_widget_play_mask_height);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, playMaskHeight);
        // Puts the mask's bottom edge on the cover's bottom edge; for example, with a cover height
        // of 180 and a mask height of 40, the top margin is 140.
        lp.topMargin = mCoverImgHeight - playMaskHeight;
        // Added after the cover, so it draws above the image.
        mShadowContainer.addView(mPlayMask, lp);
    }

    private void initPlayTime(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46714")) {
            ipChange.ipc$dispatch("46714", new Object[]{this, context});
            return;
        }
        mMarkView = new TextView(context);
        mMarkView.setTextColor(ResHelper.getColor(ColorResources.common_default_white_color));
        mMarkView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                ResHelper.getDimenAsInt(DimenResIds.infoflow_video_series_text_size_small));
        mMarkView.setBackgroundResource(DrawableResourceIds.mark_component16_bg);
        int paddingHor = ResHelper.getDimenAsInt(DimenResIds.infoflow_common_dimen_4);
        mMarkView.setPadding(paddingHor, 0, paddingHor, 0);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The label is right-aligned, and its top margin is the cover height minus an offset, so
        // it sits over the lower part of the cover.
        lp.gravity = Gravity.RIGHT;
        lp.rightMargin = ResHelper.getDimenAsInt(DimenResIds.st_img_text_slide_widget_time_margin_right);
        int baseTopMargin = mCoverImgHeight;
        int timeBottomOffset = ResHelper.getDimenAsInt(DimenResIds.st_img_text_slide_widget_time_bottom_offset);
        lp.topMargin = baseTopMargin - timeBottomOffset;
        mShadowContainer.addView(mMarkView, lp);
    }

    private void lazyInitPictureNum() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46721")) {
            ipChange.ipc$dispatch("46721", new Object[]{this});
            return;
        }
        // Uses the same right alignment and the same top margin as the time label, so the count
        // appears where the time text would be.
        mPictureNumView = new FontCompatTextView(getContext());
        mPictureNumView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.getDimenAsInt(DimenResIds.infoflow_picture_num_text_size));
        mPictureNumView.setTextColor(Color.WHITE);
        mPictureNumView.setTypeface(FontLoader.getTypeface());
        FrameLayout.LayoutParams pictureNumParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pictureNumParams.gravity = Gravity.RIGHT;
        pictureNumParams.rightMargin = ResHelper.getDimenAsInt(DimenResIds.infoflow_picture_num_padding);
        int baseTopMargin = mCoverImgHeight;
        int timeBottomOffset = ResHelper.getDimenAsInt(DimenResIds.st_img_text_slide_widget_time_bottom_offset);
        pictureNumParams.topMargin = baseTopMargin - timeBottomOffset;
        mShadowContainer.addView(mPictureNumView, pictureNumParams);
    }

    private void lazyInitPictureNumOverLay() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46724")) {
            ipChange.ipc$dispatch("46724", new Object[]{this});
            return;
        }
        int height = ResHelper.getDimenAsInt(DimenResIds.infoflow_item_picture_num_view_height);
        FrameLayout.LayoutParams pictureNumLP = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, height);
        // Like the play mask, this overlay's bottom edge is on the cover's bottom edge.
        pictureNumLP.topMargin = mCoverImgHeight - height;
        mPictureNumOverLay = ImageTextMaskView.build().createPictureNumMask(getContext());
        mShadowContainer.addView(mPictureNumOverLay, pictureNumLP);
    }

    /**
     * 如果是图集，修改显示图集相关
     *
     * @param itemData data
     */
    private void processPictureNumView(ArticleItem itemData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46726")) {
            ipChange.ipc$dispatch("46726", new Object[]{this, itemData});
            return;
        }
        // For these item types the picture count replaces the play mask and time label; because
        // render calls this last, it overrides what the desc check there set.
        if (FeedCardUtils.isStatusTwo(itemData.item_type)) {
            mPlayMask.setVisibility(View.INVISIBLE);
            mMarkView.setText("");
            // Both views are created once, on the first matching item, and reused afterwards.
            if (mPictureNumOverLay == null) {
                lazyInitPictureNumOverLay();
            }
            if (mPictureNumView == null) {
                lazyInitPictureNum();
            }
            // The overlay and count are shown only when the images list is not empty, and the
            // count is the list size.
            boolean imgNumValid = !CollectionUtils.isCollectionEmpty(itemData.images);
            if (imgNumValid) {
                mPictureNumOverLay.setVisibility(View.VISIBLE);
                mPictureNumView.setVisibility(View.VISIBLE);
                mPictureNumView.setText(ResHelper.getFormattedString(StringResources.st_feeds_flow_picture_num, itemData.images.size()));
            } else {
                mPictureNumOverLay.setVisibility(View.GONE);
                mPictureNumView.setVisibility(View.GONE);
            }
        } else {
            // For other item types, the views are hidden only if an earlier item has already
            // created them.
            if (mPictureNumOverLay != null) {
                mPictureNumOverLay.setVisibility(View.GONE);
            }
            if (mPictureNumView != null) {
                mPictureNumView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 绑定数据
     *
     * @param column   列
     * @param itemData 数据
     */
    @Override
    public void bind(long id, int column, @NonNull ArticleItem itemData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46693")) {
            ipChange.ipc$dispatch("46693", new Object[]{this, Long.valueOf(id), Integer.valueOf(column), itemData});
            return;
        }
        // Only stores the data; the id and column are not used, and the views change only when
        // render is called.
        mData = itemData;
    }

    /**
     * 返回数据
     */
    @NonNull
    @Override
    public ArticleItem getData() {
        IpChange ipChange = $ipChange;
        // Returns whatever bind last stored, or null if bind has not run yet.
        return (ArticleItem) (AndroidInstantRuntime.support(ipChange, "46697") ? ipChange.ipc$dispatch("46697", new Object[]{this}) : mData);
    }

    /**
     * 初始化
     *
     * @param observer 监听返回结果
     */
    @Override
    public void init(IObserver observer) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46700")) {
            ipChange.ipc$dispatch("46700", new Object[]{this, observer});
            return;
        }
        // init view
        initViews(observer);

        // layout init
        int defaultWidth = ResHelper.getDimenAsInt(DimenResIds.st_img_text_slide_card_sub_item_width);
        int defaultHeight = ResHelper.getDimenAsInt(DimenResIds.st_img_text_slide_card_sub_item_height);
        // The item width uses the same dimension as the cover width, so the cover fills the item
        // across.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(defaultWidth, defaultHeight);
        setLayoutParams(lp);
    }

    /**
     * 初始化封面尺寸
     */
    public void initCoverImageSize() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46705")) {
            ipChange.ipc$dispatch("46705", new Object[]{this});
            return;
        }
        mCoverImgWidth = ResHelper.getDimenAsInt(DimenResIds.st_img_text_slide_card_sub_item_width);
        // Cover height is the width times the height-to-width ratio, cut to an int; for example, a
        // width of 320 with ratio 0.5625 gives 180.
        mCoverImgHeight = (int) (mCoverImgWidth * mCoverImageRatioHW);
    }

    /**
     * 初始化阴影属性
     */
    public void initShadowInfo() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46716")) {
            ipChange.ipc$dispatch("46716", new Object[]{this});
            return;
        }
        int shadowSize = ResHelper.getDimenAsInt(DimenResIds.st_feeds_we_media_vertical_item_shadow_radius);
        int shadowY = ResHelper.getDimenAsInt(DimenResIds.st_feeds_we_media_vertical_item_shadow_dy);
        // The shadow color is the black color resource with an alpha value from a resource.
        int shadowColor = ResHelper.getColorWithAlpha(DurationResIds.alpha_3, ColorResources.common_default_black_color);

        setShadowInfo(shadowSize, 0.0F, shadowY, shadowColor);

        int widgetShadowRadius = ResHelper.getDimenAsInt(DimenResIds.st_feeds_we_media_vertical_item_radius);
        // Uses the same radius dimension as the bordered container background, so the shadow
        // follows its corners.
        setCornerRadius(widgetShadowRadius);
        // Only bottom padding is set, which gives the vertical shadow room below the card.
        setShadowPadding(0, 0, 0, ResHelper.getDimenAsInt(DimenResIds.st_img_text_slide_widget_shadow_bottom_padding));
    }

    /**
     * 初始化View
     */
    public void initViews(IObserver observer) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46718")) {
            ipChange.ipc$dispatch("46718", new Object[]{this, observer});
            return;
        }
        // Stored first because initOpMarkView and initBottomBar pass it to the views they create.
        mObserver = observer;
        Context context = getContext();

        // 封面尺寸
        initCoverImageSize();

        // 阴影
        initShadowInfo();

        // 整个卡片容器
        initContainer(context);

        // 容器内：封面图片
        initCoverImg(context);

        // 容器内：op mark
        initOpMarkView(context);

        // 容器内：遮罩组件
        initPlayMask(context);

        // 容器内：播放时长
        initPlayTime(context);

        // 容器内：底部标签
        initBottomBar(context);
    }

    /**
     * 渲染逻辑
     */
    @Override
    public void render() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46729")) {
            ipChange.ipc$dispatch("46729", new Object[]{this});
            return;
        }
        // Nothing is rendered before the first bind.
        if (mData == null) {
            return;
        }
        // Wraps the item as a FeedItem so the overlay model and the report parameters can be built
        // from it.
        FeedItem feedItem = new FeedItem(mData);
        CardOverlayModel model = CardOverlayModel.fromItem(feedItem);
        OpMark opMark = model.opMark;
        // The op mark is taken out of the model so the bottom bar does not receive it; it is bound
        // on its own to mOpMarkView below.
        model.opMark = null;
        if(FeedCardUtils.isStatusTwo(mData.item_type)) {
            // For items where FeedCardUtils.isStatusTwo returns true, the model's ready flag is
            // cleared before the model goes to the bottom bar.
            model.ready = false;
        }

        mBottomBar.setTitle(mData.title);
        HashMap<String, String> trackParams = new HashMap<>(8);
        // Report parameters for the item are put into a new map and passed to the bottom bar with
        // the model.
        ReportParams.fillContentParams(null, trackParams, feedItem);
        mBottomBar.setBottomData(model, trackParams);
        FeedCardUtils.bindOpMark(mOpMarkView, opMark);
        mCoverImg.setImageUrl(mData.getDefaultThumbnailUrl());
        // A non-empty desc shows the play mask and puts the desc in the label; otherwise the mask
        // is hidden but keeps its space, and the label is cleared.
        if (!StringUtils.isEmpty(mData.desc)) {
            mPlayMask.setVisibility(View.VISIBLE);
            mMarkView.setText(mData.desc);
        } else {
            mPlayMask.setVisibility(View.INVISIBLE);
            mMarkView.setText("");
        }
        // Runs last so that picture-count items can hide the play mask and clear the label set
        // above.
        processPictureNumView(mData);
    }

    /**
     * 解绑，完成一些回收类操作
     */
    @Override
    public void unbind() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46733")) {
            ipChange.ipc$dispatch("46733", new Object[]{this});
            return;
        }
        mBottomBar.unbind();
        mOpMarkView.unbind();
        // Clears the cover image so it is not shown for the next item; the play mask visibility is
        // left unchanged.
        mCoverImg.clear();
        mMarkView.setText("");
        // The picture-count views are checked for null because they exist only after a matching
        // item has been processed.
        if (mPictureNumOverLay != null) {
            mPictureNumOverLay.setVisibility(View.GONE);
        }
        if (mPictureNumView != null) {
            mPictureNumView.setVisibility(View.GONE);
        }
    }

    @Override
    public View getView() {
        IpChange ipChange = $ipChange;
        // The widget is itself the view, so it returns this.
        return (View) (AndroidInstantRuntime.support(ipChange, "46699") ? ipChange.ipc$dispatch("46699", new Object[]{this}) : this);
    }

    @Override
    public void setPosition(int index) {
        // Passes this widget and its index to SlideItemHelper.onItemShown; the index is not stored
        // here.
        SlideItemHelper.onItemShown(this, index);
    }

    @Override
    public void setTabId(int tabId) {
        // The tab id is stored on the item.
        mTabId = tabId;
    }
}

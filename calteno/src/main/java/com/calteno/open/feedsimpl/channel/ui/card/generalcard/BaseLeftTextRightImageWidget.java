/*
 * A card view that shows a title, a cover image and a bottom bar, filled from a FeedItem by bind
 * and emptied by unbind. The constructor stores the observer and then runs init, which inflates
 * the layout and looks up the cover, title and bottom bar, so bind can run right after
 * construction. bind picks dark or light resources from the theme, sets up the bottom bar and
 * cover, and then adds labels pinned to the cover's bottom-right corner. Each label is created the
 * first time it is needed and only shown or hidden on later binds. getLayoutId and
 * getImageAspectRatio are called from the constructor, so overrides run before a subclass's own
 * fields are set.
 */
package com.calteno.open.feedsimpl.channel.ui.card.generalcard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.calteno.open.feeds.ui.common.TitleTextView;
import com.calteno.open.feedsimpl.channel.ui.card.ImageTextMaskView;
import com.calteno.open.feedsimpl.channel.utils.FeedsTextStyle;
import com.calteno.open.feedsimpl.channel.widget.base.ArticleBottomBar;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.ui.designtoken.DesignTokenLabelView;
import com.calteno.open.framework.ui.widget.imageview.ImageCoverView;

import java.util.HashMap;

import unnamed.ColorResources5;
import unnamed.CardOverlayModel;
import unnamed.DimenResIds;
import unnamed.DrawableResourceIds2;
import unnamed.FeedCardUtils;
import unnamed.FeedItem;
import unnamed.LayoutRes7;
import unnamed.ReportParams;
import unnamed.ResHelper;
import unnamed.StringResources8;
import unnamed.ViewIds9;

@SuppressLint("ViewConstructor")
public class BaseLeftTextRightImageWidget extends ConstraintLayout {

    /**
     * Public so subclasses and callers can reach the views found in init; these stay non-null once
     * the constructor returns.
     */
    public TitleTextView mTitleView;
    public ImageCoverView mIvCover;
    public DesignTokenLabelView mMarkComponent;
    public ArticleBottomBar mBottomBar;
    /**
     * Stays null until its lazy creation runs; each use checks for null first.
     */
    private View mPlayMask;
    /**
     * Created on the first bind whose item meets the picture-count condition, then kept and only
     * toggled.
     */
    private DesignTokenLabelView mPictureNumView;

    public IObserver mObserver;
    public FeedItem mArticle;

    public BaseLeftTextRightImageWidget(Context context, IObserver observer) {
        super(context);
        mObserver = observer;
        init();
    }

    public void bind(FeedItem article) {
        // Theme 0 means the light style, since only 1 picks the dark resources.
        bind(article, 0);
    }

    public void bind(FeedItem article, int theme) {
        mArticle = article;
        @DrawableRes int holderRes;
        @ColorRes int titleColorRes;
        // Unlike the two resource ids, the stroke is resolved to a color value here.
        int strokeColor;
        // 1 为深色样式
        if (theme == 1) {
            holderRes = DrawableResourceIds2.common_fg_dark_corner;
            titleColorRes = ColorResources5.common_bt_text_color;
            strokeColor = ResHelper.getColor(ColorResources5.common_white_10_color);
        } else {
            holderRes = DrawableResourceIds2.common_fg_light_corner;
            titleColorRes = ColorResources5.common_level1_color;
            strokeColor = ResHelper.getColor(ColorResources5.common_black_5_color);
        }
        mTitleView.setText(FeedCardUtils.buildCardTitle(mTitleView, article));
        mTitleView.setNormalTextColorId(titleColorRes);
        mTitleView.setRead(article.isRead());

        CardOverlayModel overlayModel = CardOverlayModel.fromItem(article);
        // Uses the same check as processPictureNumView, so cards that show the picture count also
        // have readComment turned off in the bar data.
        if (FeedCardUtils.isStatusTwo(article.getInvalidId())) {
            overlayModel.readComment = false;
        }
        // Done on every bind so a fixed height left on the bar earlier is replaced by wrap-content
        // before the new data is set.
        resetBottomBarLp();
        HashMap<String, String> map = new HashMap<>(8);
        // The map starts empty and is built fresh on each bind, so no report values are left over
        // from an earlier item.
        ReportParams.fillContentParams(null, map, article);
        mBottomBar.setData(overlayModel, map, theme);

        String coverUrl = null;
        // With zero thumbnails coverUrl stays null, and that null is what gets passed to
        // setImageUrl.
        if (article.getThumbnailCount() > 0) {
            coverUrl = article.getDefaultThumbnailUrl2();
        }

        // The placeholder and stroke are set before the URL so they match the theme of the image
        // being loaded.
        mIvCover.setPlaceHolderResId(holderRes);
        mIvCover.setStrokeColor(strokeColor);
        mIvCover.setImageUrl(coverUrl);

        // Must run after mArticle and the cover are set, because the labels it creates are
        // anchored to the cover view.
        processPlayLayout(article);
        processPictureNumView(article);
    }
    private void bindPlayData(FeedItem article) {
        mMarkComponent.setText(FeedCardUtils.getCardDescription(article));
    }

    public void init() {
        // Attaching to this view makes the layout's children direct children of this
        // ConstraintLayout, which findViewById and the later ConstraintSet clones rely on.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        // initBottom runs after the constructor has set mObserver, so the bar receives the real
        // observer.
        initImage();
        initTitle();
        initBottom();
    }

    public int getLayoutId() {
        return LayoutRes7.style_type_1_general_card;
    }

    public ArticleBottomBar getBottomBar() {
        return mBottomBar;
    }

    private void initBottom() {
        mBottomBar = findViewById(ViewIds9.bottom_bar);
        mBottomBar.setObserver(mObserver);
    }

    private void initImage() {
        mIvCover = findViewById(ViewIds9.iv_cover);

        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mIvCover.getLayoutParams();
        // ConstraintLayout reads this string as the cover's width-to-height ratio, so the cover
        // height follows its width.
        lp.dimensionRatio = getImageAspectRatio();
        mIvCover.setLayoutParams(lp);
    }


    private void initTitle() {
        mTitleView = findViewById(ViewIds9.tv_title);
        // The style is looked up by the key "feed_normal_title".
        FeedsTextStyle.applyTextStyle(mTitleView, "feed_normal_title");
    }

    /**
     * lazy init 播放标签
     */
    private void lazyInitMarkComponent(FeedItem article) {
        // Gets the fixed id st_feeds_card_play, so only one play label is ever created per widget.
        mMarkComponent = createAndAddBottomRightLabelView(ViewIds9.st_feeds_card_play);
    }

    /**
     * lazy init 封面蒙层
     */
    private void lazyInitPlayMask() {
        int id = ViewIds9.st_feeds_card_mask;
        int height = ResHelper.getDimenAsInt(DimenResIds.infoflow_item_video_card_mask_view_height);
        mPlayMask = ImageTextMaskView.build()
                .createWithDefaultRadius(getContext());
        mPlayMask.setId(id);
        this.addView(mPlayMask);
        ConstraintSet set = new ConstraintSet();
        set.clone(this);
        set.connect(id, ConstraintSet.END, getCoverLayoutIdForLabelAnchoring(), ConstraintSet.END);
        set.connect(id, ConstraintSet.START, getCoverLayoutIdForLabelAnchoring(), ConstraintSet.START);
        set.connect(id, ConstraintSet.BOTTOM, getCoverLayoutIdForLabelAnchoring(), ConstraintSet.BOTTOM);
        set.constrainWidth(id, ConstraintSet.MATCH_CONSTRAINT);
        set.constrainHeight(id, height);
        set.applyTo(this);
    }

    @SuppressLint("DefaultLocale")
    private void processPictureNumView(FeedItem article) {
        if (FeedCardUtils.isStatusTwo(article.getInvalidId())) {
            if (mPictureNumView == null) {
                // Created once; when the condition is false on later binds the view is hidden, not
                // removed.
                mPictureNumView = createAndAddBottomRightLabelView(ViewIds9.st_feeds_card_mask_pic_num);
            }
            // The label's text is set before it is made visible, so stale text from a previous
            // item is not shown.
            FeedCardUtils.bindImageCountFromCard(mPictureNumView, article);
            mPictureNumView.setVisibility(VISIBLE);
        } else {
            if (mPictureNumView != null) {
                mPictureNumView.setVisibility(GONE);
            }
        }
    }

    private void processPlayLayout(FeedItem article) {
        // The item's getInvalidId value serves as the card type here; 30 is the only value that
        // shows the play label.
        int type = article.getInvalidId();
        if (shouldShowPlayIcon(type)) {
            if (mMarkComponent == null) {
                lazyInitMarkComponent(article);
            }
            bindPlayData(article);
            // Made visible on every matching bind because setImagePlayLabelVisibility or an
            // earlier non-matching bind may have hidden it.
            mMarkComponent.setVisibility(VISIBLE);
        } else {
            if (mMarkComponent != null) {
                mMarkComponent.setVisibility(GONE);
            }
        }
    }

    private void processPlayMask(int type) {
        if (shouldShowMask(type)) {
            if(mPlayMask == null) {
                lazyInitPlayMask();
            }
            mPlayMask.setVisibility(VISIBLE);
        } else if (mPlayMask != null) {
            mPlayMask.setVisibility(GONE);
        }
    }

    private void resetBottomBarLp() {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mBottomBar.getLayoutParams();
        // Only the height is reset; the margins in the existing params are kept.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mBottomBar.setLayoutParams(lp);
    }

    public void unbind() {
        // The play label is not touched here; its visibility is reset by the next bind.
        mTitleView.setText("");
        mBottomBar.clear();
        if (mPlayMask != null) {
            mPlayMask.setVisibility(GONE);
        }

        if (mPictureNumView != null) {
            mPictureNumView.setVisibility(GONE);
        }
        // Drops the image so a recycled view does not briefly show the old cover before the next
        // bind loads a new one.
        mIvCover.setImageDrawable(null);
    }

    public String getImageAspectRatio() {
        return ResHelper.getString3(StringResources8.feed_cover_news_aspect_ratio);
    }

    public void updateReadStatus(@NonNull FeedItem article) {
        if (mTitleView != null && article != null) {
            // Only the title's read state changes; nothing else is rebound.
            mTitleView.setRead(article.isRead());
        }
    }

    /**
     * 是否显示播放标签
     */
    public boolean shouldShowPlayIcon(int type) {
        // True only for type 30, for example type 2 returns false.
        return type == 30;
    }

    /**
     * 是否显示蒙层
     */
    private boolean shouldShowMask(int type) {
        return type == 2 || type == 30;
    }

    /**
     * 设置是否显示播放icon
     */
    public void setImagePlayLabelVisibility(int visibility) {
        // Does nothing until a bind with type 30 has created the label, and the next such bind
        // sets it back to VISIBLE.
        if (mMarkComponent != null) {
            mMarkComponent.setVisibility(visibility);
        }
    }
    /**
     * 获取 cover layout id, 作为 label 定位锚点
     */
    public @IdRes int getCoverLayoutIdForLabelAnchoring() {
        // Subclasses can override this to anchor the labels to another view; the lookup runs each
        // time a label is created.
        return ViewIds9.iv_cover;
    }

    /**
     * 创建并添加标签容器并设置约束
     */
    public DesignTokenLabelView createAndAddBottomRightLabelView(@IdRes int rootLayoutId) {
        // The id passed in must be unique in this layout, because the ConstraintSet addresses the
        // new view by that id.
        DesignTokenLabelView labelView = DesignTokenLabelView.createDefaultStyle(getContext(), this);
        labelView.setId(rootLayoutId);
        this.addView(labelView);
        // clone runs after addView so the set includes the new child; applyTo then rewrites the
        // constraints of every child from this copy.
        ConstraintSet set = new ConstraintSet();
        set.clone(this);
        int margin = ResHelper.getDimenAsInt(DimenResIds.st_feeds_list_card_general_play_icon_right_margin);
        int bottomMargin = ResHelper.getDimenAsInt(DimenResIds.st_feeds_list_card_general_play_icon_bottom_margin);
        // Only the right and bottom edges are tied to the anchor, inset by the two margins, so the
        // label sits at the cover's bottom-right corner.
        set.connect(rootLayoutId, ConstraintSet.RIGHT, getCoverLayoutIdForLabelAnchoring(), ConstraintSet.RIGHT, margin);
        set.connect(rootLayoutId, ConstraintSet.BOTTOM, getCoverLayoutIdForLabelAnchoring(), ConstraintSet.BOTTOM, bottomMargin);
        set.constrainWidth(rootLayoutId, ConstraintSet.MATCH_CONSTRAINT);
        set.applyTo(this);
        return labelView;
    }
}

/*
 * Vertical layout for a full-width video item. From top to bottom it stacks a ratio-constrained
 * player wrapper carrying a play label and a large play icon, a two-line title, and a bottom bar
 * with comment access. initViews builds the three parts in that order. bind fills the title, read
 * state and bottom bar from the FeedItem, and unbind clears the bar. Title and comment clicks are
 * forwarded to mCardViewOnclickListener when one is set. While a player is bound to the wrapper,
 * mute changes the player reports are applied to the wrapper and recorded as the sound choice for
 * card type 0.
 */
package com.calteno.open.feedsimpl.channel.ui.card.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.ui.common.TitleTextView;
import com.calteno.open.feedsimpl.channel.utils.FeedsTextStyle;
import com.calteno.open.feedsimpl.channel.widget.base.VideoArticleBottomBar;
import com.calteno.open.feedsimpl.channel.widget.video.common.ChannelVideoPlayerConfig;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.video.PlayerCallBack;

import java.util.HashMap;

import unnamed.ArticleItem2;
import unnamed.CardOverlayModel;
import unnamed.ConstraintLayoutUtils;
import unnamed.DimenResIds;
import unnamed.FeedCardUtils;
import unnamed.FeedItem;
import unnamed.ReportParams;
import unnamed.ResHelper;
import unnamed.SafeClickListener;
import unnamed.StringResources8;
import unnamed.VideoPlayIconHelper;
import unnamed.VideoPlayLabelWidget;
import unnamed.VideoViewImpl2;

/**
 * 图文混合的视频 Widget 视图
 */
@SuppressLint("ViewConstructor")
public class FullWidthVideoWidget extends AbstractVideoWidget {
    private TitleTextView mTitleTextView;
    private VideoArticleBottomBar mArticleBottomBar;
    /**
     * Created in initVideoView; the show and hide methods null-check it.
     */
    private ImageView mBigPlayIcon;

    public FullWidthVideoWidget(@NonNull Context context, @Nullable IObserver uiObserver) {
        super(context, uiObserver);
    }

    private void initBottomView() {
        // Full width, with a fixed height taken from a dimension resource, centered vertically.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, ResHelper.getDimenAsInt(DimenResIds.video51_bottom_bar_height));
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.bottomMargin = ResHelper.getDimenAsInt(DimenResIds.v_feed_margin2);
        mArticleBottomBar = new VideoArticleBottomBar(getContext(), mUiObserver);
        addView(mArticleBottomBar.getView(), lp);
    }

    private void initTitleTextView() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
        lp.leftMargin = ResHelper.getDimenAsInt(DimenResIds.video20_title_margin_legt_right);
        lp.rightMargin = ResHelper.getDimenAsInt(DimenResIds.video20_title_margin_legt_right);
        lp.topMargin = ResHelper.getDimenAsInt(DimenResIds.v_feed_margin2);

        mTitleTextView = new TitleTextView(getContext());
        mTitleTextView.setMaxLines(2);
        mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        FeedsTextStyle.applyTextStyle(mTitleTextView, "feed_normal_title");
        // Title clicks do nothing until a card click listener has been set.
        mTitleTextView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (mCardViewOnclickListener != null) {
                    mCardViewOnclickListener.onClickTitle();
                }
            }
        });
        addView(mTitleTextView, lp);
    }

    private void initVideoView(@NonNull Context context) {
        // Anonymous subclass that adds the mute listener on every player bind and removes it on
        // unbind, so the listener stays attached only to the player currently bound.
        mIflowVideoWrapper = new IflowVideoWrapper(context, mUiObserver) {

            @Override
            public void onBindPlayer(VideoViewImpl2 player) {
                super.onBindPlayer(player);
                player.getPlayerCallBack().addListener(PlayerCallBack.VideoCardMutedUpdate.class, mVideoCardMutedUpdate);
            }

            @Override
            public void onUnBindPlayer(VideoViewImpl2 player) {
                super.onUnBindPlayer(player);
                player.getPlayerCallBack().removeListener(PlayerCallBack.VideoCardMutedUpdate.class, mVideoCardMutedUpdate);
            }
        };

        mPlayIcon = new VideoPlayLabelWidget(getContext());
        mPlayIcon.init();
        mPlayIcon.attach(mIflowVideoWrapper);

        // 添加播放按钮
        mBigPlayIcon = VideoPlayIconHelper.addVideoPlayIcon(mIflowVideoWrapper);

        String ratio = ResHelper.getString3(StringResources8.feed_cover_video_aspect_ratio);
        // Falls back to a 16:9 ratio when the resource string is empty; the "H," prefix follows
        // ConstraintLayout's dimension-ratio format.
        ratio = TextUtils.isEmpty(ratio) ? "H,16:9" : ratio;
        addView(ConstraintLayoutUtils.wrapWithConstraintLayout(mIflowVideoWrapper, ratio),
                new LinearLayout.LayoutParams(-1, -2));
    }

    @Override
    public void bind(@NonNull FeedItem article) {
        super.bind(article);

        // Requires the item's content to be an ArticleItem2; any other content type makes this
        // cast throw ClassCastException.
        mTitleTextView.setText(((ArticleItem2) (article.getContent())).title);

        // The title's read style follows the item's expose flag.
        mTitleTextView.setRead(article.isExposeFlagSet());

        HashMap<String, String> params = new HashMap<>(8);
        // Report params built from the item are handed to the bottom bar together with its overlay
        // model.
        ReportParams.fillContentParams(null, params, article);
        mArticleBottomBar.setData(CardOverlayModel.fromItem(article), params);
        mArticleBottomBar.setCommentClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (mCardViewOnclickListener != null) {
                    mCardViewOnclickListener.onClickComment();
                }
            }
        });
    }

    @NonNull
    @Override
    public ChannelVideoPlayerConfig getVideoPlayerConfig() {
        // Starts playback automatically and muted, with no player bottom bar and the cover hidden.
        return new ChannelVideoPlayerConfig().setContentType(0).setAutoPlay(true).setMute(true)
                .setLayerType(0).setShowBottomBar(false).setHideCover(true);
    }

    @Override
    public void initViews(@NonNull Context context) {
        setOrientation(VERTICAL);
        // 视频组件
        initVideoView(context);
        // 标题
        initTitleTextView();
        // 底部栏
        initBottomView();
    }

    @Override
    public void onHideCardUI() {
        super.onHideCardUI();
        if (mBigPlayIcon != null) {
            mBigPlayIcon.setVisibility(GONE);
        }
    }

    @Override
    public void onShowCardUI() {
        super.onShowCardUI();
        if (mBigPlayIcon != null) {
            mBigPlayIcon.setVisibility(VISIBLE);
        }
    }

    @Override
    public void unbind() {
        super.unbind();
        mArticleBottomBar.clear();
    }

    @Override
    public void updateReadStatus() {
        super.updateReadStatus();
        // The null checks let this run before bind has set an article or before the title view
        // exists.
        if (mArticle != null && mTitleTextView != null) {
            mTitleTextView.setRead(mArticle.isExposeFlagSet());
        }
    }

    /**
     * Overridden without calling super, so losing audio focus has no effect on this widget.
     */
    @Override
    public void onVideoWrapperAudioFocusLoss(boolean focusLoss) {
        // do nothing
    }

    private PlayerCallBack.VideoCardMutedUpdate mVideoCardMutedUpdate = new PlayerCallBack.VideoCardMutedUpdate() {
        @Override
        public void notifyMutedUpdate(boolean muted) {
            // Keeps the wrapper in step with the player, then stores the choice under card type 0,
            // the same type FullWidthVideoCard51.isMuted passes in.
            mIflowVideoWrapper.setMuted(muted);
            // 1：静音，2：有声
            FeedCardUtils.updateCardVoiceType(0, muted ? 1 : 2);
        }
    };
}

package com.calteno.open.feedsimpl.channel.ui.card.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.ui.common.TitleTextView;
import com.calteno.open.feedsimpl.channel.utils.FeedsTextStyle;
import com.calteno.open.feedsimpl.channel.utils.VideoCardUtils;
import com.calteno.open.feedsimpl.channel.widget.video.common.ChannelVideoPlayerConfig;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.ArticleItem2;
import unnamed.ConstraintLayoutUtils;
import unnamed.DimenResIds;
import unnamed.FeedItem;
import unnamed.ResHelper;

/**
 * The 3:4 video card's widget: the player at a 3:4 ratio with the title under it.
 */
@SuppressLint("ViewConstructor")
public class VideoWidget50 extends AbstractVideoWidget {
    private TitleTextView mTitleTextView;

    public VideoWidget50(@NonNull Context context, @Nullable IObserver uiObserver) {
        super(context, uiObserver);
    }

    @Override
    public void initViews(@NonNull Context context) {
        setOrientation(VERTICAL);
        mIflowVideoWrapper = new IflowVideoWrapper(context, mUiObserver);
        VideoCardUtils.applyWrapperStyle(mIflowVideoWrapper);
        addView(ConstraintLayoutUtils.wrapWithConstraintLayout(mIflowVideoWrapper, "H,3:4"),
                new LinearLayout.LayoutParams(-1, -2));

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
        lp.topMargin = ResHelper.getDimenAsInt(DimenResIds.v_feed_margin2);
        mTitleTextView = new TitleTextView(context);
        mTitleTextView.setMaxLines(2);
        mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        FeedsTextStyle.applyTextStyle(mTitleTextView, "feed_normal_title");
        addView(mTitleTextView, lp);
    }

    @Override
    public void bind(@NonNull FeedItem article) {
        super.bind(article);
        mTitleTextView.setText(((ArticleItem2) article.getContent()).title);
        mTitleTextView.setRead(article.isExposeFlagSet());
    }

    @NonNull
    @Override
    public ChannelVideoPlayerConfig getVideoPlayerConfig() {
        return new ChannelVideoPlayerConfig().setContentType(0).setAutoPlay(true).setMute(true)
                .setLayerType(0).setShowBottomBar(false).setHideCover(true);
    }
}

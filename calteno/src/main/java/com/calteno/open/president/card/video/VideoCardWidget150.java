/*
 * Lays out a vertical video card body: a title of at most two lines, a muted autoplay video kept
 * at a fixed aspect ratio, a share bar, and an optional debug line. The views are created in
 * initViews, filled in bind, and refreshed by updateReadStatus using the item kept from the last
 * bind. The big play icon is shown and hidden along with the card UI. Touch moves beyond the
 * system slop are intercepted so the children no longer get the gesture.
 */
package com.calteno.open.president.card.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calteno.open.feeds.ui.common.TitleTextView;
import com.calteno.open.feedsimpl.channel.ui.card.video.AbstractVideoWidget;
import com.calteno.open.feedsimpl.channel.ui.card.video.IflowVideoWrapper;
import com.calteno.open.feedsimpl.channel.utils.VideoCardUtils;
import com.calteno.open.feedsimpl.channel.widget.video.common.ChannelVideoPlayerConfig;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.president.card.PresidentCardShareBar;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.devconfig.IDevConfigService;

import java.util.HashMap;

import unnamed.ColorResources;
import unnamed.ConstraintLayoutUtils;
import unnamed.DateInfo;
import unnamed.Dimen;
import unnamed.FeedCardUtils;
import unnamed.FeedItem;
import unnamed.ArticleItem2;
import unnamed.ReportParams;
import unnamed.StringResourceIds4;
import unnamed.TitleTextStyler;
import unnamed.ViewIds6;
import unnamed.VideoPlayIconHelper;
import unnamed.VideoPlayLabelWidget;
import unnamed.ResHelper;

/**
 * 视频卡片
 *
 * @see com.calteno.open.president.card.video.VideoCard150
 */
public class VideoCardWidget150 extends AbstractVideoWidget {

    /**
     * Stays null until initViews runs, so every later use checks for null first.
     */
    @Nullable
    private TitleTextView mTitleTextView;
    @Nullable
    private PresidentCardShareBar mPresidentCardShareBar;

    @Nullable
    private ImageView mBigPlayIcon;

    /**
     * Holds the item from the last bind so that updateReadStatus can read its exposure flag again
     * later.
     */
    private FeedItem mArticle;

    private IObserver mObserver;
    private float mLastTouchX;
    private float mLastTouchY;
    /**
     * Pixel distance a finger may move before a touch counts as a drag; it is scaled for screen
     * density.
     */
    private float mTapSlot;
    /**
     * Created only when the dev config service exists and enables feed card debug info; otherwise
     * it stays null and bind skips it.
     */
    private TextView mDebugTextView;

    public VideoCardWidget150(@NonNull Context context, @Nullable IObserver observer) {
        super(context, observer);
        mObserver = observer;
        ViewConfiguration vc = ViewConfiguration.get(context);
        mTapSlot = vc.getScaledTouchSlop();
    }


    private void initBottomView() {
        LinearLayout.LayoutParams bottomBarLp =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        bottomBarLp.bottomMargin = 0;
        // The top margin separates the share bar from the video above it.
        bottomBarLp.topMargin = ResHelper.getDimenAsInt(Dimen.v_xi_card_padding);
        mPresidentCardShareBar = new PresidentCardShareBar(getContext());
        mPresidentCardShareBar.setId(ViewIds6.feeds_card_bottom_bar_id);
        addView(mPresidentCardShareBar, bottomBarLp);
    }

    private void initTitleTextView() {
        LinearLayout.LayoutParams titleViewLp =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleViewLp.bottomMargin = ResHelper.getDimenAsInt(Dimen.v_xi_card_margin);
        mTitleTextView = new TitleTextView(getContext());
        // Long titles are cut to two lines and end with an ellipsis.
        mTitleTextView.setMaxLines(2);
        mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        TitleTextStyler.applyTitleStyle(mTitleTextView);

        addView(mTitleTextView, titleViewLp);

        mTitleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Title taps are forwarded to the card listener; with no listener set, the tap is
                // ignored.
                if (mCardViewOnclickListener != null) {
                    mCardViewOnclickListener.onClickTitle();
                }
            }
        });
    }

    private void initVideoView(@NonNull Context context) {
        mIflowVideoWrapper = new IflowVideoWrapper(context, mUiObserver);
        VideoCardUtils.applyWrapperStyle(mIflowVideoWrapper);
        // Muting here matches the muted player config returned by getVideoPlayerConfig.
        mIflowVideoWrapper.setMuted(true);
        mPlayIcon = new VideoPlayLabelWidget(getContext());
        mPlayIcon.init();
        mPlayIcon.attach(mIflowVideoWrapper);
        // The big play icon is kept in a field so onShowCardUI and onHideCardUI can toggle it.
        mBigPlayIcon = VideoPlayIconHelper.addVideoPlayIcon(mIflowVideoWrapper);

        String videoCardAspectRatio = ResHelper.getString3(StringResourceIds4.feed_cover_video_aspect_ratio);
        // If no ratio resource is set, ConstraintLayout's ratio format is used: "H,16:9" sets the
        // height from the width, so a width of 1600 px gives a height of 900 px.
        if (TextUtils.isEmpty(videoCardAspectRatio)) {
            videoCardAspectRatio = "H,16:9";
        }
        ConstraintLayout constraintLayout =
                ConstraintLayoutUtils.wrapWithConstraintLayout(mIflowVideoWrapper, videoCardAspectRatio);
        LinearLayout.LayoutParams clLp =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // 视频窗口左右不留边距
        ConstraintLayout.LayoutParams videoLayoutParams =
                ((ConstraintLayout.LayoutParams) mIflowVideoWrapper.getLayoutParams());
        videoLayoutParams.leftMargin = 0;
        videoLayoutParams.rightMargin = 0;

        addView(constraintLayout, clLp);
    }

    @Override
    public void bind(@NonNull FeedItem articleFeedItem) {
        // The base class binds first; then the item is stored for later read-status updates.
        super.bind(articleFeedItem);
        mArticle = articleFeedItem;

        // 标题
        if (mTitleTextView != null) {
            mTitleTextView.setText(FeedCardUtils.buildCardTitle(mTitleTextView, articleFeedItem));
            // The exposure flag decides whether the title is styled as read.
            mTitleTextView.setRead(articleFeedItem.isExposeFlagSet());
        }


        HashMap<String, String> extra = new HashMap<>(8);
        ReportParams.fillContentParams(null, extra, articleFeedItem);
        // 底部bar
        if (mPresidentCardShareBar != null) {
            // The observer is set before bindData, so the share bar can report events for the new
            // item.
            mPresidentCardShareBar.setObserver(mObserver);
            mPresidentCardShareBar.bindData(articleFeedItem);
        }

        // 调试信息：显示选中的日期
        if (mDebugTextView != null) {
            // Assumes the business data is an ArticleItem2. Only the first selected date is shown,
            // with newlines turned into spaces, so "12\nMon" becomes "debug:12 Mon, <item id>".
            // The early return skips the clear below.
            for (DateInfo dateInfo : ((ArticleItem2) articleFeedItem.getBizData()).relatedCalendar.calendarData) {
                if (dateInfo.selected) {
                    String string = dateInfo.showDateStr.replace("\n", " ");
                    mDebugTextView.setText("debug:" + string + ", " + articleFeedItem.getItemId());
                    return;
                }
            }
            // No date was selected, so text left over from a recycled view is cleared.
            mDebugTextView.setText("");
        }
    }

    @Override
    @NonNull
    public ChannelVideoPlayerConfig getVideoPlayerConfig() {
        ChannelVideoPlayerConfig channelVideoPlayerConfig = new ChannelVideoPlayerConfig();
        // The player autoplays muted and hides its bottom bar; the content type and layer type are
        // passed through as given.
        channelVideoPlayerConfig
                .setContentType(1)
                .setAutoPlay(true)
                .setMute(true)
                .setLayerType(0)
                .setShowBottomBar(false);
        return channelVideoPlayerConfig;
    }

    @Override
    public void initViews(@NonNull Context context) {
        // The add order sets the vertical order on screen: title, video, share bar, then the debug
        // line.
        setOrientation(LinearLayout.VERTICAL);
        initTitleTextView();
        initVideoView(context);
        initBottomView();
        IDevConfigService configService = ServiceManager.INSTANCE.getService(IDevConfigService.class);
        if (configService != null) {
            boolean enabledebug = configService.enableFeedCardDebugInfo();
            if (enabledebug) {
                mDebugTextView = new TextView(getContext());
                mDebugTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                mDebugTextView.setTextColor(ResHelper.getColor(ColorResources.theme_red));
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; with END gravity the debug text is
                // right-aligned across the full width.
                FrameLayout.LayoutParams debugLp = new FrameLayout.LayoutParams(-1, -2);
                mDebugTextView.setGravity(Gravity.END);
                debugLp.topMargin = ResHelper.dpToPxInt(8);
                addView(mDebugTextView, debugLp);
            }
        }
    }

    @Override
    public void onHideCardUI() {
        super.onHideCardUI();
        if (mBigPlayIcon != null) {
            // The big play icon is hidden together with the rest of the card UI.
            mBigPlayIcon.setVisibility(GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The down position is saved so later moves can be measured from it. If a move goes past
        // the slop on either axis, the method returns true and takes over the gesture. With a slop
        // of 24 px, a 30 px horizontal move is intercepted, but a 10 px move on both axes is left
        // to the base class.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchX = ev.getX();
                mLastTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - mLastTouchX) > mTapSlot
                        || Math.abs(ev.getY() - mLastTouchY) > mTapSlot) {
                    return true;
                }
                break;
        }
        // Down events and moves within the slop are passed on, so children still get the tap.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onShowCardUI() {
        super.onShowCardUI();
        if (mBigPlayIcon != null) {
            // Showing the card UI brings back the big play icon that onHideCardUI hid.
            mBigPlayIcon.setVisibility(VISIBLE);
        }
    }

    @Override
    public void unbind() {
        super.unbind();
    }

    @Override
    public void updateReadStatus() {
        super.updateReadStatus();
        // Before any bind, mArticle is null, so the base update runs alone.
        if (mArticle != null && mTitleTextView != null) {
            mTitleTextView.setRead(mArticle.isExposeFlagSet());
        }
    }

}

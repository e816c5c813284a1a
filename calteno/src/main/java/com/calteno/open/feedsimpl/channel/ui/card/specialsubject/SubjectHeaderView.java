/*
 * Stacks the header video widget under a foreground view, both filling the frame. bind wraps the
 * header item in a new FeedItem that takes priority, timestamp and display type from the parent
 * article. It then binds the video widget and applies a player config built from the bound item.
 * Without a header item, the video widget is gone. The view acts as the video widget's title
 * callback, passing visibility to the foreground view, and as its click listener, sending
 * video-area clicks to the observer. Commands, unbind and color updates are delegated.
 */
package com.calteno.open.feedsimpl.channel.ui.card.specialsubject;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feedsimpl.channel.ui.card.video.AbstractVideoWidget;
import com.calteno.open.feedsimpl.channel.widget.video.common.ChannelVideoPlayerConfig;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import unnamed.ArticleItem2;
import unnamed.EventKeys;
import unnamed.TrackerLogger2;
import unnamed.FeedItem;
import unnamed.RecyclableBundle;

/**
 * 「专题card的header view」
 * <p>
 * 作用: 用来展示视频以及视频前景上面的内容 专注于UI的排版布局
 * <p>
 * 规则：
 * <p>1.专注于UI的排版布局，特别是叠层布局
 * <p>2.处理和外部的交互
 */
public class SubjectHeaderView extends FrameLayout implements AbstractVideoWidget.OnCardWidgetClickListener, SubjectHeaderVideoWidget.IHeaderVideoWidgetCallback {

    /**
     * 前景视图控件
     */
    @NonNull
    private SubjectHeaderForegroundView mForegroundView;

    @NonNull
    private SubjectHeaderVideoWidget mVideoWidget;

    @Nullable
    private ArticleItem2 mHeaderItem;

    @Nullable
    private IObserver mObserver;

    @Nullable
    private FeedItem mHeaderItemWrap;

    @Nullable
    private FeedItem mParentArticle;

    public SubjectHeaderView(@NonNull Context context, @Nullable IObserver observer) {
        super(context);
        // Kept for forwarding video-area clicks; initView must run here because both child views
        // are non-null fields.
        mObserver = observer;
        initView(observer);
    }

    @NonNull
    private ChannelVideoPlayerConfig getVideoPlayerConfig() {
        // Reads the article already bound to the video widget. With no article, it falls back to
        // the non-live content and layer types.
        FeedItem article = mVideoWidget.getArticle();
        if (article == null) {
            return new ChannelVideoPlayerConfig()
                    .setContentType(2)
                    .setAutoPlay(false)
                    //不开启声音
                    .setMute(true)
                    .setLayerType(0)
                    .setShowBottomBar(true)
                    //隐藏前封面
                    .setHideCover(true)
                    //头部禁止全屏
                    .setFullScreenEnabled(false);
        }
        // Only content type and layer type depend on the live flag (3/1 for live, 2/0 otherwise).
        // Both branches turn autoplay off, mute the video, show the bottom bar, hide the cover and
        // disable full screen.
        boolean isLive = mVideoWidget.isLiveVideoItemType();
        return new ChannelVideoPlayerConfig()
                //直播和视频区分类型
                .setContentType(isLive ? 3 : 2)
                .setAutoPlay(false)
                //不开启声音
                .setMute(true)
                .setLayerType(isLive ? 1 : 0)
                .setShowBottomBar(true)
                //隐藏前封面
                .setHideCover(true)
                //头部禁止全屏
                .setFullScreenEnabled(false);
    }

    /**
     * 初始化UI
     */
    private void initView(@Nullable IObserver observer) {
        mVideoWidget = new SubjectHeaderVideoWidget(getContext(), observer);
        LayoutParams videoParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Added first, so it draws underneath the foreground view added after it.
        addView(mVideoWidget, videoParams);
        mVideoWidget.setOnCardViewClickListener(this);
        // Makes notifyTitleShow from the video widget reach the foreground view's title container.
        mVideoWidget.setVideoWidgetCallback(this);

        //前景视图
        mForegroundView = new SubjectHeaderForegroundView(getContext());
        LayoutParams foregroundViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mForegroundView, foregroundViewParams);
        mForegroundView.setObserver(observer);
    }

    public void bind(@NonNull FeedItem article, @Nullable ArticleItem2 headerItem) {
        mHeaderItem = headerItem;
        mParentArticle = article;
        // The foreground view is bound even when headerItem is null.
        mForegroundView.bind(article, headerItem);
        if (mHeaderItem != null) {
            // A fresh wrapper on each bind, so fields copied from the previous parent article
            // don't carry over.
            mHeaderItemWrap = new FeedItem(mHeaderItem);
            mHeaderItemWrap.setPriority(article.getPriority());
            mHeaderItemWrap.setTimestamp(article.getTimestamp());
            mHeaderItemWrap.setDisplayType(article.getDisplayType());
            mVideoWidget.bind(mHeaderItemWrap);
            // Must come after mVideoWidget.bind, because getVideoPlayerConfig reads the widget's
            // article and its live type.
            mVideoWidget.setVideoPlayerConfig(getVideoPlayerConfig());
            mVideoWidget.setVisibility(VISIBLE);
        } else {
            // Cleared so getHeaderItemWrap returns null for a card without a header item.
            mHeaderItemWrap = null;
            mVideoWidget.setVisibility(GONE);
            TrackerLogger2.info("feeds", "card_143").setTag("bind headerItem is empty, id:" + (mParentArticle != null ? mParentArticle.getId() : "")).commit();
        }
    }

    @Nullable
    public FeedItem getHeaderItemWrap() {
        return mHeaderItemWrap;
    }

    @NonNull
    public SubjectHeaderVideoWidget getVideoWidget() {
        return mVideoWidget;
    }


    public boolean isPlayingVideoAnchor() {
        return mVideoWidget.isPlayingVideoAnchor();
    }

    //region 数据处理部分
    @Override
    public void notifyTitleShow(boolean visible) {
        // Only the title container is toggled; the rest of the foreground stays as bound.
        mForegroundView.setTitleContainerVisible(visible);
    }
    //endregion

    //region 点击交互
    @Override
    public void onClickComment() {

    }

    @Override
    public void onClickTitle() {

    }

    @Override
    public void onClickVideoArea() {
        // All three are needed: the observer receives the event, and the sub item is chosen from
        // the parent article by the header item.
        if (mObserver != null && mParentArticle != null && mHeaderItem != null) {
            RecyclableBundle bundle = RecyclableBundle.obtain();
            bundle.put(EventKeys.SUB_ITEM, mParentArticle.selectSubItem(mHeaderItem));
            bundle.put(EventKeys.RANK, mParentArticle.getRank());
            mObserver.handleEvent(22, bundle, null);
            // Recycled right after handleEvent returns, so the bundle is only valid during that
            // call.
            bundle.recycle();
        } else {
            // Without the needed state, an assertion failure is reported and no event is sent.
            AssertUtil.failWith("SubjectHeaderForegroundView cannot handle click");
        }
    }

    @Override
    public void onTriggerPlay() {

    }
    //endregion

    //region Command
    public boolean processCommand(int command, @Nullable RecyclableBundle data, @Nullable RecyclableBundle extra) {
        // The result is whatever the video widget returns for the command.
        return mVideoWidget.processCommand(command, data, extra);
    }
    //endregion

    public void unbind() {
        mVideoWidget.unbind();
    }

    public void updateCardMainColor(int updatedColor) {
        mForegroundView.updateCardMainColor(updatedColor);
        // The same color tints the foreground view and the video cover's error state.
        mVideoWidget.setCoverErrorColor(updatedColor);
    }

}

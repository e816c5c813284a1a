/*
 * A base LinearLayout for feed video cards that wraps one IflowVideoWrapper and forwards playback
 * control, state queries, touch priority and command handling to it. Subclasses build the views in
 * initViews, which the constructor calls before it registers the wrapper's play-state,
 * display-state, click and video listeners, so the wrapper must exist by then. bind stores the
 * feed item and passes it, along with the subclass's player config, to the wrapper and the
 * optional play icon; unbind releases both. The wrapper's show and hide events toggle the play
 * icon the opposite way, and video-area clicks and play requests are reported to an optional card
 * listener.
 */
package com.calteno.open.feedsimpl.channel.ui.card.video;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.ui.framework.pager.IScrollableTabItem;
import com.calteno.open.feedsimpl.channel.widget.video.common.ChannelVideoPlayerConfig;
import com.calteno.open.feedsimpl.channel.widget.video.common.ISTVideoWidgetComponent;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.state.PlayerExtendStateData.DisplayStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.NetWorkLockStatus;

import java.util.Map;

import unnamed.ArticleItem2;
import unnamed.FeedItem;
import unnamed.RecyclableBundle;
import unnamed.SafeClickListener;

public abstract class AbstractVideoWidget extends LinearLayout implements IScrollableTabItem, IPlayableWidget {

    /**
     * Per-class dispatch hook. When AndroidInstantRuntime.support reports a method's key, the call
     * is handed to this object and the method's own body is skipped. Each method below begins with
     * this check.
     */
    private static transient IpChange $ipChange;

    /**
     * The item passed to the last bind. getArticle and isPlayable read it, and unbind leaves it in
     * place.
     */
    public FeedItem mArticle;

    /**
     * The subclass must assign this in initViews. The constructor dereferences it right after
     * initViews returns, so it must be non-null by then.
     */
    @NonNull
    public IflowVideoWrapper mIflowVideoWrapper;
    /**
     * The observer passed to the constructor. It is stored before initViews runs, so subclasses
     * can read it there.
     */
    @Nullable
    public IObserver mUiObserver;
    /**
     * Optional play icon. When present, it is bound and unbound with the widget, shown when the
     * player hides and hidden when the player shows.
     */
    @Nullable
    public ISTVideoWidgetComponent<FeedItem> mPlayIcon;

    /**
     * Receives video-area clicks and play triggers. While this is null, those events are dropped.
     */
    @Nullable
    public OnCardWidgetClickListener mCardViewOnclickListener;

    /**
     * The order of steps matters: initViews must create the wrapper before any listener can be
     * registered on it. Because initViews runs from this constructor, subclass field initializers
     * have not run yet when it is called.
     */
    public AbstractVideoWidget(@NonNull Context context, @Nullable IObserver observer) {
        super(context);
        mUiObserver = observer;
        initViews(context);

        // 注册播放器流程回调
        mIflowVideoWrapper.setPlayStateChangedListener(this::onPlayStateChanged);
        mIflowVideoWrapper.setDisplayStateChangedListener(this::onDisplayStateChanged);

        // Clicks on the video area reach the card listener only through SafeClickListener's
        // onSafeClick.
        mIflowVideoWrapper.setOnClickListener(new SafeClickListener() {

            private static transient IpChange $ipChange;

            @Override
            public void onSafeClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "47396")) {
                    $ipChange.ipc$dispatch("47396", new Object[]{this, v});
                } else if (mCardViewOnclickListener != null) {
                    mCardViewOnclickListener.onClickVideoArea();
                }
            }
        });
        // Player events map inversely onto the card UI: when the player hides, the card UI is
        // shown, and when the player shows, the card UI is hidden.
        mIflowVideoWrapper.setVideoListener(new IflowVideoWrapper.VideoWrapperListener() {

            private static transient IpChange $ipChange;

            @Override
            public void onAudioFocusLoss(boolean loss) {
                if (AndroidInstantRuntime.support($ipChange, "47398")) {
                    $ipChange.ipc$dispatch("47398", new Object[]{this, Boolean.valueOf(loss)});
                } else {
                    // This goes through a public method, so overriding
                    // onVideoWrapperAudioFocusLoss changes the reaction to audio focus loss.
                    onVideoWrapperAudioFocusLoss(loss);
                }
            }

            @Override
            public void onPlayerHide() {
                if (AndroidInstantRuntime.support($ipChange, "47401")) {
                    $ipChange.ipc$dispatch("47401", new Object[]{this});
                } else {
                    onShowCardUI();
                }
            }

            @Override
            public void onPlayerShow() {
                if (AndroidInstantRuntime.support($ipChange, "47402")) {
                    $ipChange.ipc$dispatch("47402", new Object[]{this});
                } else {
                    onHideCardUI();
                }
            }
        });
    }

    /**
     * Must build the layout and assign mIflowVideoWrapper; it may also assign mPlayIcon.
     */
    public abstract void initViews(@NonNull Context context);

    /**
     * Overrides must call super. The wrapper receives the article before getVideoPlayerConfig is
     * queried, so the config can depend on the newly stored mArticle. The play icon is bound last,
     * and only if present.
     */
    @CallSuper
    public void bind(@NonNull FeedItem article) {
        if (AndroidInstantRuntime.support($ipChange, "47410")) {
            $ipChange.ipc$dispatch("47410", new Object[]{this, article});
            return;
        }
        mArticle = article;
        mIflowVideoWrapper.bind(article);
        mIflowVideoWrapper.setVideoPlayerConfig(getVideoPlayerConfig());
        if (mPlayIcon != null) {
            mPlayIcon.bind(article);
        }
    }

    @Override
    public boolean determineTouchEventPriority(MotionEvent event) {
        if (AndroidInstantRuntime.support($ipChange, "47412")) {
            return ((Boolean) $ipChange.ipc$dispatch("47412", new Object[]{this, event})).booleanValue();
        }
        return mIflowVideoWrapper.determineTouchEventPriority(event);
    }

    public FeedItem getArticle() {
        if (AndroidInstantRuntime.support($ipChange, "47413")) {
            return (FeedItem) $ipChange.ipc$dispatch("47413", new Object[]{this});
        }
        return mArticle;
    }

    @Nullable
    public PlayerExtendStateData.NetWorkLockStatus getCurrentNetWorkStatus() {
        if (AndroidInstantRuntime.support($ipChange, "47414")) {
            return (PlayerExtendStateData.NetWorkLockStatus) $ipChange.ipc$dispatch("47414", new Object[]{this});
        }
        return mIflowVideoWrapper.getCurrentNetWorkStatus();
    }

    @Nullable
    public Map<String, String> getStatBizArgs() {
        if (AndroidInstantRuntime.support($ipChange, "47415")) {
            return (Map) $ipChange.ipc$dispatch("47415", new Object[]{this});
        }
        return mIflowVideoWrapper.getStatBizArgs();
    }

    /**
     * Called on every bind to configure the wrapper for the new article. It must not return null.
     */
    @NonNull
    public abstract ChannelVideoPlayerConfig getVideoPlayerConfig();

    /**
     * Always reports tab index 0, and onTabIndexUpdated ignores index changes, so the value never
     * moves.
     */
    @Override
    public int getTabIndex() {
        if (AndroidInstantRuntime.support($ipChange, "47416")) {
            return ((Integer) $ipChange.ipc$dispatch("47416", new Object[]{this})).intValue();
        }
        return 0;
    }

    @Override
    public boolean hasVideo(@Nullable FeedItem article) {
        if (AndroidInstantRuntime.support($ipChange, "47417")) {
            return ((Boolean) $ipChange.ipc$dispatch("47417", new Object[]{this, article})).booleanValue();
        }
        return mIflowVideoWrapper.hasVideo(article);
    }

    @Override
    public boolean isCardUIShowing() {
        if (AndroidInstantRuntime.support($ipChange, "47418")) {
            return ((Boolean) $ipChange.ipc$dispatch("47418", new Object[]{this})).booleanValue();
        }
        return mIflowVideoWrapper.isCardUIShowing();
    }

    public boolean isErrorState() {
        if (AndroidInstantRuntime.support($ipChange, "47420")) {
            return ((Boolean) $ipChange.ipc$dispatch("47420", new Object[]{this})).booleanValue();
        }
        return mIflowVideoWrapper.isErrorState();
    }

    public boolean isLoading() {
        if (AndroidInstantRuntime.support($ipChange, "47421")) {
            return ((Boolean) $ipChange.ipc$dispatch("47421", new Object[]{this})).booleanValue();
        }
        return mIflowVideoWrapper.isLoading();
    }

    public boolean isPaused() {
        if (AndroidInstantRuntime.support($ipChange, "47422")) {
            return ((Boolean) $ipChange.ipc$dispatch("47422", new Object[]{this})).booleanValue();
        }
        return mIflowVideoWrapper.isPaused();
    }

    @Override
    public boolean isPlayCompleted() {
        if (AndroidInstantRuntime.support($ipChange, "47423")) {
            return ((Boolean) $ipChange.ipc$dispatch("47423", new Object[]{this})).booleanValue();
        }
        return mIflowVideoWrapper.isPlayCompleted();
    }

    /**
     * Reads the playable flag from the bound item's content and assumes that content is an
     * ArticleItem2. With nothing bound, it returns false without consulting the wrapper.
     */
    public boolean isPlayable() {
        if (AndroidInstantRuntime.support($ipChange, "47425")) {
            return ((Boolean) $ipChange.ipc$dispatch("47425", new Object[]{this})).booleanValue();
        }
        if (mArticle == null) {
            return false;
        }
        return ((ArticleItem2) mArticle.getContent()).playable;
    }

    @Override
    public boolean isPlaying() {
        if (AndroidInstantRuntime.support($ipChange, "47426")) {
            return ((Boolean) $ipChange.ipc$dispatch("47426", new Object[]{this})).booleanValue();
        }
        return mIflowVideoWrapper.isPlaying();
    }

    public boolean isPlayingVideoAnchor() {
        if (AndroidInstantRuntime.support($ipChange, "47427")) {
            return ((Boolean) $ipChange.ipc$dispatch("47427", new Object[]{this})).booleanValue();
        }
        return mIflowVideoWrapper.isPlayingVideoAnchor();
    }

    @Override
    public boolean isPreparing() {
        if (AndroidInstantRuntime.support($ipChange, "47428")) {
            return ((Boolean) $ipChange.ipc$dispatch("47428", new Object[]{this})).booleanValue();
        }
        return mIflowVideoWrapper.isPreparing();
    }

    /**
     * This is separate from the View callback onDetachedFromWindow and only forwards to the
     * wrapper, so callers must invoke it themselves.
     */
    public void onDetachFromWindow() {
        if (AndroidInstantRuntime.support($ipChange, "47429")) {
            $ipChange.ipc$dispatch("47429", new Object[]{this});
        } else {
            mIflowVideoWrapper.onDetachFromWindow();
        }
    }

    /**
     * Registered in the constructor as the wrapper's display-state listener. The body does nothing
     * beyond the dispatch check, so display changes have no effect unless a subclass overrides it.
     */
    public void onDisplayStateChanged(PlayerExtendStateData.DisplayStatus status, PlayerExtendStateData.DisplayStatus fromStatus) {
        if (AndroidInstantRuntime.support($ipChange, "47430")) {
            $ipChange.ipc$dispatch("47430", new Object[]{this, status, fromStatus});
        }
    }

    public void onHideCardUI() {
        if (AndroidInstantRuntime.support($ipChange, "47431")) {
            $ipChange.ipc$dispatch("47431", new Object[]{this});
            return;
        }
        if (mPlayIcon != null) {
            mPlayIcon.hide();
        }
    }

    /**
     * Registered in the constructor as the wrapper's play-state listener. Like the display-state
     * hook, it has no body of its own beyond the dispatch check.
     */
    public void onPlayStateChanged(PlayerStateData.PlayStatus status, PlayerStateData.PlayStatus currentStatus) {
        if (AndroidInstantRuntime.support($ipChange, "47432")) {
            $ipChange.ipc$dispatch("47432", new Object[]{this, status, currentStatus});
        }
    }

    public void onShowCardUI() {
        if (AndroidInstantRuntime.support($ipChange, "47433")) {
            $ipChange.ipc$dispatch("47433", new Object[]{this});
            return;
        }
        if (mPlayIcon != null) {
            mPlayIcon.show();
        }
    }

    @Override
    public void onTabIndexUpdated(int oldIndex, int newIndex) {
        if (AndroidInstantRuntime.support($ipChange, "47434")) {
            $ipChange.ipc$dispatch("47434", new Object[]{this, Integer.valueOf(oldIndex), Integer.valueOf(newIndex)});
        }
    }

    /**
     * The loss flag is not consulted: any audio focus event returns the wrapper to its card UI
     * with previewUI set to true.
     */
    public void onVideoWrapperAudioFocusLoss(boolean loss) {
        if (AndroidInstantRuntime.support($ipChange, "47436")) {
            $ipChange.ipc$dispatch("47436", new Object[]{this, Boolean.valueOf(loss)});
        } else {
            showCardUI(true);
        }
    }

    @Override
    public void pause() {
        if (AndroidInstantRuntime.support($ipChange, "47438")) {
            $ipChange.ipc$dispatch("47438", new Object[]{this});
        } else {
            mIflowVideoWrapper.pause();
        }
    }

    /**
     * Equivalent to play(false).
     */
    public void play() {
        if (AndroidInstantRuntime.support($ipChange, "47440")) {
            $ipChange.ipc$dispatch("47440", new Object[]{this});
        } else {
            play(false);
        }
    }

    /**
     * Starts the wrapper first, then tells the card listener that a play was triggered. The
     * listener is therefore notified after playback has already been requested.
     */
    @Override
    public void play(boolean active) {
        if (AndroidInstantRuntime.support($ipChange, "47441")) {
            $ipChange.ipc$dispatch("47441", new Object[]{this, Boolean.valueOf(active)});
            return;
        }
        mIflowVideoWrapper.playVideo(active);
        if (mCardViewOnclickListener != null) {
            mCardViewOnclickListener.onTriggerPlay();
        }
    }

    /**
     * Commands are handled only by the wrapper, and its result is returned unchanged.
     */
    public boolean processCommand(int command, @Nullable RecyclableBundle param1, @Nullable RecyclableBundle param2) {
        if (AndroidInstantRuntime.support($ipChange, "47443")) {
            return ((Boolean) $ipChange.ipc$dispatch("47443", new Object[]{this, Integer.valueOf(command), param1, param2})).booleanValue();
        }
        return mIflowVideoWrapper.processCommand(command, param1, param2);
    }

    public void setMuted(boolean mute) {
        if (AndroidInstantRuntime.support($ipChange, "47445")) {
            $ipChange.ipc$dispatch("47445", new Object[]{this, Boolean.valueOf(mute)});
        } else {
            mIflowVideoWrapper.setMuted(mute);
        }
    }

    public void setOnCardViewClickListener(@Nullable OnCardWidgetClickListener listener) {
        if (AndroidInstantRuntime.support($ipChange, "47448")) {
            $ipChange.ipc$dispatch("47448", new Object[]{this, listener});
        } else {
            mCardViewOnclickListener = listener;
        }
    }

    /**
     * Final, so subclasses cannot change how the card UI is shown; the wrapper does all the work.
     */
    @Override
    public final void showCardUI(boolean previewUI) {
        if (AndroidInstantRuntime.support($ipChange, "47449")) {
            $ipChange.ipc$dispatch("47449", new Object[]{this, Boolean.valueOf(previewUI)});
        } else {
            mIflowVideoWrapper.showCardUI(previewUI);
        }
    }

    @Override
    public void stop() {
        if (AndroidInstantRuntime.support($ipChange, "47452")) {
            $ipChange.ipc$dispatch("47452", new Object[]{this});
        } else {
            mIflowVideoWrapper.stop();
        }
    }

    /**
     * Overrides must call super. Releases the wrapper, then the play icon if present. mArticle is
     * kept, so getArticle and isPlayable still see the last item until the next bind.
     */
    @CallSuper
    public void unbind() {
        if (AndroidInstantRuntime.support($ipChange, "47454")) {
            $ipChange.ipc$dispatch("47454", new Object[]{this});
            return;
        }
        mIflowVideoWrapper.unbind();
        if (mPlayIcon != null) {
            mPlayIcon.unbind();
        }
    }

    /**
     * A no-op apart from the dispatch check: the article is neither stored nor forwarded.
     */
    @Override
    public void updateArticleInfo(@NonNull FeedItem article) {
        if (AndroidInstantRuntime.support($ipChange, "47455")) {
            $ipChange.ipc$dispatch("47455", new Object[]{this, article});
        }
    }

    /**
     * A no-op apart from the dispatch check.
     */
    public void updateReadStatus() {
        if (AndroidInstantRuntime.support($ipChange, "47457")) {
            $ipChange.ipc$dispatch("47457", new Object[]{this});
        }
    }

    /**
     * Callbacks from the widget to its card. This class calls onClickVideoArea on video-area
     * clicks and onTriggerPlay from play(boolean); it does not call onClickComment or
     * onClickTitle.
     */
    public interface OnCardWidgetClickListener {
        void onClickComment();

        void onClickTitle();

        void onClickVideoArea();

        void onTriggerPlay();
    }

}

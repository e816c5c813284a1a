/*
 * Drives a video card's auto-play from the highlight state it receives, acting on the video widget
 * and card data held by its AbstractVideoCard parent. onStateChanged with state 0 halts playback
 * and returns to the preview card UI, and state 1 tries to auto-play.
 * tryTriggerHighlightCardAutoPlay retries auto-play for a recorded card that is showing its card
 * UI and not playing. Whether a card counts as highlighted, and whether it may play, comes from
 * ArticleCacheUtil.
 */
package com.calteno.open.feedsimpl.channel.ui.card.video;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import unnamed.ArticleCacheUtil;
import unnamed.FeedItemWrapper;

public abstract class BaseAutoPlayVideoCard extends AbstractVideoCard implements IHighlightStateCard {

    private static transient IpChange $ipChange;

    private static final String TAG = BaseAutoPlayVideoCard.class.getSimpleName();

    public BaseAutoPlayVideoCard(@NonNull Context context, @Nullable IObserver observer) {
        super(context, observer);
    }

    @Override
    public void bind(int position, FeedItemWrapper article) {
        if (AndroidInstantRuntime.support($ipChange, "47461")) {
            $ipChange.ipc$dispatch("47461", new Object[]{this, Integer.valueOf(position), article});
        } else {
            super.bind(position, article);
        }
    }

    @Override
    @Nullable
    public FeedItemWrapper getAbstractCardData() {
        if (AndroidInstantRuntime.support($ipChange, "47462")) {
            return (FeedItemWrapper) $ipChange.ipc$dispatch("47462", new Object[]{this});
        }
        return mAbstractCardData;
    }

    /**
     * A card counts as highlighted when ArticleCacheUtil has its current data recorded.
     */
    @Override
    public boolean isHighlight() {
        if (AndroidInstantRuntime.support($ipChange, "47464")) {
            return ((Boolean) $ipChange.ipc$dispatch("47464", new Object[]{this})).booleanValue();
        }
        return ArticleCacheUtil.isRecorded(mAbstractCardData);
    }

    @Override
    public boolean isHighlightEnable(boolean active) {
        if (AndroidInstantRuntime.support($ipChange, "47465")) {
            return ((Boolean) $ipChange.ipc$dispatch("47465", new Object[]{this, Boolean.valueOf(active)})).booleanValue();
        }
        return ArticleCacheUtil.shouldDisplayArticle(mAbstractCardData, active);
    }

    /**
     * Always true here. tryAutoPlay passes this value straight into the widget's play call.
     */
    public boolean isMuted() {
        if (AndroidInstantRuntime.support($ipChange, "47466")) {
            return ((Boolean) $ipChange.ipc$dispatch("47466", new Object[]{this})).booleanValue();
        }
        return true;
    }

    /**
     * With no data bound, AssertUtil.failWith is called and nothing else happens. Any state other
     * than 0 or 1 is ignored. Example for state 0: a widget that finished playing reports
     * isPlaying false, isPreparing false and isPlayCompleted true, so it is stopped, and
     * showCardUI(true) then restores the preview.
     */
    @Override
    public void onStateChanged(int state, boolean active) {
        if (AndroidInstantRuntime.support($ipChange, "47468")) {
            $ipChange.ipc$dispatch("47468", new Object[]{this, Integer.valueOf(state), Boolean.valueOf(active)});
            return;
        }
        if (mAbstractCardData == null) {
            AssertUtil.failWith(" article 为空。。。");
            return;
        }
        if (state == 0) {
            if (mSTVideoWidget.isPlaying() || mSTVideoWidget.isPreparing()) {
                mSTVideoWidget.pause();
            } else if (mSTVideoWidget.isPlayCompleted()) {
                mSTVideoWidget.stop();
            }
            mSTVideoWidget.showCardUI(true);
        } else if (state == 1) {
            tryAutoPlay(active);
        }
    }

    /**
     * If ArticleCacheUtil allows display for this data and active flag, the widget plays.
     * Otherwise a playing widget is stopped (a paused one is left as it is) and the preview UI is
     * shown.
     */
    private void tryAutoPlay(boolean active) {
        if (AndroidInstantRuntime.support($ipChange, "47469")) {
            $ipChange.ipc$dispatch("47469", new Object[]{this, Boolean.valueOf(active)});
        } else if (isHighlightEnable(active)) {
            mSTVideoWidget.play(isMuted());
        } else {
            if (mSTVideoWidget.isPlaying()) {
                mSTVideoWidget.stop();
            }
            mSTVideoWidget.showCardUI(true);
        }
    }

    @Override
    public void tryTriggerHighlightCardAutoPlay() {
        if (AndroidInstantRuntime.support($ipChange, "47470")) {
            $ipChange.ipc$dispatch("47470", new Object[]{this});
        } else {
            // All three checks must pass. A card that is not recorded, is already playing, or is
            // not showing its card UI is left alone. The retry uses active set to false.
            if (isHighlight() && !mSTVideoWidget.isPlaying() && mSTVideoWidget.isCardUIShowing()) {
                tryAutoPlay(false);
            }
        }
    }

    @Override
    public void unbind() {
        if (AndroidInstantRuntime.support($ipChange, "47472")) {
            $ipChange.ipc$dispatch("47472", new Object[]{this});
        } else {
            super.unbind();
        }
    }
}

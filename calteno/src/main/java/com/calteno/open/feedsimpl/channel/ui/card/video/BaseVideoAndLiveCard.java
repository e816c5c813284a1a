/*
 * A feed card base that hands every highlight and auto-play decision to a VideoAndLiveCardHelper
 * created in onCreate. isHighlight and isHighlightEnable ask the helper, onStateChanged and
 * tryTriggerHighlightCardAutoPlay pass state changes to it, and setPlayableWidget tells it which
 * widget to drive. Every method checks the helper for null, so before onCreate runs, the queries
 * return false and all other calls do nothing. Detaching from the window releases the helper, and
 * unbinding tells it the card is no longer visible.
 */
package com.calteno.open.feedsimpl.channel.ui.card.video;

import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.ui.biz.card.AbsCommonCard;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.VideoAndLiveCardHelper;

public abstract class BaseVideoAndLiveCard extends AbsCommonCard implements IHighlightStateCard {

    private static transient IpChange $ipChange;
    /**
     * Created in onCreate with the card's observer; null until then.
     */
    @Nullable
    public VideoAndLiveCardHelper mAutoPlayHelper;

    public BaseVideoAndLiveCard(@NonNull Context context, @Nullable IObserver observer) {
        super(context, observer);
    }

    /**
     * Each concrete card must report its own card type.
     */
    @Override
    public abstract int getCardType();

    @Override
    public boolean isHighlight() {
        if (AndroidInstantRuntime.support($ipChange, "47474")) {
            return ((Boolean) $ipChange.ipc$dispatch("47474", new Object[]{this})).booleanValue();
        }
        if (mAutoPlayHelper != null) {
            return mAutoPlayHelper.isCardPlayable();
        }
        return false;
    }

    @Override
    public boolean isHighlightEnable(boolean active) {
        if (AndroidInstantRuntime.support($ipChange, "47475")) {
            return ((Boolean) $ipChange.ipc$dispatch("47475", new Object[]{this, Boolean.valueOf(active)})).booleanValue();
        }
        if (mAutoPlayHelper != null) {
            return mAutoPlayHelper.canAutoPlay(active);
        }
        return false;
    }

    /**
     * Overrides must call super; otherwise the helper is never created and the card never
     * highlights or auto-plays.
     */
    @Override
    @CallSuper
    public void onCreate(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "47476")) {
            $ipChange.ipc$dispatch("47476", new Object[]{this, context});
        } else {
            mAutoPlayHelper = new VideoAndLiveCardHelper(mObserver);
        }
    }

    /**
     * The parent's detach runs first, then the helper is released.
     */
    @Override
    public void onDetachedFromWindow() {
        if (AndroidInstantRuntime.support($ipChange, "47477")) {
            $ipChange.ipc$dispatch("47477", new Object[]{this});
            return;
        }
        super.onDetachedFromWindow();
        if (mAutoPlayHelper != null) {
            mAutoPlayHelper.release();
        }
    }

    @Override
    public void onStateChanged(int state, boolean active) {
        if (AndroidInstantRuntime.support($ipChange, "47478")) {
            $ipChange.ipc$dispatch("47478", new Object[]{this, Integer.valueOf(state), Boolean.valueOf(active)});
        } else if (mAutoPlayHelper != null) {
            mAutoPlayHelper.updatePlayState(state, active);
        }
    }

    /**
     * Calls made before onCreate are dropped, because there is no helper yet to hold the widget.
     */
    public void setPlayableWidget(IPlayableWidget widget) {
        if (AndroidInstantRuntime.support($ipChange, "47480")) {
            $ipChange.ipc$dispatch("47480", new Object[]{this, widget});
        } else if (mAutoPlayHelper != null) {
            mAutoPlayHelper.setPlayableWidget(widget);
        }
    }

    @Override
    public void tryTriggerHighlightCardAutoPlay() {
        if (AndroidInstantRuntime.support($ipChange, "47482")) {
            $ipChange.ipc$dispatch("47482", new Object[]{this});
        } else if (mAutoPlayHelper != null) {
            mAutoPlayHelper.autoPlayIfNeeded();
        }
    }

    /**
     * The parent's unbind runs before the helper is told the card has become invisible.
     */
    @Override
    public void unbind() {
        if (AndroidInstantRuntime.support($ipChange, "47483")) {
            $ipChange.ipc$dispatch("47483", new Object[]{this});
            return;
        }
        super.unbind();
        if (mAutoPlayHelper != null) {
            mAutoPlayHelper.onCardInvisible();
        }
    }
}

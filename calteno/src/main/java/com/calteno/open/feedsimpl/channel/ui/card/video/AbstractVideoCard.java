/*
 * Base for feed cards whose content is an AbstractVideoWidget. bind checks the data, passes the
 * FeedItem to the widget and registers the card as the widget's click listener. Touch priority,
 * commands, detach, unbind and read status are all passed on to the widget. Widget clicks turn
 * into item-click events posted to the observer: comment clicks add the read-comment action, title
 * clicks post the plain parameters, and video-area clicks start playback. Subclasses must assign
 * mSTVideoWidget before any of these run, since the forwarding methods use it without a null
 * check.
 */
package com.calteno.open.feedsimpl.channel.ui.card.video;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.ui.biz.card.AbsCommonCard;
import com.calteno.open.feeds.ui.framework.pager.IScrollableTabItem;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.EventKeys;
import unnamed.FeedItemWrapper;
import unnamed.FeedItem;
import unnamed.Logger;
import unnamed.RecyclableBundle;

public abstract class AbstractVideoCard extends AbsCommonCard implements IScrollableTabItem, AbstractVideoWidget.OnCardWidgetClickListener {
    @NonNull
    public AbstractVideoWidget mSTVideoWidget;

    private static final String TAG = "AbstractVideoCard";
    public static final String ACTION_READ_COMMENT = "read_comment";

    public AbstractVideoCard(@NonNull Context context, @Nullable IObserver observer) {
        super(context, observer);
    }

    @NonNull
    private RecyclableBundle buildClickEventParams() {
        // The index is this card's child position among the ListView's children, not an adapter
        // position. It stays 0 when the parent is not a ListView.
        int index = 0;
        if (getParent() instanceof ListView) {
            index = ((ListView) getParent()).indexOfChild(this);
        }

        // The bundle comes from a pool; postItemClickEvent recycles it after dispatch.
        RecyclableBundle bundle = RecyclableBundle.obtain();
        bundle.put(EventKeys.CARD_DATA, mAbstractCardData);
        bundle.put(EventKeys.EXTRA_PARAM, null);
        bundle.put(EventKeys.CARD_VIEW, this);
        bundle.put(EventKeys.POSITION, index);
        return bundle;
    }

    @Override
    public void bind(int position, FeedItemWrapper data) {
        // Invalid data throws before super.bind, so nothing is bound or half-updated.
        if (!checkValid(data)) {
            throw new RuntimeException("Invalid card data or video widget is null. DataType:" + data.getIndex() + " CardType:" + getCardType());
        }

        super.bind(position, data);

        FeedItem item = ((FeedItem) data);
        mSTVideoWidget.bind(item);
        // The listener is set again on every bind, so a widget reused across binds keeps reporting
        // to this card.
        mSTVideoWidget.setOnCardViewClickListener(this);
    }

    @Override
    public boolean determineTouchEventPriority(MotionEvent ev) {
        boolean tryIntercept = mSTVideoWidget.determineTouchEventPriority(ev);
        Logger.debug(TAG, "determineTouchEventPriority " + tryIntercept);
        return tryIntercept;
    }

    @Override
    public int getTabIndex() {
        return 0;
    }

    @Override
    public void onClickComment() {
        RecyclableBundle params = buildClickEventParams();
        params.put(EventKeys.ACTION, ACTION_READ_COMMENT);
        postItemClickEvent(params);
    }

    @Override
    public void onClickTitle() {
        postItemClickEvent();
    }

    @Override
    public void onClickVideoArea() {
        mSTVideoWidget.play();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mSTVideoWidget.onDetachFromWindow();
    }

    @Override
    public void onTabIndexUpdated(int oldTab, int newTab) {

    }

    @CallSuper
    @Override
    public void onTriggerPlay() {

    }

    /**
     * 分发点击事件，由子类调用
     */
    public final void postItemClickEvent(@NonNull RecyclableBundle bundle) {
        if (mObserver != null) {
            mObserver.handleEvent(22, bundle, null);
        }
        // The bundle is recycled even when there is no observer, so callers must not use it after
        // this call.
        bundle.recycle();
    }

    @Override
    public boolean processCommand(int command, RecyclableBundle inArgs, RecyclableBundle outArgs) {
        return mSTVideoWidget.processCommand(command, inArgs, outArgs);
    }

    /**
     * 解绑数据
     */
    @Override
    public void unbind() {
        super.unbind();
        mSTVideoWidget.unbind();
    }

    @Override
    public final void updateReadStatus() {
        super.updateReadStatus();
        FeedItemWrapper cardData = mAbstractCardData;
        if (cardData != null) {
            // The data is flagged as exposed before the widget refreshes its own read state. The
            // method is final, so subclasses cannot skip either step.
            cardData.setExposeFlag(true);
        }

        mSTVideoWidget.updateReadStatus();
    }

    public final void postItemClickEvent() {
        // These are the default parameters, with no ACTION key; comment clicks add one before
        // posting.
        RecyclableBundle bundle = buildClickEventParams();
        postItemClickEvent(bundle);
    }
}

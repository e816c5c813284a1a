/*
 * Hosts one announcement sub-item widget, created in onCreate, and forwards binding, unbinding and
 * commands to it, while live status changes only refresh the auto-play helper. Title, video-area,
 * comment and background clicks each become a RecyclableBundle from buildClickEventParams, which
 * is posted to the observer as event 22 and then recycled. bind, processCommand and unbind use
 * mWidget without a null check, so onCreate must run before any of them.
 */
package com.calteno.open.feedsimpl.channel.ui.card.trump;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.ui.base.card.CardDivider;
import com.calteno.open.feedsimpl.channel.ui.card.video.AbstractVideoWidget;
import com.calteno.open.feedsimpl.channel.ui.card.video.BaseVideoAndLiveCard;
import com.calteno.open.feedsimpl.channel.ui.card.video.ILiveStatusChangedCallback;
import com.calteno.open.foundation.utils.event.IObserver;

import java.util.HashMap;
import java.util.Map;

import unnamed.CardType;
import unnamed.EventKeys;
import unnamed.FeedItem;
import unnamed.FeedItemWrapper;
import unnamed.RecyclableBundle;

@SuppressLint("ViewConstructor")
public class TrumpChannelAnnouncementCard56 extends BaseVideoAndLiveCard
        implements
        ILiveStatusChangedCallback,
        AbstractVideoWidget.OnCardWidgetClickListener {
    private static transient IpChange $ipChange;

    private static final String TAG = TrumpChannelAnnouncementCard56.class.getSimpleName();

    /**
     * The card's only child view; its video widget becomes the card's playable widget, and on each
     * bind its used sub-article is handed to the auto-play helper.
     */
    private TrumpChannelAnnouncementSubItemWidget56 mWidget;

    public TrumpChannelAnnouncementCard56(@NonNull Context context, IObserver eventCallback) {
        super(context, eventCallback);
    }

    /**
     * Only asks the auto-play helper to refresh its live detail, and does nothing when no helper
     * exists.
     */
    @Override
    public void onLiveStatusChanged(long deletedLiveId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47114")) {
            ipChange.ipc$dispatch("47114", new Object[]{this, Long.valueOf(deletedLiveId)});
            return;
        }
        if (mAutoPlayHelper != null) {
            mAutoPlayHelper.refreshLiveDetail();
        }
    }

    @Override
    public void onTriggerPlay() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47116")) {
            ipChange.ipc$dispatch("47116", new Object[]{this});
        }
    }

    /**
     * super.bind runs first so the base card holds the new data before the widget binds; the cast
     * assumes a FeedItem, which checkValid requires, and the helper is given whatever sub-article
     * the widget picked during its own bind.
     */
    @Override
    public void bind(int position, FeedItemWrapper data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47100")) {
            ipChange.ipc$dispatch("47100", new Object[]{this, Integer.valueOf(position), data});
            return;
        }
        super.bind(position, data);
        mWidget.bind((FeedItem) data);
        mAutoPlayHelper.bindCard(mWidget.getUsedSubArticleInfo());
    }

    /**
     * A background click reports the whole card data with an extras map holding element=more_btn;
     * any other click prefers the widget's used sub-article and falls back to the card data when
     * there is none. The card itself is always added, and the rank only when card data exists.
     */
    @NonNull
    private RecyclableBundle buildClickEventParams(boolean itemBackgroundClick) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47101")) {
            return (RecyclableBundle) ipChange.ipc$dispatch("47101", new Object[]{this, Boolean.valueOf(itemBackgroundClick)});
        }
        RecyclableBundle bundle = RecyclableBundle.obtain();
        if (itemBackgroundClick) {
            Map<String, String> uicExtras = new HashMap<>();
            uicExtras.put("element", "more_btn");
            bundle.put(EventKeys.ARTICLE, mAbstractCardData).put(EventKeys.EXTRAS, uicExtras);
        } else {
            if (mWidget != null && mWidget.getUsedSubArticleInfo() != null) {
                bundle.put(EventKeys.ARTICLE, mWidget.getUsedSubArticleInfo());
            } else {
                bundle.put(EventKeys.ARTICLE, mAbstractCardData);
            }
        }
        bundle.put(EventKeys.CARD, this);
        if (mAbstractCardData != null) {
            bundle.put(EventKeys.RANK, mAbstractCardData.getRank());
        }
        return bundle;
    }

    /**
     * Accepts only a FeedItem whose index equals this card's type, so bind's cast to FeedItem
     * holds for items that passed here.
     */
    @Override
    public boolean checkValid(FeedItemWrapper item) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47103")) {
            return ((Boolean) ipChange.ipc$dispatch("47103", new Object[]{this, item})).booleanValue();
        }
        return (item instanceof FeedItem)
                && item.getIndex() == getCardType();
    }

    /**
     * Returns the widget's playable article rather than the data bound through super, and null
     * before onCreate has created the widget.
     */
    @Override
    @Nullable
    public FeedItemWrapper getAbstractCardData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47105")) {
            return (FeedItemWrapper) ipChange.ipc$dispatch("47105", new Object[]{this});
        }
        if (mWidget != null) {
            return mWidget.getPlayableArticle();
        }
        return null;
    }

    @Override
    public int getCardType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47107")) {
            return ((Integer) ipChange.ipc$dispatch("47107", new Object[]{this})).intValue();
        }
        return CardType.TRUMP_CHANNEL_ANNOUNCEMENT;
    }

    /**
     * Uses the non-background parameters, so the article is the sub-article when present, then
     * tags the bundle with the read_comment action.
     */
    @Override
    public void onClickComment() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47110")) {
            ipChange.ipc$dispatch("47110", new Object[]{this});
            return;
        }
        RecyclableBundle bundle = buildClickEventParams(false);
        bundle.put(EventKeys.ACTION, "read_comment");
        postItemClickEvent(bundle);
    }

    /**
     * When the dispatcher takes the call, the else keeps the click from also being posted here.
     */
    @Override
    public void onClickTitle() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47111")) {
            ipChange.ipc$dispatch("47111", new Object[]{this});
        } else {
            postItemClickEvent(false);
        }
    }

    /**
     * Posted as a plain item click with the same parameters as a title click.
     */
    @Override
    public void onClickVideoArea() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47112")) {
            ipChange.ipc$dispatch("47112", new Object[]{this});
            return;
        }
        postItemClickEvent(false);
    }

    @Override
    public void onCreate(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47113")) {
            ipChange.ipc$dispatch("47113", new Object[]{this, context});
            return;
        }
        super.onCreate(context);
        // Created after super.onCreate, and this card is set as its click listener so the widget's
        // title, video and comment clicks land in the methods above.
        mWidget = new TrumpChannelAnnouncementSubItemWidget56(context, mObserver);
        mWidget.setOnCardViewClickListener(this);
        // Only background clicks pass true, which selects the more_btn extras.
        mWidget.setOnBgClickListener(view -> postItemClickEvent(true));

        // The widget's video widget is registered before the widget is added as a full-width,
        // wrap-content child.
        setPlayableWidget(mWidget.getVideoWidget());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addChildView(mWidget, layoutParams);
        setBottomDividerStyle(CardDivider.Style.BLANK);
    }

    public final void postItemClickEvent(boolean itemBackgroundClick) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47117")) {
            ipChange.ipc$dispatch("47117", new Object[]{this, Boolean.valueOf(itemBackgroundClick)});
            return;
        }
        RecyclableBundle bundle = buildClickEventParams(itemBackgroundClick);
        postItemClickEvent(bundle);
    }

    /**
     * The bundle is recycled even when there is no observer, so callers must not touch it after
     * this call.
     */
    public final void postItemClickEvent(@NonNull RecyclableBundle bundle) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47118")) {
            ipChange.ipc$dispatch("47118", new Object[]{this, bundle});
            return;
        }
        if (mObserver != null) {
            mObserver.handleEvent(22, bundle, null);
        }
        bundle.recycle();
    }

    @Override
    public boolean processCommand(int sourceType, RecyclableBundle commandBundle, RecyclableBundle dataBundle) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47119")) {
            return ((Boolean) ipChange.ipc$dispatch("47119", new Object[]{this, Integer.valueOf(sourceType), commandBundle, dataBundle})).booleanValue();
        }
        // The card adds no handling of its own; the widget's answer is returned as is.
        return mWidget.processCommand(sourceType, commandBundle, dataBundle);
    }

    @Override
    public void unbind() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47120")) {
            ipChange.ipc$dispatch("47120", new Object[]{this});
            return;
        }
        // The base card unbinds before the widget, the reverse of bind's order.
        super.unbind();
        mWidget.unbind();
    }
}

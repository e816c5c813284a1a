/*
 * Shows a guide card whose title and subtitle come from the bound FeedItem. onCreate switches off
 * card-level clicks and initView puts a listener on the title container. A tap there dispatches
 * event 47 with the item's URL, the card's feed data and module/element track params; it is
 * ignored when no item is bound or the URL is empty. unbind clears both texts and drops the item,
 * so taps before the next bind do nothing. Most methods first let a supporting $ipChange take the
 * call through ipc$dispatch.
 */
package com.calteno.open.feedsimpl.channel.ui.card.wemedia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.ui.base.card.CardDivider;
import com.calteno.open.feeds.ui.biz.card.AbsCommonCard;
import com.calteno.open.foundation.utils.event.IObserver;

import java.util.HashMap;
import java.util.Map;

import unnamed.CardType;
import unnamed.EventKeys;
import unnamed.FeedItem;
import unnamed.FeedItemWrapper;
import unnamed.FontLoader;
import unnamed.LayoutRes7;
import unnamed.RecyclableBundle;
import unnamed.StringUtils5;
import unnamed.ViewIds9;

@SuppressLint({"ViewConstructor"})
public class WeMediaSubscribeGuideCard104 extends AbsCommonCard {
    private static transient IpChange $ipChange;
    private static final String ARGS_PAGE_URL = "page_url";
    private static final String ELEMENT = "add_follow_btn";
    private static final String MODULE = "cold_follow_area";
    private static final String TAG = "STWeMedia104Card";
    // Item from the last bind. It is null before bind and after unbind, and the click handler
    // checks for that.
    private FeedItem mArticle;
    private TextView mTitle;
    private TextView mTvSubTitle;

    public WeMediaSubscribeGuideCard104(Context context, IObserver observer) {
        super(context, observer);
    }

    // Inflates the layout directly into this card. It must run before bind, which writes to mTitle
    // and mTvSubTitle.
    private void initView() {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "48424")) {
            LayoutInflater.from(getContext()).inflate(LayoutRes7.subscribe_card_104, this, true);
            this.mTitle = (TextView) findViewById(ViewIds9.title);
            this.mTitle.setTypeface(FontLoader.getBoldTypeface());
            this.mTvSubTitle = (TextView) findViewById(ViewIds9.sub_title);
            findViewById(ViewIds9.title_container).setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View v) {
                    IpChange ipChange = $ipChange;
                    if (!AndroidInstantRuntime.support(ipChange, "48416")) {
                        // Both a bound item and a non-empty URL are required; otherwise the tap
                        // does nothing.
                        if (WeMediaSubscribeGuideCard104.this.mArticle != null && !StringUtils5.isEmpty(WeMediaSubscribeGuideCard104.this.mArticle.getUrl())) {
                            // The map holds the same strings as the MODULE and ELEMENT constants.
                            Map<String, String> map = new HashMap<>(4);
                            map.put("module", "cold_follow_area");
                            map.put("element", "add_follow_btn");
                            RecyclableBundle.obtain().put(EventKeys.ROUTER_URL, WeMediaSubscribeGuideCard104.this.mArticle.getUrl()).put(EventKeys.FEED_DATA, WeMediaSubscribeGuideCard104.this.getData()).put(EventKeys.TRACK_PARAMS, map).dispatchEvent(47, WeMediaSubscribeGuideCard104.this.mObserver).recycle();
                        }
                    } else {
                        ipChange.ipc$dispatch("48416", new Object[]{this, v});
                    }
                }
            });
            return;
        }
        ipChange.ipc$dispatch("48424", new Object[]{this});
    }

    @Override
    public void bind(int dataPosition, FeedItemWrapper feedItem) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "48419")) {
            super.bind(dataPosition, feedItem);
            // A wrapper that is not a FeedItem throws ClassCastException; checkValid accepts only
            // FeedItem wrappers whose index matches this card type.
            this.mArticle = (FeedItem) feedItem;
            this.mTitle.setText(this.mArticle.getTitle());
            this.mTvSubTitle.setText(this.mArticle.getSubTitle());
            return;
        }
        ipChange.ipc$dispatch("48419", new Object[]{this, Integer.valueOf(dataPosition), feedItem});
    }

    @Override
    public boolean checkValid(FeedItemWrapper feedItem) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "48421")) {
            return (feedItem instanceof FeedItem) && getCardType() == feedItem.getIndex();
        }
        return ((Boolean) ipChange.ipc$dispatch("48421", new Object[]{this, feedItem})).booleanValue();
    }

    @Override
    public int getCardType() {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "48423")) {
            return CardType.WEMEDIA_SUBSCRIBE_GUIDE_104;
        }
        return ((Integer) ipChange.ipc$dispatch("48423", new Object[]{this})).intValue();
    }

    @Override
    public void onCreate(Context context) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "48425")) {
            setTopDividerStyle(CardDivider.Style.LINE_BASE);
            // Card-level clicks are switched off, leaving the title container listener from
            // initView to handle taps.
            setCardClickable(false);
            initView();
            return;
        }
        ipChange.ipc$dispatch("48425", new Object[]{this, context});
    }

    @Override
    public void onThemeChanged() {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "48426")) {
            super.onThemeChanged();
        } else {
            ipChange.ipc$dispatch("48426", new Object[]{this});
        }
    }

    @Override
    public void unbind() {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "48427")) {
            super.unbind();
            // Texts are cleared and mArticle is dropped so a reused card shows nothing stale and
            // ignores taps until it is bound again.
            this.mTitle.setText("");
            this.mTvSubTitle.setText("");
            this.mArticle = null;
            return;
        }
        ipChange.ipc$dispatch("48427", new Object[]{this});
    }
}

/*
 * A horizontally sliding live card whose slots are each filled by a new STLiveSlideSubItemWidget,
 * and whose "more" action can open a live collection page. When the card's URL routes to the live
 * collection path, onMoreClick completes the route's extras from the card's FeedItem, hands the
 * sub-item list to LiveCollectionActivity under a collection id, and navigates on its own. Any
 * other non-empty URL is logged and then left to the base class.
 */
package com.calteno.open.live.feeds.cards;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feedsimpl.channel.ui.card.slide.ISlideItemWidget;
import com.calteno.open.feedsimpl.channel.ui.card.slide.STBaseSlideCard;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.live.LiveCollectionActivity;

import unnamed.FeedItem;
import unnamed.SafeModeFlags;
import unnamed.StringUtils5;
import unnamed.TrackerLogger2;

public class STLiveSlideCard45 extends STBaseSlideCard {

    private static transient IpChange $ipChange;

    public STLiveSlideCard45(Context context, IObserver observer) {
        super(context, observer);
        setCardType(SafeModeFlags.flagB);
    }

    @Override
    public ISlideItemWidget createSlideItemWidget(Context context, int position, IObserver observer) {
        IpChange ipChange = $ipChange;
        // When the runtime reports support for this method's key, the call goes to $ipChange and
        // its result is returned instead of running the body below.
        if (AndroidInstantRuntime.support(ipChange, "43656")) {
            return (ISlideItemWidget) ipChange.ipc$dispatch("43656", new Object[]{this, context, position, observer});
        }
        return new STLiveSlideSubItemWidget(context);
    }

    @Override
    @SuppressLint({"DefaultLocale"})
    public void onMoreClick() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "43663")) {
            ipChange.ipc$dispatch("43663", new Object[]{this});
            return;
        }
        // With no card data nothing happens at all, not even the base class's click handling.
        if (this.mAbstractCardData != null) {
            FeedItem item = (FeedItem) this.mAbstractCardData;
            String moreUrl = item.getUrl();
            if (!StringUtils5.isEmpty(moreUrl)) {
                Postcard postcard = CRouter.postcardForPath(moreUrl);
                // Only this route is handled here; it returns without calling super, so the base
                // class never sees these clicks.
                if (StringUtils5.equals("/live/collection", postcard.getPath())) {
                    TrackerLogger2.info("feeds", "live_slide_card_45").message(String.format("直播横滑卡跳转:%s,id:%s,子卡数:%d", moreUrl, item.getId(), item.getSubItems().size())).commit();
                    postcard.withString("content_type", String.valueOf(item.getInvalidIndex()));
                    postcard.withString("channelId", String.valueOf(item.getChannelId()));
                    // Values already in the route's extras win: an existing collectionId is kept,
                    // and the name is filled from the item title only when it is empty.
                    String collectionId = null;
                    Bundle extras = postcard.getExtras();
                    if (extras != null) {
                        collectionId = extras.getString("collectionId");
                        if (StringUtils5.isEmpty(extras.getString("name"))) {
                            postcard.withString("name", item.getTitle());
                        }
                    }
                    // Null extras or a missing id falls back to the item id, so an item with id
                    // 123 opens with collectionId "123".
                    if (StringUtils5.isEmpty(collectionId)) {
                        collectionId = String.valueOf(item.getId());
                        postcard.withString("collectionId", collectionId);
                    }
                    // The sub-items are stored under the same id the route carries, before
                    // navigating, so the opened page can find them.
                    LiveCollectionActivity.setArticleList(collectionId, item.getSubItems());
                    postcard.navigation();
                    return;
                }
                // An empty URL skips this log, but the base class still runs below.
                TrackerLogger2.info("feeds", "live_slide_card_45").message(String.format("直播横滑卡跳转:%s,id:%s", moreUrl, item.getId())).commit();
            }
            super.onMoreClick();
        }
    }
}

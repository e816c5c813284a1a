/*
 * Plugs live-stream cards into the feeds module through IFeedsExtension, registered for
 * ServiceLoader discovery by the AutoService annotation. createAbstractCard maps four layout types
 * from SafeModeFlags to card views. registerCardRuleTo adds rules from LiveRuleHelper, and
 * initCardTypeCount has SafeModeFlags prepare its values. The channel pager and sub-item hooks
 * produce nothing.
 */
package com.calteno.open.live.feeds;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.auto.service.AutoService;
import com.calteno.open.feeds.ui.biz.card.AbsCommonCard;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.live.feeds.cards.LiveGuideSlideCard141;
import com.calteno.open.live.feeds.cards.STLive44Card;
import com.calteno.open.live.feeds.cards.STLiveSlideCard45;
import com.calteno.open.live.feeds.cards.livetv.LiveTvCard112;
import com.calteno.open.service.module.services.feeds.IFeedsExtension;

import java.util.List;

import unnamed.FeedsCommonConfigProvider;
import unnamed.LiveRuleHelper;
import unnamed.SafeModeFlags;

@AutoService(IFeedsExtension.class)
public class LiveFeedsExtension implements IFeedsExtension {

    @Override
    public View createAbstractCard(int layoutType, @NonNull Context context, @NonNull IObserver observer) {
        AbsCommonCard view = null;

        // Layout types with no branch leave view null, so callers get null for unsupported types.
        if (layoutType == SafeModeFlags.flagA) {
            view = new STLive44Card(context, observer);
        } else if (layoutType == SafeModeFlags.flagB) {
            view = new STLiveSlideCard45(context, observer);
        } else if (layoutType == SafeModeFlags.flagC) {
            view = new LiveTvCard112(context, observer);
        } else if (layoutType == SafeModeFlags.flagD) {
            view = new LiveGuideSlideCard141(context, observer);
        }

        return view;
    }

    @Override
    public void initCardTypeCount() {
        SafeModeFlags.prepare();
    }

    @Override
    public void registerCardRuleTo(@NonNull List registry) {
        // The first three rules are always added. The 141 rule is added only when the common feeds
        // config enables that card, so with it off that rule is absent from the registry.
        registry.add(new LiveRuleHelper.LiveStyle44Rule());
        registry.add(new LiveRuleHelper.LiveStyle45Rule());
        registry.add(new LiveRuleHelper.LiveTvStyle112Rule());

        if (FeedsCommonConfigProvider.getInstance().isCard141Enable()) {
            registry.add(new LiveRuleHelper.LiveGuideSlideCard141Rule());
        }
    }

    @Override
    public Object createChannelPagerItemView(Context context, int itemType, IObserver observer) {
        // No channel pager item, sub-item widget or pager view type is produced here; these return
        // null and -1.
        return null;
    }

    @Override
    public View createSubItemWidget(int itemType, int parentItemType, @NonNull Context context, @NonNull IObserver observer) {
        return null;
    }

    @Override
    public int getChannelPagerViewType(int itemType) {
        return -1;
    }

    @Override
    public void onChannelDataRefreshed(Context context, long channelCode) {

    }

    @Override
    public void onChannelPageViewDestroyed(Context context, long channelCode) {

    }

}

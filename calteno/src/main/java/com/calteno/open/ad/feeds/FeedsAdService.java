/*
 * Plugs ads into the feed through the feed extension interface, and is registered with AutoService
 * so the service loader can find it. It builds ad cards for two module subtypes and a carousel
 * widget for one type pair. It also adds ad filtering rules and clears cached ad views for a
 * channel when its data refreshes or its page is destroyed. It supplies no pager item views.
 */
package com.calteno.open.ad.feeds;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.service.AutoService;
import com.calteno.open.ad.cmgad.CMGCarouselAdWidget;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.service.module.services.feeds.IFeedsExtension;

import java.util.List;

import unnamed.AdViewCacheManager;
import unnamed.FeedsCommonConfigProvider;
import unnamed.AdTypeFilter;
import unnamed.AdTypeFilter2;
import unnamed.AdConfigKeys;

@AutoService(IFeedsExtension.class)
public class FeedsAdService implements IFeedsExtension {

    @Override
    public @Nullable View createAbstractCard(int subType, @NonNull Context mContext, @NonNull IObserver observer) {
        // Both load subtypes give the same card class, with the subtype kept as its card type. Any
        // other subtype returns null.
        if(subType == AdConfigKeys.MODULE_LOAD_START){
            FeedsAdCard card = new FeedsAdCard(mContext, observer,subType);
            return card;
        }
        if(subType == AdConfigKeys.MODULE_LOAD_END){
            FeedsAdCard card = new FeedsAdCard(mContext, observer,subType);
            return card;
        }
        return null;
    }

    @Override
    public @Nullable View createSubItemWidget(int type, int subType, @NonNull Context context, @NonNull IObserver observer) {
        // Only this exact type and subtype pair produces the carousel; everything else returns
        // null.
        if(type == 72){
            if(subType == 300){
                CMGCarouselAdWidget cmgCarouselAdWidget = new CMGCarouselAdWidget(context,observer);
                return cmgCarouselAdWidget;
            }
        }
        return null;
    }

    @Override
    public void initCardTypeCount() {
        AdConfigKeys.init();
    }

    @Override
    public void onChannelDataRefreshed(Context context, long channelId) {
        AdViewCacheManager.getInstance().removeCache(context, channelId);
    }

    @Override
    public void onChannelPageViewDestroyed(Context context, long channelId) {
        AdViewCacheManager.getInstance().removeCache(context, channelId);
    }

    @Override
    public void registerCardRuleTo(@NonNull List rules) {
        // The base ad filter is always registered; the second one is added only when the config
        // flag enables it.
        rules.add(new AdTypeFilter());
        if(FeedsCommonConfigProvider.getInstance().isAdCard1002Enable()){
            rules.add(new AdTypeFilter2());
        }
    }

    @Override
    public Object createChannelPagerItemView(Context context, int viewType, IObserver observer) {
        return null;
    }

    @Override
    public int getChannelPagerViewType(int type) {
        return -1;
    }


}

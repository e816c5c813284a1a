/*
 * Extension contract for feeds: it builds card views and sub-item widgets by type, each given an
 * IObserver, and appends its card rules to a caller-supplied raw list.
 */
package com.calteno.open.service.module.services.feeds;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.event.IObserver;

import java.util.List;

public interface IFeedsExtension {

    @Nullable
    View createAbstractCard(int viewType, @NonNull Context context, @NonNull IObserver observer);

    void registerCardRuleTo(@NonNull List allCardRule);

    View createSubItemWidget(int cardType, int subCardType, @NonNull Context context, @NonNull IObserver liveDataBus);

    /**
     * Pager items are created per view type, which getChannelPagerViewType maps from an int
     * channel ID, while refresh and destroy callbacks take a long channel ID.
     */
    @Nullable
    Object createChannelPagerItemView(Context context, int viewType, IObserver observer);

    int getChannelPagerViewType(int channelId);

    void onChannelDataRefreshed(Context context, long channelId);

    void onChannelPageViewDestroyed(Context context, long channelId);

    void initCardTypeCount();
}

/*
 * Feeds extension registered through AutoService under IFeedsExtension. It supplies card views
 * chosen by launch stage constants, appends four card rules to a caller's list, and forwards
 * channel refresh and page-destroy events to FeedsExtensionHooks. It provides no pager item views
 * or sub-item widgets: those factories return null, and the pager view type is -1 for every input.
 * Every method except the two event forwarders first hands off to $ipChange when a handler is
 * registered for its id.
 */
package com.calteno.open.president.feeds;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.auto.service.AutoService;
import com.calteno.open.feeds.ui.base.card.AbstractCard;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.president.card.generalcard.LeftTextRightImageCard148;
import com.calteno.open.president.card.imagecard.ImageCard149;
import com.calteno.open.president.card.textcard.TextCard147;
import com.calteno.open.president.card.video.VideoCard150;
import com.calteno.open.service.module.services.feeds.IFeedsExtension;

import java.util.List;

import unnamed.FeedsExtensionHooks;
import unnamed.ImageCardRule;
import unnamed.LaunchStageConstants;
import unnamed.NonEmptyTitleFilter;
import unnamed.TitleFilter;
import unnamed.TitledItemFilter;

@AutoService({
        IFeedsExtension.class
})
public class PresidentFeedsExtensionImpl implements IFeedsExtension {
    private static transient IpChange $ipChange;

    @Nullable
    @Override
    public View createAbstractCard(int glanceCount, @NonNull Context context, @NonNull IObserver observer) {
        if (AndroidInstantRuntime.support($ipChange, "27402")) {
            return (View) $ipChange.ipc$dispatch("27402", new Object[]{this, glanceCount, context, observer});
        }
        // glanceCount is compared against the stage constants in order, and the first match wins.
        // For example, a value equal to STAGE_RENDER yields ImageCard149. Any value that matches
        // none of them returns null.
        AbstractCard card = null;
        if (glanceCount == LaunchStageConstants.STAGE_INIT) {
            card = new TextCard147(context, observer);
        } else if (glanceCount == LaunchStageConstants.STAGE_LOAD) {
            card = new LeftTextRightImageCard148(context, observer);
        } else if (glanceCount == LaunchStageConstants.STAGE_RENDER) {
            card = new ImageCard149(context, observer);
        } else if (glanceCount == LaunchStageConstants.STAGE_SHOW) {
            card = new VideoCard150(context, observer);
        } else if (glanceCount == LaunchStageConstants.STAGE_CLOSE) {
            card = new PresidentLearningChannelEmptyCard(context, observer);
        }
        return card;
    }

    @Nullable
    @Override
    public Object createChannelPagerItemView(Context context, int viewType, IObserver commentObserver) {
        if (AndroidInstantRuntime.support($ipChange, "27439")) {
            return $ipChange.ipc$dispatch("27439", new Object[]{this, context, viewType, commentObserver});
        }
        return null;
    }

    @Override
    public View createSubItemWidget(int glanceCount, int mode, @NonNull Context context, @NonNull IObserver observer) {
        if (AndroidInstantRuntime.support($ipChange, "27462")) {
            return (View) $ipChange.ipc$dispatch("27462", new Object[]{this, glanceCount, mode, context, observer});
        }
        return null;
    }

    @Override
    public int getChannelPagerViewType(int viewType) {
        if (AndroidInstantRuntime.support($ipChange, "27503")) {
            return (Integer) $ipChange.ipc$dispatch("27503", new Object[]{this, viewType});
        }
        return -1;
    }

    @Override
    public void initCardTypeCount() {
        if (AndroidInstantRuntime.support($ipChange, "27538")) {
            $ipChange.ipc$dispatch("27538", new Object[]{this});
            return;
        }
        LaunchStageConstants.init();
    }

    @Override
    public void registerCardRuleTo(@NonNull List rules) {
        if (AndroidInstantRuntime.support($ipChange, "27545")) {
            $ipChange.ipc$dispatch("27545", new Object[]{this, rules});
            return;
        }
        // The rules are appended in this order after whatever the list already holds. Because the
        // List type is raw, element types are not checked at compile time.
        rules.add(new TitledItemFilter());
        rules.add(new NonEmptyTitleFilter());
        rules.add(new ImageCardRule());
        rules.add(new TitleFilter());
    }

    @Override
    public void onChannelDataRefreshed(Context context, long channelId) {
        // Unlike the other methods, both event callbacks skip the $ipChange check and pass this
        // extension itself to the hooks.
        FeedsExtensionHooks.onChannelDataRefreshed(this, context, channelId);
    }

    @Override
    public void onChannelPageViewDestroyed(Context context, long channelId) {
        FeedsExtensionHooks.onChannelPageViewDestroyed(this, context, channelId);
    }
}

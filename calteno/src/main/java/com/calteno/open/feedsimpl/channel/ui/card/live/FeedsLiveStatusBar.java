/*
 * Card overlay view that shows live-broadcast status through a single child widget created during
 * construction. setBottomData stores the overlay data and, unless the bar was force-hidden, shows
 * itself and pushes the data's status, watch-count fields, visibility flag and item type into the
 * widget; null data hides it instead. update patches status and watch count into the stored data
 * and replays setBottomData. Apart from the constructors, each method can be diverted to $ipChange
 * when AndroidInstantRuntime reports support for its key.
 */
package com.calteno.open.feedsimpl.channel.ui.card.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feedsimpl.channel.ui.card.carousel.ICardOverlayView;
import com.calteno.open.framework.ui.widget.live.BaseLiveStatusWidget;
import com.calteno.open.framework.ui.widget.live.LiveStatusWidget;

import io.reactivex.rxjava3.annotations.NonNull;

import java.util.Map;

import javax.annotation.Nonnull;

import unnamed.LiveRoomOverlayData;
import unnamed.LiveStatusInfo;

public class FeedsLiveStatusBar extends FrameLayout implements ICardOverlayView<LiveRoomOverlayData> {

    private static transient IpChange $ipChange;

    @NonNull
    private BaseLiveStatusWidget mStatusWidget;

    /**
     * Last data given to setBottomData. update edits this same object, so whoever supplied it sees
     * the new status and count as well.
     */
    @Nullable
    private LiveRoomOverlayData mBottomData;

    /**
     * While true, setBottomData keeps the bar GONE whatever data arrives.
     */
    private boolean isForceGone;

    public FeedsLiveStatusBar(Context context) {
        this(context, null);
    }

    public FeedsLiveStatusBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedsLiveStatusBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Called from init during construction, so an override runs before any subclass field
     * initialisers; the returned widget becomes mStatusWidget and the bar's only child.
     */
    public BaseLiveStatusWidget createLiveStatusWidget(@Nonnull Context context) {
        return !AndroidInstantRuntime.support($ipChange, "46402") ? new LiveStatusWidget(context) : (BaseLiveStatusWidget) $ipChange.ipc$dispatch("46402", new Object[]{this, context});
    }

    public BaseLiveStatusWidget getLiveStatusWidget() {
        return !AndroidInstantRuntime.support($ipChange, "46405") ? mStatusWidget : (BaseLiveStatusWidget) $ipChange.ipc$dispatch("46405", new Object[]{this});
    }

    /**
     * Reached through the three-argument constructor, to which the other two delegate.
     */
    public void init(@NonNull Context context) {
        if (AndroidInstantRuntime.support($ipChange, "46407")) {
            $ipChange.ipc$dispatch("46407", new Object[]{this, context});
            return;
        }
        mStatusWidget = createLiveStatusWidget(context);
        addView(mStatusWidget);
    }

    @Override
    public View getView() {
        return !AndroidInstantRuntime.support($ipChange, "46406") ? this : (View) $ipChange.ipc$dispatch("46406", new Object[]{this});
    }

    @Override
    public void setTitle(String title) {
        if (!AndroidInstantRuntime.support($ipChange, "46413")) {
        } else {
            $ipChange.ipc$dispatch("46413", new Object[]{this, title});
        }
    }

    public boolean isForceGone() {
        return !AndroidInstantRuntime.support($ipChange, "46409") ? isForceGone : ((Boolean) $ipChange.ipc$dispatch("46409", new Object[]{this})).booleanValue();
    }

    /**
     * Passing false does not show the bar again; visibility only comes back on the next
     * setBottomData with non-null data.
     */
    public void setForceGone(boolean forceGone) {
        if (AndroidInstantRuntime.support($ipChange, "46412")) {
            $ipChange.ipc$dispatch("46412", new Object[]{this, new Boolean(forceGone)});
            return;
        }
        isForceGone = forceGone;
        if (forceGone) {
            setVisibility(View.GONE);
        }
    }

    @Override
    public void setBottomData(LiveRoomOverlayData data, Map<String, String> trackData) {
        if (AndroidInstantRuntime.support($ipChange, "46410")) {
            $ipChange.ipc$dispatch("46410", new Object[]{this, data, trackData});
        } else {
            mBottomData = data;
            // Null data and the force-gone flag both lead to GONE; after setForceGone(true), even
            // valid data leaves the bar hidden and the widget is not updated.
            if (null != mBottomData && !isForceGone) {
                setVisibility(View.VISIBLE);
                mStatusWidget.update(mBottomData.liveStatus, mBottomData.watchCountSwitch, mBottomData.totalWatchCount, mBottomData.visible, mBottomData.itemType);
            } else {
                setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void unbind() {
        if (AndroidInstantRuntime.support($ipChange, "46414")) {
            $ipChange.ipc$dispatch("46414", new Object[]{this});
            return;
        }
        // The widget reference is only assigned in init.
        if (null != mStatusWidget) {
            mStatusWidget.unbind();
        }
    }

    /**
     * Does nothing until setBottomData has stored non-null data. After that it copies liveStatus
     * and totalWatchCount and re-renders with null track data, so fields such as visible and
     * itemType keep their earlier values. A null liveStatusInfo throws once data is stored.
     */
    public void update(LiveStatusInfo liveStatusInfo) {
        if (AndroidInstantRuntime.support($ipChange, "46415")) {
            $ipChange.ipc$dispatch("46415", new Object[]{this, liveStatusInfo});
            return;
        }
        if (null != mBottomData) {
            mBottomData.liveStatus = liveStatusInfo.liveStatus;
            mBottomData.totalWatchCount = liveStatusInfo.totalWatchCount;
            setBottomData(mBottomData, null);
        }
    }

}

/*
 * Base for floating ad views. It fixes their size from dimension resources, lets subclasses
 * inflate their content and holds the tab and channel ids used for tracking. It blocks showing
 * once the close flag is set or when the ad manager refuses.
 */
package com.calteno.open.ad.floating;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.calteno.open.floating.SimpleFloatingView;

import unnamed.DimensionResources2;
import unnamed.ResHelper;
import unnamed.FloatingAdManager;

public abstract class BaseAdFloatingView extends SimpleFloatingView {

    public static final int HEIGHT = ResHelper.getDimenAsInt(DimensionResources2.floating_ad_height);
    public static final int WIDTH = ResHelper.getDimenAsInt(DimensionResources2.floating_ad_width);

    public boolean mHadClose;

    /**
     * These ids stay -1 until setCurrentTabAndChannel is called.
     */
    public int mTabId = -1;
    public long mChannelItemType = -1;
    public long mChannelId = -1;

    public BaseAdFloatingView(@NonNull Context context) {
        super(context);
        setRootLayoutParams();
        // Runs the subclass inflateView before the subclass constructor body, so subclass fields
        // set in that body are not yet assigned here.
        inflateView(context);
    }

    public void setCurrentTabAndChannel(int tabId, long channelItemType ,long channelId){
        this.mTabId = tabId;
        this.mChannelItemType = channelItemType;
        this.mChannelId = channelId;
    }

    private void setRootLayoutParams() {
        setLayoutParams(new FrameLayout.LayoutParams(WIDTH, HEIGHT));
    }

    @Override
    public boolean canShow(Activity activity) {
        // The checks run in order: the base rule, then the close flag, then the ad manager.
        if (!super.canShow(activity)) {
            return false;
        }
        if (mHadClose) {
            return false;
        }
        return FloatingAdManager.getInstance().canShow();
    }

    public abstract void inflateView(Context context);
}

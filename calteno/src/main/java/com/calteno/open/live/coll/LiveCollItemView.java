/*
 * Article card for the collection list that overrides calcWidth to half of the screen width minus
 * 40dp. It recomputes its size on attach and on configuration change, then places the title
 * container below the image and sets its own layout width to the image width.
 */
package com.calteno.open.live.coll;

import android.content.Context;
import android.content.res.Configuration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.calteno.open.live.feeds.cards.STLiveSlideSubItemWidget;

import unnamed.DisplayUtils3;

public class LiveCollItemView extends STLiveSlideSubItemWidget {

    public LiveCollItemView(@NonNull Context context) {
        super(context);
    }

    /**
     * initSize and adjustImageViewSize come first so mImageWidth and mImageHeight hold fresh
     * values before being applied.
     */
    private void resize() {
        initSize();
        adjustImageViewSize();
        if (mTitleContainer != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mTitleContainer.getLayoutParams();
            if (params != null) {
                // A top margin equal to the image height puts the title directly under the image.
                params.topMargin = mImageHeight;
                mTitleContainer.setLayoutParams(params);
            }
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = mImageWidth;
            setLayoutParams(params);
        }
    }

    @Override
    public int calcWidth() {
        // Two columns with 40dp of total spacing: a 1080px screen at density 3 gives (1080 - 120)
        // / 2 = 480px, with integer division dropping any odd pixel.
        int size = (DisplayUtils3.getResourcesWidth() - DisplayUtils3.dpToPxFromResources(40f)) / 2;
        return size;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // By attach time the parent has given the view layout params, so the width update in
        // resize can apply.
        resize();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation changes the screen width, so the size is recomputed.
        resize();
    }

}

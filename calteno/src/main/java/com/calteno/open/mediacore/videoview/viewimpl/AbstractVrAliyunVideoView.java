/*
 * Base for AliPlayer-backed VR views; isVrPlayer is fixed to true, and being this type is the
 * first requirement of VrGrayScaleHelper.isGrayScaleAllowed.
 */
package com.calteno.open.mediacore.videoview.viewimpl;

import android.content.Context;

import com.aliyun.player.AliPlayer;
import com.calteno.open.mediacore.interfaces.IVRVideoView;

/**
 * VR 播放器的抽象父类
 */
public abstract class AbstractVrAliyunVideoView extends AbstractAliyunVideoView<AliPlayer> implements IVRVideoView {
    public AbstractVrAliyunVideoView(Context context) {
        super(context);
    }

    /**
     * Passes the gray-scale flag on to the superclass.
     */
    public AbstractVrAliyunVideoView(Context applicationContext, boolean supportGrayScale) {
        super(applicationContext, supportGrayScale);
    }

    @Override
    public boolean isVrPlayer() {
        return true;
    }
}

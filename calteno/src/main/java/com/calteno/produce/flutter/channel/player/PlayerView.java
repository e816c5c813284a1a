/*
 * A FrameLayout whose constructor adds one full-size TextureView, which MediaPlayerCore takes as
 * its render target.
 */
package com.calteno.produce.flutter.channel.player;

import android.content.Context;
import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * 自定义的PlayerView，内含一个TextureView用于视频播放
 */
public class PlayerView extends FrameLayout {

    private TextureView mTextureView;

    /**
     * 默认构造
     *
     * @param context   context
     */
    public PlayerView(@NonNull Context context) {
        super(context);
        this.mTextureView = new TextureView(context);
        // MATCH_PARENT on both axes makes the video surface fill the whole view.
        addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 获取TextureView
     *
     * @return TextureView
     */
    public TextureView getTextureView() {
        return mTextureView;
    }
}

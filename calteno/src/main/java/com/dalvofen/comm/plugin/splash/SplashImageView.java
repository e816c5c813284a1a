package com.dalvofen.comm.plugin.splash;

import android.content.Context;
import android.util.AttributeSet;

import com.dalvofen.comm.plugin.GifImageView;

/**
 * The image view of a splash or list ad: a still image or, through setMove, a GIF.
 */
public class SplashImageView extends GifImageView {
    public SplashImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SplashImageView(Context context) {
        super(context);
    }
}

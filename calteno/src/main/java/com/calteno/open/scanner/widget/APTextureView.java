package com.calteno.open.scanner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * The view the camera preview is shown in when the scan page does not use a SurfaceView.
 */
public class APTextureView extends TextureView {
    public APTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

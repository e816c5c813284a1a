package com.aliyun.player.videoview;

import android.content.Context;
import android.view.TextureView;
import android.widget.FrameLayout;

/**
 * Stand-in for the Aliyun engine's display view (the engine's renderer is not rebuilt): a frame
 * holding the texture or surface the engine would draw into; it tells its listener when that view
 * is made.
 */
public class AliDisplayView extends FrameLayout {
    public enum DisplayViewType { SurfaceView, TextureView }

    public interface OnViewStatusListener {
        void onViewCreated(DisplayViewType type);

        void onSurfaceSizeChanged();

        void onSurfaceCreated();

        void onSurfaceDestroy();
    }

    private OnViewStatusListener listener;
    private DisplayViewType type = DisplayViewType.SurfaceView;

    public AliDisplayView(Context context) {
        super(context);
    }

    public void setPreferDisplayView(DisplayViewType type) {
        this.type = type;
        removeAllViews();
        addView(type == DisplayViewType.TextureView ? new TextureView(getContext()) : new android.view.SurfaceView(getContext()));
        if (listener != null) {
            listener.onViewCreated(type);
        }
    }

    public void setOnViewStatusListener(OnViewStatusListener listener) {
        this.listener = listener;
    }

    /** The object that holds the drawing view. */
    public Object getDisplayViewHelper() {
        return this;
    }
}

/*
 * Adapts the floating-screen player layer for embedded web video. It swaps the detail button's
 * icon and wraps itself in a full-size, centered player layer. Detail and close clicks become
 * observer events. A close click first sends its event to the observer, then calls the optional
 * close listener if one is set.
 */
package com.calteno.unified.web.embed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.video.interfaces.IVideoEnv;

import unnamed.DrawableResourceIds3;
import unnamed.FloatingScreenLayer;

/**
 * @see FloatingScreenLayer
 */
public class EmbedFloatingScreenController extends FloatingScreenLayer {

    /**
     * Optional. onCloseClick copies it into a local before the null check, so the reference it
     * checks is the one it calls.
     */
    @Nullable
    public OnClickListener closeListener;

    public EmbedFloatingScreenController(@NonNull Context context, @NonNull IObserver videoObserver, IVideoEnv videoEnv, IVideoView videoView) {
        super(context, videoObserver, videoEnv, videoView);
        // This runs after the superclass constructor, which must already have created
        // detailButton. It replaces the button's image with the full-screen icon.
        detailButton.setImageResource(DrawableResourceIds3.icon_c_full_screen);
    }

    public static PlayerLayerBean createLayer(@NonNull Context context, @NonNull IObserver videoObserver, IVideoEnv videoEnv, IVideoView videoView) {
        PlayerLayerBean layer = new PlayerLayerBean();
        layer.layerView = new EmbedFloatingScreenController(context, videoObserver, videoEnv, videoView);
        // MATCH_PARENT on both axes with CENTER gravity makes the layer cover its whole container.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        layer.layoutParams = params;
        return layer;
    }

    public void setCloseListener(@Nullable OnClickListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public void onDetailClick(@NonNull View v) {
        // Only forwards an event to the observer. It changes no state of its own.
        observer.handleEvent(10002, null, null);
    }

    @Override
    public void onCloseClick(@NonNull View v) {
        // The observer receives the event before the listener runs, so the listener sees the state
        // after the observer has handled it.
        observer.handleEvent(10110, null, null);
        OnClickListener close = closeListener;
        if (close != null) {
            close.onFloatingCloseBtnClick(v);
        }
    }

    public interface OnClickListener {
        void onFloatingCloseBtnClick(@NonNull View v);
    }
}

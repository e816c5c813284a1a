package com.dalvofen.comm.plugin;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The frame a banner ad is drawn in; it keeps the listener its ad gives it.
 */
public class RatioFrameLayout extends FrameLayout {
    public WindowListener windowListener;

    public RatioFrameLayout(Context context) {
        super(context);
    }

    public void setWindowListener(WindowListener windowListener) {
        this.windowListener = windowListener;
    }

    public interface WindowListener {
    }
}

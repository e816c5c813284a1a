package com.melsatra.insta360.sdk.render.renderer.screen;

/** Whether the panorama is drawn once, or twice side by side for a VR headset. */
public class DoubleScreen {
    private boolean single;

    public DoubleScreen(boolean single) {
        this.single = single;
    }

    public void setSingle(boolean single) {
        this.single = single;
    }

    public boolean isSingle() {
        return single;
    }
}

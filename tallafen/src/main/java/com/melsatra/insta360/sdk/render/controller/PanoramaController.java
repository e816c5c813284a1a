package com.melsatra.insta360.sdk.render.controller;

import android.view.MotionEvent;

import org.rajawali3d.ATransformable3D;

/**
 * Turns the objects it holds (a camera, a model or one of its layers) while enabled. The renderer
 * hands it touch events and updates; a subclass chooses what it reacts to.
 */
public abstract class PanoramaController {
    protected boolean enabled = true;
    /** The bits of the update types that concern the controller; all by default. */
    protected int updateMask = -1;
    private ATransformable3D[] holders;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setHolders(ATransformable3D... holders) {
        this.holders = holders;
    }

    public ATransformable3D[] getHolders() {
        return holders;
    }

    public ATransformable3D getHolder(int index) {
        return holders == null ? null : holders[index];
    }

    /** Whether updates of this type concern the controller. */
    protected boolean isUpdateAccepted(int type) {
        return (type & updateMask) != 0;
    }

    public void onUpdate(int type, Object... params) {
    }

    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public void destroy() {
        holders = null;
    }
}

/*
 * Two calls let the owner resume or pause a GL surface view.
 */
package com.calteno.open.mediacore.interfaces;

public interface IVRVideoView {

    void resumeGLSurfaceView();

    void pauseGLSurfaceView();

}

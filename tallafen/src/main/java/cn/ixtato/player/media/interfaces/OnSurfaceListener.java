/*
 * Callbacks raised when the rendering surface is created and when it is destroyed.
 */
package cn.ixtato.player.media.interfaces;

public interface OnSurfaceListener {

    void onSurfaceCreate();

    void onSurfaceDestroyed();
}

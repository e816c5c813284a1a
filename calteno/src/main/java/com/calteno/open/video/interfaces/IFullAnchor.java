/*
 * Declares the full-screen anchor lifecycle: enter, exit, detach, destroy.
 */
package com.calteno.open.video.interfaces;

/**
 * 全屏播放锚点
 */
public interface IFullAnchor {

    void enterFull();

    void exitFull();

    void removeFromParent();

    void destroy();
}

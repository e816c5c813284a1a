package com.melsatra.insta360.sdk.render.renderer.menu;

/** Told when the gaze comes onto a menu and when it leaves before the menu is selected. */
public interface OnFoucsLinstener {
    void onFoucs(MenuPlane menuPlane);

    void onLostFoucs(MenuPlane menuPlane);
}

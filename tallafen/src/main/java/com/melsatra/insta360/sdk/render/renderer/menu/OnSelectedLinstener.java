package com.melsatra.insta360.sdk.render.renderer.menu;

/** Told when a gaze menu is selected (looked at long enough), selected again while still looked at, or left. */
public interface OnSelectedLinstener {
    void onSelected(MenuPlane menuPlane);

    void onReselected(MenuPlane menuPlane);

    void onUnselected(MenuPlane menuPlane);
}

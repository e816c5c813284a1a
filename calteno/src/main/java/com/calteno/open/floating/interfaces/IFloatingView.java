/*
 * Describes one floating view's life: it is bound to the current activity, then shown, hidden,
 * collapsed or expanded, dragged, and finally released; because it extends IPermissionCallback,
 * every view also handles the outcome of the floating-window permission request.
 */
package com.calteno.open.floating.interfaces;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * 手机添加悬浮窗，需要权限，所以权限需要子类实现IPermissionCallback
 */
public interface IFloatingView extends IPermissionCallback {

    /**
     * Returns a Context rather than nothing; VideoFloatingView hands back whatever its superclass
     * returns.
     */
    Context setCurrentActivity(Activity currentActivity);

    View getContentView();

    void show();

    void hide();

    void release();

    void onRecordXy(int x, int y);

    void onDragging(int event, int pointerId);

    void onDragBegin();

    void onDragEnd(int cursorXPos, int cursorYPos);

    void collapse();

    void expand();

    boolean isShowing();

    boolean needRemoveWhenNewActivity(@NonNull Activity activity);

    boolean canShow(Activity newActivity);

    boolean interruptConfigurationChanged(Configuration newConfig);

    String getComponentName();

    void resume();
}

/*
 * Implements the floating-window service as a thin facade: each method forwards its arguments
 * unchanged to the FloatingViewManager singleton and returns that call's result where there is
 * one. The class holds no state of its own, and it fetches getInstance() on every call, so all
 * instances share whatever state that singleton keeps. The @AutoService annotation registers the
 * class under IFloatingService so that a ServiceLoader lookup can create it.
 */
package com.calteno.open.floating;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.google.auto.service.AutoService;
import com.calteno.open.floating.config.FloatingExtraStatus;
import com.calteno.open.floating.interfaces.IFloatingService;
import com.calteno.open.floating.interfaces.IFloatingView;
import com.calteno.open.service.module.services.floating.IFloatingStateListener;

import unnamed.FloatingSdkConfig;
import unnamed.FloatingViewManager;
import unnamed.FloatingWindowConfig;

@AutoService(IFloatingService.class)
public class FloatingServicesImpl implements IFloatingService {

    @Override
    public void addFloatingStateListener(@Nullable IFloatingStateListener listener) {
        FloatingViewManager.getInstance().addStateListener(listener);
    }

    @Override
    public void checkViewsNeedShow(Activity activity) {
        FloatingViewManager.getInstance().checkViewsNeedShow(activity);
    }

    @Override
    public void clear() {
        FloatingViewManager.getInstance().clearAll();
    }

    @Override
    public void hide(int windowType) {
        FloatingViewManager.getInstance().hideFloatingViewById(windowType);
    }

    /**
     * init and onUnregister form a pair: register and destroy on the same singleton.
     */
    @Override
    public void init() {
        FloatingViewManager.getInstance().register();
    }

    @Override
    public boolean isForeGround() {
        return FloatingViewManager.getInstance().hasForegroundActivities();
    }

    @Override
    public void notifyExtraStatusToChange(int scene, FloatingExtraStatus floatingExtraStatus) {
        FloatingViewManager.getInstance().applyExtraStatus(scene, floatingExtraStatus);

    }

    /**
     * windowType is varargs, so a call with no types passes an empty array, and several types
     * share the one makeJoinBlackList flag.
     */
    @Override
    public void notifyFloatingViewToBlackList(boolean makeJoinBlackList, int... windowType) {
        FloatingViewManager.getInstance().setVisibilityForTypes(makeJoinBlackList, windowType);
    }

    @Override
    public void onUnregister() {
        FloatingViewManager.getInstance().destroy();
    }

    @Override
    public void removeFloatingStateListener(@Nullable IFloatingStateListener listener) {
        FloatingViewManager.getInstance().removeStateListener(listener);
    }

    @Override
    public void restoreAndShow(int windowType) {
        FloatingViewManager.getInstance().showPending(windowType);
    }

    @Override
    public void saveAndhide(int windowType) {
        FloatingViewManager.getInstance().dismissFloatingView(windowType);
    }

    /**
     * The manager stores this config through setNavigator. The visibility checks in
     * SimpleFloatingView read a FloatingSdkConfig back through getNavigatorCallback() and use its
     * window delegate.
     */
    @Override
    public void setSdkConfig(FloatingSdkConfig sdkConfig) {
        FloatingViewManager.getInstance().setNavigator(sdkConfig);
    }

    /**
     * Showing goes through the manager's permission-checking path rather than attaching the view
     * directly.
     */
    @Override
    public void show(IFloatingView floatingView, FloatingWindowConfig floatingWindowConfig) {
        FloatingViewManager.getInstance().showWithPermissionCheck(floatingView, floatingWindowConfig);
    }
}

/*
 * Declares the contract for a manager of floating windows: setup through init and an SDK config,
 * showing an IFloatingView with its FloatingWindowConfig, hiding or restoring by an int flag,
 * blacklisting view types, re-checking views when an activity appears, and observing state through
 * listeners.
 */
package com.calteno.open.floating.interfaces;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.calteno.open.floating.config.FloatingExtraStatus;
import com.calteno.open.service.module.services.floating.IFloatingStateListener;

import unnamed.FloatingSdkConfig;
import unnamed.FloatingWindowConfig;

public interface IFloatingService {
    void init();

    void setSdkConfig(FloatingSdkConfig config);

    void notifyFloatingViewToBlackList(boolean isBlack, int... type);

    void show(IFloatingView floatingView, FloatingWindowConfig config);

    void restoreAndShow(int flag);

    void saveAndhide(int flag);

    void hide(int flag);

    void clear();

    boolean isForeGround();

    void onUnregister();

    void checkViewsNeedShow(Activity activity);

    void notifyExtraStatusToChange(int flag, FloatingExtraStatus extraStatus);

    /**
     * Both listener methods take a nullable argument, so implementations have to tolerate null.
     */
    void addFloatingStateListener(@Nullable IFloatingStateListener floatingStateListener);

    void removeFloatingStateListener(@Nullable IFloatingStateListener floatingStateListener);
}

/*
 * Exposes a floating video through IVideoFloatingService, registered with AutoService for
 * service-loader lookup. Every call is delegated to a FloatingVideoManager created in the
 * constructor, separate from the one LiveFloatingServiceImpl builds, and each method skips the
 * call or returns false or null when the controller is null. Unlike the live service it keeps no
 * per-room flags.
 */
package com.calteno.open.floating.video.service;

import android.content.Context;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.auto.service.AutoService;
import com.calteno.open.service.module.services.floating.IVideoFloatingService;
import com.calteno.open.service.module.services.floating.IVideoFloatingStateListener;
import com.calteno.open.video.interfaces.IVideoProvider;

import unnamed.FloatingVideoManager;

@AutoService(IVideoFloatingService.class)
public class VideoFloatingServiceImpl implements IVideoFloatingService<IVideoProvider> {

    /**
     * When set and support() accepts a method's id, that method's body is replaced by the
     * ipc$dispatch result.
     */
    private static transient IpChange $ipChange;

    /**
     * Public and assigned in the constructor; being public it can be replaced or nulled, hence the
     * null check in each method.
     */
    public FloatingVideoManager controller;

    public VideoFloatingServiceImpl() {
        controller = new FloatingVideoManager();
    }

    @Nullable
    @Override
    public IVideoProvider getCurrentMediaProvider() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "4112")) {
      return (IVideoProvider) ipChange.ipc$dispatch("4112",
        new Object[]{this});
    }

        // Null when the controller is missing, otherwise whatever the controller reports as its
        // media provider.
        return controller != null ? controller.getMediaProvider() : null;
    }

    @Override
    public boolean isShown() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "4459")) {
      return (boolean) ipChange.ipc$dispatch("4459",
        new Object[]{this});
    }

        if (controller != null) {
            return controller.isFloatingShowing();
        }
        return false;
    }

    @Override
    public void setContextAndProvider(Context context, IVideoProvider mediaProvider) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "4690")) {
      ipChange.ipc$dispatch("4690",
        new Object[]{this,context,mediaProvider});
      return;
    }

        if (controller != null) {
            controller.setContextAndProvider(context, mediaProvider);
        }
    }

    @Override
    public boolean isPlaying() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "4209")) {
      return (boolean) ipChange.ipc$dispatch("4209",
        new Object[]{this});
    }

        if (controller != null) {
            // Reports playback in the floating window as the controller sees it, and false with no
            // controller.
            return controller.isPlayingInFloating();
        }
        return false;
    }

    @Override
    public void hide() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "4193")) {
      ipChange.ipc$dispatch("4193",
        new Object[]{this});
      return;
    }

        if (controller != null) {
            // As in the live service, hide calls applyFloatingMode while remove calls
            // hideFloatingView, so the two are not interchangeable.
            controller.applyFloatingMode();
        }
    }

    /**
     * 对外的显示悬浮窗UI
     */
    @Override
    public void show(@Nullable int[] types) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "4842")) {
      ipChange.ipc$dispatch("4842",
        new Object[]{this,types});
      return;
    }

        if (controller != null) {
            // The first show argument is 2 here and 5 in LiveFloatingServiceImpl; the types array
            // is passed through and may be null.
            controller.show(2, types);
        }
    }

    /**
     * 对外的移除悬浮窗UI
     */
    @Override
    public void remove() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "4468")) {
      ipChange.ipc$dispatch("4468",
        new Object[]{this});
      return;
    }

        if (controller != null) {
            controller.hideFloatingView();
        }
    }

    @Override
    public void addVideoFloatingStateListener(IVideoFloatingStateListener stateListener) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "4032")) {
      ipChange.ipc$dispatch("4032",
        new Object[]{this,stateListener});
      return;
    }

        if (controller != null) {
            // Listener registration goes to this service's own controller, not to the live
            // service's manager.
            controller.addStateListener(stateListener);
        }
    }

    @Override
    public void removeVideoFloatingStateListener(IVideoFloatingStateListener stateListener) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "4559")) {
      ipChange.ipc$dispatch("4559",
        new Object[]{this,stateListener});
      return;
    }

        if (controller != null) {
            controller.removeStateListener(stateListener);
        }
    }
}

/*
 * Exposes a live-room floating video through ILiveFloatingService, registered with AutoService so
 * a service loader can find it. Playback, visibility and state listeners are delegated to the
 * FloatingVideoManager built in the constructor, while the class keeps its own map of rooms
 * flagged through updateAdvanceShowFlag. isFloatingRoomId combines both: the room id read from the
 * current provider's video source extras, compared while the window is shown, and that map. Each
 * delegating method checks the controller for null and then falls back to false, null or doing
 * nothing.
 */
package com.calteno.open.floating.video.service;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.auto.service.AutoService;
import com.calteno.open.service.module.services.floating.ILiveFloatingService;
import com.calteno.open.service.module.services.floating.IVideoFloatingStateListener;
import com.calteno.open.video.interfaces.IVideoProvider;

import java.util.HashMap;
import java.util.Map;

import unnamed.FloatingVideoManager;
import unnamed.FloatingViewManager;
import unnamed.StringUtils;

@AutoService(ILiveFloatingService.class)
public class LiveFloatingServiceImpl implements ILiveFloatingService<IVideoProvider> {

    /**
     * When set and support() accepts a method's id, that method's body is replaced by the
     * ipc$dispatch result.
     */
    private static transient IpChange $ipChange;

    /**
     * Holds only true values: a visible flag stores true and a hidden flag removes the entry, so a
     * lookup yields true or null. A null roomId is accepted by updateAdvanceShowFlag and stored as
     * a HashMap null key.
     */
    @NonNull
    public Map<String, Boolean> advanceShowFlags = new HashMap<>();
    /**
     * Set in the constructor but public, so it can be replaced or nulled from outside; every
     * method checks it before use.
     */
    public FloatingVideoManager floatingController;

    public LiveFloatingServiceImpl() {
        floatingController = new FloatingVideoManager();
    }

    @Override
    public boolean isFloatingRoomId(@NonNull String roomId) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "3205")) {
      return (boolean) ipChange.ipc$dispatch("3205",
        new Object[]{this,roomId});
    }

        // The shown-room test comes first, so the room in the floating window matches even without
        // a flag; otherwise the flag map decides. Example: after updateAdvanceShowFlag("r1",
        // true), isFloatingRoomId("r1") is true while nothing is shown; after
        // updateAdvanceShowFlag("r1", false) it is false again unless r1 is the shown room.
        if (isShown() && StringUtils.isEqual(getFloatingRoomId(), roomId)) {
            return true;
        }
        if (advanceShowFlags.get(roomId) != null) {
            return advanceShowFlags.get(roomId);
        }
        return false;
    }

    @Override
    public void updateAdvanceShowFlag(@Nullable String roomId, boolean isVisible) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "3957")) {
      ipChange.ipc$dispatch("3957",
        new Object[]{this,roomId,isVisible});
      return;
    }

        if (isVisible) {
            advanceShowFlags.put(roomId, true);
        } else {
            advanceShowFlags.remove(roomId);
        }
    }

    @Override
    public boolean checkFloatExistsByTypes(int... types) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "2946")) {
      return (boolean) ipChange.ipc$dispatch("2946",
        new Object[]{this,types});
    }

        // Answers from the shared FloatingViewManager instance, not from this service's
        // controller, so it covers any floating type registered there.
        return FloatingViewManager.getInstance().containsFloatingTypes(types);
    }

    @Override
    public void setContextAndProvider(Context context, IVideoProvider mediaProvider) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "3866")) {
      ipChange.ipc$dispatch("3866",
        new Object[]{this,context,mediaProvider});
      return;
    }

        if (floatingController != null) {
            floatingController.setContextAndProvider(context, mediaProvider);
        }
    }

    @Nullable
    @Override
    public IVideoProvider getCurrentMediaProvider() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "3022")) {
      return (IVideoProvider) ipChange.ipc$dispatch("3022",
        new Object[]{this});
    }

        return floatingController != null ? floatingController.getMediaProvider() : null;
    }

    @Nullable
    @Override
    public String getFloatingRoomId() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "3030")) {
      return (String) ipChange.ipc$dispatch("3030",
        new Object[]{this});
    }

        IVideoProvider provider = getCurrentMediaProvider();
        // Each step of the chain is checked, so a missing provider, video source or extras map
        // yields null rather than an exception.
        if (provider != null && provider.getVideoSource() != null && provider.getVideoSource().getExtras2() != null) {
            // The room id comes from the extras the room's source puts it in (withExtras). Non-String values yield null.
            Object roomId = provider.getVideoSource().getExtras2().get("roomIdKey");
            if (roomId instanceof String) {
                return (String) roomId;
            }
        }
        return null;
    }

    @Override
    public boolean isShown() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "3412")) {
      return (boolean) ipChange.ipc$dispatch("3412",
        new Object[]{this});
    }

        if (floatingController != null) {
            return floatingController.isFloatingShowing();
        }
        return false;
    }

    @Override
    public boolean isSystemFloating() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "3502")) {
      return (boolean) ipChange.ipc$dispatch("3502",
        new Object[]{this});
    }

        if (floatingController != null) {
            // Reports the controller's canShowFloating result, and false when there is no
            // controller.
            return floatingController.canShowFloating();
        }
        return false;
    }

    /**
     * 判断是否处于播放状态
     */
    @Override
    public boolean isPlaying() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "3369")) {
      return (boolean) ipChange.ipc$dispatch("3369",
        new Object[]{this});
    }

        if (floatingController != null) {
            return floatingController.isPlayingInFloating();
        }
        return false;
    }

    @Override
    public void hide() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "3191")) {
      ipChange.ipc$dispatch("3191",
        new Object[]{this});
      return;
    }

        if (floatingController != null) {
            // hide switches the controller through applyFloatingMode, whereas remove calls
            // hideFloatingView; the two public calls lead to different controller actions.
            floatingController.applyFloatingMode();
        }
    }

    /**
     * 对外的显示悬浮窗UI
     */
    @Override
    public void show(@Nullable int[] types) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "3875")) {
      ipChange.ipc$dispatch("3875",
        new Object[]{this,types});
      return;
    }

        if (floatingController != null) {
            // Passes 5 as the controller's first show argument, where VideoFloatingServiceImpl
            // passes 2, followed by the caller's types, which may be null.
            floatingController.show(5, types);
        }
    }

    /**
     * 对外的移除悬浮窗UI
     */
    @Override
    public void remove() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "3691")) {
      ipChange.ipc$dispatch("3691",
        new Object[]{this});
      return;
    }

        if (floatingController != null) {
            floatingController.hideFloatingView();
        }
    }

    @Override
    public void addVideoFloatingStateListener(IVideoFloatingStateListener stateListener) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "2883")) {
      ipChange.ipc$dispatch("2883",
        new Object[]{this,stateListener});
      return;
    }

        if (floatingController != null) {
            // Listeners are registered on, and removed from, this service's own controller
            // instance.
            floatingController.addStateListener(stateListener);
        }
    }

    @Override
    public void removeVideoFloatingStateListener(IVideoFloatingStateListener stateListener) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "3701")) {
      ipChange.ipc$dispatch("3701",
        new Object[]{this,stateListener});
      return;
    }

        if (floatingController != null) {
            floatingController.removeStateListener(stateListener);
        }
    }
}

/*
 * Handles a portrait-orientation request that arrives while a logged-out user is in full screen.
 * The controller steps the extended status through None, Screen, None and remembers to repeat that
 * step after a successful login; a login cancel forgets it. It subscribes to the default EventBus
 * in its constructor and unsubscribes in release, and its handlers run on the main thread.
 */
package com.calteno.open.torch.video.adapter.function;

import android.content.Context;

import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;
import com.calteno.open.video.controller.function.AbstractFunctionController;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.interfaces.IVideoEnv;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.PlayerStateUtil2;
import unnamed.LoginCancelEvent;
import unnamed.LoginSuccessEvent;
import unnamed.PortraitOrientationRequestEvent;

public class CLoginFunctionController extends AbstractFunctionController {

    private static final int INTERVAL = 500;

    private long lastReturnTime;
    /**
     * Set only in onRequestPortraitOrientation and cleared by either login event, so a single
     * success replays the step at most once.
     */
    private boolean mEnterFullScreenWhenLoginSucc;

    public CLoginFunctionController(Context context, IVideoView player, IVideoEnv playerEnv) {
        super(context, player, playerEnv);
        // The isRegistered check keeps EventBus from throwing when this instance is already
        // subscribed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public boolean interrupted(int priority) {
        // Requests focus on every call but never claims to interrupt.
        requestFocus();
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginCancel(LoginCancelEvent event) {
        mEnterFullScreenWhenLoginSucc = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginSuccessEvent event) {
        // The flag is cleared before the states change, so a repeated success event does nothing.
        if (mEnterFullScreenWhenLoginSucc) {
            mEnterFullScreenWhenLoginSucc = false;
            PlayerStateUtil2.setStates(mPlayerEnv, PlayerExtendStateData.ExtendStatus.None, PlayerExtendStateData.ExtendStatus.Screen, PlayerExtendStateData.ExtendStatus.None);
        }
    }

    /**
     * 竖屏需要登录的时候 在登录成功之后进入全屏
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestPortraitOrientation(PortraitOrientationRequestEvent event) {
        IAccountService accountService = ServiceManager.Companion.getService(IAccountService.class);
        // A missing account service is treated like a logged-in user, and the request is ignored.
        if (accountService != null && !accountService.isLogined()) {
            // Only full screen arms the flag; in any other display state the request is ignored.
            if (PlayerStateUtil2.isState(mPlayerEnv, PlayerExtendStateData.DisplayStatus.FullScreen)) {
                mEnterFullScreenWhenLoginSucc = true;
                PlayerStateUtil2.setStates(mPlayerEnv, PlayerExtendStateData.ExtendStatus.None, PlayerExtendStateData.ExtendStatus.Screen, PlayerExtendStateData.ExtendStatus.None);
            }
        }
    }

    @Override
    public void release() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.release();
    }

    @Override
    public void notifyStateChanged(Class<? extends IState> clazz, IState oldState, IState newState) {

    }
}

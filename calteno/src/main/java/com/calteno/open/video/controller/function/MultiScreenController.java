/*
 * Keeps the player's casting state in step with events from the host player, the app and the
 * multi-screen service, and reports devices, connection changes and disconnect results through the
 * player callback and tracking helpers. Player events arrive in handleEvent, which records the
 * target device in playingDevice and moves the connect, play and hover states through
 * PlayerStateUtil2. The state manager then calls notifyStateChanged, which sends each state class
 * to its own process method. Those methods start a device search, release the service on
 * disconnect, and start or stop an eight-second polling loop on the main-thread handler. App
 * events pause or resume the cast while a connection exists, and release resets the states before
 * detaching every listener.
 */
package com.calteno.open.video.controller.function;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.video.bean.DeviceItem;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.interfaces.IAppEvent;
import com.calteno.open.video.interfaces.IAuthUrl;
import com.calteno.open.video.interfaces.ILogUpload;
import com.calteno.open.video.interfaces.IVideoEnv;
import com.calteno.open.video.multiscreen.track.MultiScreenTrack;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;

import java.util.List;

import org.json.JSONObject;

import unnamed.EventKeys2;
import unnamed.Logger4;
import unnamed.MultiScreenService;
import unnamed.NetworkState;
import unnamed.PlayerStateUtil2;
import unnamed.RecyclableBundle;
import unnamed.VideoTrackHelper;

/**
 * 多屏控制器
 */
public class MultiScreenController extends AbstractFunctionController implements IAppEvent.IAppReceiver, IObserver {

    private static final String TAG = MultiScreenController.class.getSimpleName();

    /**
     * Last device list received, either from the service right after a search starts or from event
     * 10079; it is passed to the player callback only when non-null.
     */
    private List<DeviceItem> mDeviceList;
    /**
     * Polling period in milliseconds: 8 * 1000 = 8000, so the rolling check runs every eight
     * seconds while polling is on.
     */
    private static final int TIME_INTERVAL = 8 * 1000;
    private Runnable mRunnable = null;
    /**
     * Gate for rescheduling: the runnable re-posts itself only while this is true, so clearing it
     * ends the loop after the current run.
     */
    private boolean mNextEnable = false;
    /**
     * Handler bound to the main looper, so every polling run executes on the UI thread, whichever
     * thread calls startPolling.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Device the current cast targets; set by events 10094, 10095 and 10096 and handed to the
     * connect callback and to every tracking call.
     */
    private DeviceItem playingDevice;
    /**
     * True between the app's background event (3) and foreground event (2); while set, event 10085
     * cannot switch the play state to Playing.
     */
    private boolean mBackGround = false;

    /**
     * The service is initialised before listeners are registered, so any state callback that
     * follows registration can already use it; the polling runnable is built last and is only
     * posted later, by startPolling.
     */
    public MultiScreenController(Context context, IVideoView videoView, IVideoEnv playerEnv) {
        super(context, videoView, playerEnv);

        initMultiService();
        Logger4.info(TAG, "context: " + context + "this:" + this + "videoView:" + videoView + "playerEnv:" + playerEnv);
        register();
        initRunnable();
    }

    /**
     * Maps an event code to the player model: 10094 and 10096 switch to MultiScreenModel, 10097
     * and 10100 through 10103 switch back to CommonModel, and any other code leaves the model
     * unchanged.
     */
    private void handleMultiScreen(int what) {

        switch (what) {
            case 10094:
                PlayerStateUtil2.setPlayerState(mPlayerEnv, PlayerExtendStateData.PlayerModelStatus.MultiScreenModel);
                break;
            case 10096:
                PlayerStateUtil2.setPlayerState(mPlayerEnv, PlayerExtendStateData.PlayerModelStatus.MultiScreenModel);
                break;
            case 10097:
                PlayerStateUtil2.setPlayerState(mPlayerEnv, PlayerExtendStateData.PlayerModelStatus.CommonModel);
                break;
            case 10100:
                PlayerStateUtil2.setPlayerState(mPlayerEnv, PlayerExtendStateData.PlayerModelStatus.CommonModel);
                break;
            case 10101:
                PlayerStateUtil2.setPlayerState(mPlayerEnv, PlayerExtendStateData.PlayerModelStatus.CommonModel);
                break;
            case 10102:
                PlayerStateUtil2.setPlayerState(mPlayerEnv, PlayerExtendStateData.PlayerModelStatus.CommonModel);
                break;
            case 10103:
                PlayerStateUtil2.setPlayerState(mPlayerEnv, PlayerExtendStateData.PlayerModelStatus.CommonModel);
                break;

        }
    }

    private void initMultiService() {
        ILogUpload logUpload = null;
        IAuthUrl authUrl = null;


        // The log-upload and URL-auth hooks come from the dependent context when one exists;
        // otherwise both are passed to the service as null.
        if (mPlayerEnv.getDependentContext() != null) {
            logUpload = mPlayerEnv.getDependentContext().getLogUpload();
            authUrl = mPlayerEnv.getDependentContext().getAuthUrl();
        }


        // The service always receives an application-level context: mContext is passed as is when
        // it is already an Application, else its application context is used, so an Activity is
        // not handed to the shared service.
        MultiScreenService.getInstance().init((!(mContext instanceof Application)) ? mContext.getApplicationContext() : mContext, logUpload, authUrl);
    }

    private void initRunnable() {

        // Each run reads the service's rolling info and, when it shows a stalled cast, marks the
        // current device STMultiPlay_Failed and tracks a disconnect.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                // Returns without re-posting, so the loop ends for good once the player or env is
                // gone.
                if (mPlayer == null || mPlayerEnv == null) {
                    return;
                }

                if (mIsDebug) {
                    Logger4.info(TAG, "---mRunnable---");
                }


                JSONObject jsonObject = MultiScreenService.getInstance().getRollingInfo();

                if (jsonObject != null) {
                    String url = jsonObject.optString("multi_screen_url");
                    String stat = jsonObject.optString("multi_screen_stat");
                    int progress = jsonObject.optInt("multi_screen_progress");
                    // Failure needs all three at once: no URL (optString gives an empty string for
                    // a missing key), stat TRANSITIONING and progress 0 (also optInt's default);
                    // TRANSITIONING with progress 30 is not reported.
                    if (TextUtils.isEmpty(url) && stat.equals("TRANSITIONING") && progress == 0) {
                        playingDevice.errorCode = "STMultiPlay_Failed";
                        VideoTrackHelper.trackSeekDisconnected(mPlayerEnv == null ? null : mPlayerEnv.getDependentContext(), MultiScreenTrack.ConnectStateType.MULTI_SCREEN_DISCONNECTED, MultiScreenTrack.ResultType.MULTI_SCREEN_RESULT_TYPE_DISCONNECTED_OTHERS,
                                playingDevice, mPlayerEnv.getMediaSource_2());
                    }

                }

                // Rescheduling depends only on the flag, not on whether the check above reported
                // anything.
                if (mNextEnable) {
                    mHandler.postDelayed(mRunnable, TIME_INTERVAL);
                }
            }
        };
    }

    private void processExtendStatus(Class<? extends IState> clazz, IState old, IState current) {
        // Only entry into the MultiScreen extend status acts: this becomes the service observer,
        // the device listener is registered, a search starts and whatever list the service already
        // holds is pushed to the callback.
        if (current == PlayerExtendStateData.ExtendStatus.MultiScreen) {
            MultiScreenService.getInstance().setObserver(this);
            MultiScreenService.getInstance().registerDevsListener();
            MultiScreenService.getInstance().searchDevices();
            mDeviceList = MultiScreenService.getInstance().getDevices();
            if (mDeviceList != null) {
                mPlayerEnv.getPlayerCallBack().dispatchMultiScreenDevices(mDeviceList);
            }
        }
    }

    private void processMultiScreenConnectStatus(Class<? extends IState> clazz, IState old, IState current) {
        // The callback gets old state, new state and playingDevice on every change; Connecting and
        // Connected are only logged, while DisConnected also calls releaseMultiScreen.
        mPlayerEnv.getPlayerCallBack().dispatchMultiScreenDeviceConnect((PlayerExtendStateData.MultiScreenConnectStatus) old, (PlayerExtendStateData.MultiScreenConnectStatus) current, playingDevice);

        if (current == PlayerExtendStateData.MultiScreenConnectStatus.Connecting) {
            Logger4.info(TAG, "MultiScreenConnecting--");

        } else if (current == PlayerExtendStateData.MultiScreenConnectStatus.Connected) {
            Logger4.info(TAG, "MultiScreenConnected--");
        } else if (current == PlayerExtendStateData.MultiScreenConnectStatus.DisConnected) {
            Logger4.info(TAG, "MultiScreenDisConnected--");
            MultiScreenService.getInstance().releaseMultiScreen();
        }
    }

    private void processMultiScreenPlayStatus(Class<? extends IState> clazz, IState old, IState current) {
        // Start begins polling and Destroy ends it; Pause and every other play state leave polling
        // as it is.
        if (current == PlayerExtendStateData.MultiScreenPlayStatus.Start) {
            startPolling();
        } else if (current == PlayerExtendStateData.MultiScreenPlayStatus.Pause) {

        } else if (current == PlayerExtendStateData.MultiScreenPlayStatus.Destroy) {
            stopPolling();
        }
    }

    private void processPlayStatus(Class<? extends IState> clazz, IState old, IState current) {
        // When local playback reaches Playing, any cast is torn down: connect state goes to
        // DisConnected and play state to Destroy, which this listener turns into
        // releaseMultiScreen and stopPolling when the manager reports them, and the model returns
        // to CommonModel.
        if (current == PlayerStateData.PlayStatus.Playing) {
            PlayerStateUtil2.setPlayerStates(mPlayerEnv, PlayerExtendStateData.MultiScreenConnectStatus.DisConnected, PlayerExtendStateData.MultiScreenPlayStatus.Destroy);
            handleMultiScreen(10103);
        }
    }

    private void register() {

        if (mPlayerEnv == null) {
            return;
        }

        // App-event registration is skipped when there is no dependent context or app event
        // source, while state listening is registered whenever env exists.
        if (mPlayerEnv.getDependentContext() != null && mPlayerEnv.getDependentContext().getAppEvent() != null) {
            mPlayerEnv.getDependentContext().getAppEvent().register(this);
        }

        mPlayerEnv.getStateManager().registerStateListener(this, PlayerStateData.PlayExtendStatus.class,
                PlayerExtendStateData.ExtendStatus.class,
                PlayerStateData.PlayStatus.class,
                PlayerExtendStateData.MultiScreenConnectStatus.class,
                PlayerExtendStateData.MultiScreenPlayStatus.class);
    }

    private void startPolling() {
        mNextEnable = true;
        // Any pending post is removed before a new one is added, so repeated Start states do not
        // stack several loops.
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, TIME_INTERVAL);
    }

    private void stopPolling() {
        // The flag is cleared before pending posts are removed, so a run already in progress does
        // not re-post itself.
        mNextEnable = false;
        mHandler.removeCallbacks(mRunnable);
    }

    /**
     * Undoes both registrations made by register, using the same null checks.
     */
    private void unRegister() {
        if (mPlayerEnv == null) {
            return;
        }

        if (mPlayerEnv.getDependentContext() != null && mPlayerEnv.getDependentContext().getAppEvent() != null) {
            mPlayerEnv.getDependentContext().getAppEvent().unRegister(this);
        }

        mPlayerEnv.getStateManager().unregisterListenerForAllState(this);
    }

    @Override
    public boolean handleEvent(int what, RecyclableBundle input, RecyclableBundle output) {
        // Every path returns false, including this early exit when env or player is null and the
        // NEW_REQ exit below.
        if (mPlayerEnv == null || mPlayer == null) {
            return false;
        }


        switch (what) {

            //显示提示面板了
            case 10083:
                // The flag defaults to false, so an event without the key sets HoverOff.
                boolean isNeedPause = input.getValueOrDefault(EventKeys2.keyFlag, false);


                PlayerStateUtil2.setState(mPlayerEnv, isNeedPause ? PlayerExtendStateData.HoverStatus.HoverOn : PlayerExtendStateData.HoverStatus.HoverOff);

                break;
            case 10128:
                // Seek and volume events are forwarded only while Connected and dropped otherwise;
                // a missing progress defaults to 0, giving seekTo(0).
                if (PlayerStateUtil2.isPlayerState(mPlayerEnv, PlayerExtendStateData.MultiScreenConnectStatus.Connected)) {
                    int progress = input.getValueOrDefault(EventKeys2.keyProgress, 0);
                    mPlayerEnv.getPlayerData().seekTo(progress);
                }

                break;
            case 10084:
                if (PlayerStateUtil2.isPlayerState(mPlayerEnv, PlayerExtendStateData.MultiScreenConnectStatus.Connected)) {
                    int volume = input.getValueOrDefault(EventKeys2.keyVolume, 0);
                    mPlayerEnv.getPlayerData().setMultiScreenVolume(volume);
                }

                break;
            case 10085:
                // While backgrounded this event cannot set Playing; event 2 in onReceiveEvent sets
                // Playing again on return to the foreground.
                if (!mBackGround) {
                    PlayerStateUtil2.setPlayerState(mPlayerEnv, PlayerExtendStateData.MultiScreenPlayStatus.Playing);
                }
                break;
            case 10094:// 点击投屏后连接完成，开始进行投屏播放
                // The device is stored before the states change because
                // dispatchMultiScreenDeviceConnect is called with playingDevice.
                playingDevice = (DeviceItem) input.getValue(EventKeys2.keyDevice);

                // Connected and Playing are set in one call, then the model switches and the
                // connection is tracked with the same device.
                PlayerStateUtil2.setPlayerStates(mPlayerEnv, PlayerExtendStateData.MultiScreenConnectStatus.Connected,
                        PlayerExtendStateData.MultiScreenPlayStatus.Playing);
                handleMultiScreen(10094);
                VideoTrackHelper.trackSeekConnected(mPlayerEnv == null ? null : mPlayerEnv.getDependentContext(), MultiScreenTrack.ConnectStateType.MULTI_SCREEN_CONNECTED, MultiScreenTrack.ResultType.MULTI_SCREEN_RESULT_TYPE_CONNECTED,
                        playingDevice, mPlayerEnv.getMediaSource_2());
                break;

            case 10079:

                // The assignment replaces mDeviceList even with null; only a non-null list reaches
                // the callback.
                if ((mDeviceList = (List<DeviceItem>) input.getValue(EventKeys2.keyDeviceList)) != null) {
                    mPlayerEnv.getPlayerCallBack().dispatchMultiScreenDevices(mDeviceList);
                }


                break;
            case 10093:// 设备开始播放视频的返回

                // Setting Start begins polling through processMultiScreenPlayStatus.
                PlayerStateUtil2.setPlayerState(mPlayerEnv, PlayerExtendStateData.MultiScreenPlayStatus.Start);
                break;

            case 10095: // 设备投屏退出
                // The exiting device replaces playingDevice, and its exitReason picks the outcome;
                // each branch also tracks a disconnect with a matching result type.
                playingDevice = (DeviceItem) input.getValue(EventKeys2.keyDevice);
                if (playingDevice.exitReason != null) {
                    if (playingDevice.exitReason.equals(DlnaPublic.DlnaProjExitReason.PLAYER_KICKOUT)
                            || playingDevice.exitReason.equals(DlnaPublic.DlnaProjExitReason.PLAYER_TERMINATE)) {//设备正在被投屏,其他手机/平台抢占此设备,设备上正在播放,设备正在进行下次播放切换  遥控器遥控设备
                        // Kick-out or terminate ends in the Error play state and is tracked as a
                        // kick-out.
                        PlayerStateUtil2.setPlayerState(mPlayerEnv, PlayerExtendStateData.MultiScreenPlayStatus.Error);
                        VideoTrackHelper.trackSeekDisconnected(mPlayerEnv == null ? null : mPlayerEnv.getDependentContext(), MultiScreenTrack.ConnectStateType.MULTI_SCREEN_DISCONNECTED, MultiScreenTrack.ResultType.MULTI_SCREEN_RESULT_TYPE_DISCONNECTED_KICK_OUT,
                                playingDevice, mPlayerEnv.getMediaSource_2());
                    } else if (playingDevice.exitReason.equals(DlnaPublic.DlnaProjExitReason.PLAYER_COMPLETE)) {//正常播放完成
                        Logger4.info(TAG, "MultiScreenCompleted--");
                        PlayerStateUtil2.setPlayerState(mPlayerEnv, PlayerExtendStateData.MultiScreenPlayStatus.Completed);
                        // After completion the player data position is reset to 0.
                        mPlayerEnv.getPlayerData().seekTo(0);
                        VideoTrackHelper.trackSeekDisconnected(mPlayerEnv == null ? null : mPlayerEnv.getDependentContext(), MultiScreenTrack.ConnectStateType.MULTI_SCREEN_DISCONNECTED, MultiScreenTrack.ResultType.MULTI_SCREEN_RESULT_TYPE_DISCONNECTED_COMPLETE,
                                playingDevice, mPlayerEnv.getMediaSource_2());
                    } else if (playingDevice.exitReason == DlnaPublic.DlnaProjExitReason.STOP_REQ) {//底层主动掉用stop
                        // Destroy stops polling; local playback restarts only when the media
                        // source's options ask for autoplay, and the model returns to CommonModel.
                        PlayerStateUtil2.setPlayerState(mPlayerEnv, PlayerExtendStateData.MultiScreenPlayStatus.Destroy);
                        if (mPlayerEnv.getMediaSource_2().getOptions().getAutoPlay()) {
                            mPlayer.start();
                        }
                        handleMultiScreen(10100);
                        VideoTrackHelper.trackSeekDisconnected(mPlayerEnv == null ? null : mPlayerEnv.getDependentContext(), MultiScreenTrack.ConnectStateType.MULTI_SCREEN_DISCONNECTED, MultiScreenTrack.ResultType.MULTI_SCREEN_RESULT_TYPE_DISCONNECTED_MANUAL,
                                playingDevice, mPlayerEnv.getMediaSource_2());
                    } else if (playingDevice.exitReason == DlnaPublic.DlnaProjExitReason.NEW_REQ) {//投屏下一次to重新获取streamId,重复点击设备串行重连
                        // This branch tracks the disconnect and returns before the DisConnected
                        // step below, so the connect state is left as it was.
                        VideoTrackHelper.trackSeekDisconnected(mPlayerEnv == null ? null : mPlayerEnv.getDependentContext(), MultiScreenTrack.ConnectStateType.MULTI_SCREEN_DISCONNECTED, MultiScreenTrack.ResultType.MULTI_SCREEN_RESULT_TYPE_DISCONNECTED_MANUAL,
                                playingDevice, mPlayerEnv.getMediaSource_2());
                        return false;
                    } else if (playingDevice.exitReason.equals(DlnaPublic.DlnaProjExitReason.PRE_BIZ_FAILED) || playingDevice.exitReason.equals(DlnaPublic.DlnaProjExitReason.NO_WIFI)
                            || playingDevice.exitReason.equals(DlnaPublic.DlnaProjExitReason.NOT_SUPPORT_HTTPS)) {// 请求前的数据有误  或者网络错误
                        // These three reasons end in the Error play state and are tracked with the
                        // "others" result type.
                        PlayerStateUtil2.setPlayerState(mPlayerEnv, PlayerExtendStateData.MultiScreenPlayStatus.Error);
                        VideoTrackHelper.trackSeekDisconnected(mPlayerEnv == null ? null : mPlayerEnv.getDependentContext(), MultiScreenTrack.ConnectStateType.MULTI_SCREEN_DISCONNECTED, MultiScreenTrack.ResultType.MULTI_SCREEN_RESULT_TYPE_DISCONNECTED_OTHERS,
                                playingDevice, mPlayerEnv.getMediaSource_2());
                    } else {  // 其余原因处理
                        // Any remaining reason sets Stop, returns to CommonModel and is tracked
                        // with the "others" result type.
                        PlayerStateUtil2.setPlayerState(mPlayerEnv, PlayerExtendStateData.MultiScreenPlayStatus.Stop);
                        handleMultiScreen(10101);
                        VideoTrackHelper.trackSeekDisconnected(mPlayerEnv == null ? null : mPlayerEnv.getDependentContext(), MultiScreenTrack.ConnectStateType.MULTI_SCREEN_DISCONNECTED, MultiScreenTrack.ResultType.MULTI_SCREEN_RESULT_TYPE_DISCONNECTED_OTHERS,
                                playingDevice, mPlayerEnv.getMediaSource_2());
                    }
                }

                // Reached for every reason except NEW_REQ, and also when exitReason is null, in
                // which case this is the only step taken.
                PlayerStateUtil2.setPlayerState(mPlayerEnv, PlayerExtendStateData.MultiScreenConnectStatus.DisConnected);// 所有的exitReason都需要断开
                break;

            case 10087:
                PlayerStateUtil2.setPlayerState(mPlayerEnv, PlayerExtendStateData.MultiScreenPlayStatus.Stop);
                break;
            case 10086:
                PlayerStateUtil2.setPlayerState(mPlayerEnv, PlayerExtendStateData.MultiScreenPlayStatus.Pause);
                break;
            case 10096:
                playingDevice = (DeviceItem) input.getValue(EventKeys2.keyDevice);
                // Connecting is entered here; the device kept above is what the connect callback
                // and later tracking receive.
                PlayerStateUtil2.setPlayerState(mPlayerEnv, PlayerExtendStateData.MultiScreenConnectStatus.Connecting);
                handleMultiScreen(10096);
                break;
            case 10097:
                // Destroy is set before DisConnected here, the reverse of the order used in
                // processPlayStatus and resetMultiScreenState.
                PlayerStateUtil2.setPlayerStates(mPlayerEnv, PlayerExtendStateData.MultiScreenPlayStatus.Destroy, PlayerExtendStateData.MultiScreenConnectStatus.DisConnected);
                handleMultiScreen(10097);
                break;

        }


        return false;
    }

    @Override
    public boolean interrupted(int what) {
        return false;
    }

    @Override
    public void notifyStateChanged(Class<? extends IState> clazz, IState old, IState current) {

        if (mPlayerEnv == null) {
            return;
        }

        if (clazz.equals(PlayerStateData.PlayStatus.class)) {
            processPlayStatus(clazz, old, current);
        } else if (clazz.equals(PlayerExtendStateData.ExtendStatus.class)) {
            processExtendStatus(clazz, old, current);
        } else if (clazz.equals(PlayerExtendStateData.MultiScreenConnectStatus.class)) {
            processMultiScreenConnectStatus(clazz, old, current);
        } else if (clazz.equals(PlayerExtendStateData.MultiScreenPlayStatus.class)) {
            processMultiScreenPlayStatus(clazz, old, current);
        }

    }

    @Override
    public void onReceiveEvent(int what, Message event) {

        if (mPlayerEnv == null) {
            return;
        }

        // 网络变化
        if (1 == what) {
            // For event 1 the message object is expected to be a NetworkState.
            NetworkState networkState = (NetworkState) event.obj;
            boolean isWifi = networkState.isWifi;
            mPlayerEnv.getPlayerCallBack().dispatchMultiScreenNetWorkChanged(isWifi, "");
        }

        if (!PlayerStateUtil2.isPlayerState(mPlayerEnv, PlayerExtendStateData.MultiScreenConnectStatus.DisConnected)) {
            // Event 3 marks background and pauses, event 4 pauses without touching the flag, and
            // event 2 clears the flag and sets Playing.
            if (3 == what) {//后台
                mBackGround = true;
                PlayerStateUtil2.setPlayerState(mPlayerEnv, PlayerExtendStateData.MultiScreenPlayStatus.Pause);
            } else if (4 == what) {
                PlayerStateUtil2.setPlayerState(mPlayerEnv, PlayerExtendStateData.MultiScreenPlayStatus.Pause);
            } else if (2 == what) {//前台
                mBackGround = false;
                PlayerStateUtil2.setPlayerState(mPlayerEnv, PlayerExtendStateData.MultiScreenPlayStatus.Playing);
            }

        }

    }

    @Override
    public void release() {
        // States are reset while listeners are still attached, so the DisConnected and Destroy
        // changes can still reach this controller and release the service and stop polling before
        // unRegister detaches it.
        resetMultiScreenState();
        unRegister();
        // Detaching the service observer comes after unRegister, so no later service callbacks
        // reach this controller once release finishes.
        MultiScreenService.getInstance().setObserver(null);
        super.release();

    }

    @Override
    public void resetMultiScreenState() {
        // The parent reset runs first; then, when env exists, both states go to DisConnected and
        // Destroy and the model returns to CommonModel.
        super.resetMultiScreenState();

        if (mPlayerEnv == null) {
            return;
        }

        PlayerStateUtil2.setPlayerStates(mPlayerEnv, PlayerExtendStateData.MultiScreenConnectStatus.DisConnected, PlayerExtendStateData.MultiScreenPlayStatus.Destroy);
        handleMultiScreen(10103);
    }
}

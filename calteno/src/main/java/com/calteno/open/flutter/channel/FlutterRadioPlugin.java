/*
 * Connects Flutter method calls to the app's audio playback service. Each @Method handler reads
 * string arguments from a map and passes a command or query to the shared static IAudioBizService
 * when it is non-null. On every path that reaches its body, the handler answers through
 * ServiceCallback.onSuccess with a map that is either empty or holds the result. Playback events
 * go the other way: after audioRegisterState adds the static listener, state, progress and seek
 * changes are pushed to Flutter through FlutterEventHub. Playing a program list and refreshing the
 * player list run as Runnables posted to ThreadManager, and an earlier task of the same kind is
 * cancelled first.
 */
package com.calteno.open.flutter.channel;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.service.hub.ServiceCallback;
import com.calteno.open.service.hub.annotation.Method;
import com.calteno.open.service.hub.protocol.IService;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.audio.IAudioBizService;
import com.calteno.open.service.module.services.audio.IAudioPlayStateListener;
import com.calteno.open.service.module.services.audio.PlayItemModel;

import java.util.HashMap;
import java.util.Map;

import unnamed.FlutterEventHub;
import unnamed.ThreadManager;
import unnamed.Logger;
import unnamed.AppContextHolder3;
import unnamed.TimeUtils2;
import unnamed.ObjectHolder;

@Route(group = "flutter", path = "/app/audio_controller")
public class FlutterRadioPlugin implements IService {
    /**
     * Static hook checked at the start of every method of the outer class. When
     * AndroidInstantRuntime.support reports true for a method's key, the call and its boxed
     * arguments go to ipc$dispatch, and the method's own body is skipped.
     */
    private static transient IpChange $ipChange;

    /**
     * Tag for the Logger calls in the state listener and in audioUnregisterState.
     */
    private static final String TAG = "audio_controller";

    //当前播放的位置
    private static final String CURRENT_PLAY_POSITION = "current_play_position";
    //当前播放的item ID
    private static final String CURRENT_PLAY_ITEM = "current_play_item";
    //当前播放的状态
    private static final String CURRENT_PLAY_STATE = "current_play_state";
    //当前的 广播列表
    private static final String RADIO_PLAY_ITEMS = "radio_play_items";
    //当前的 服务器时间
    private static final String CURRENT_SERVER_TIME = "getServerTime";
    //当前是否是广播
    private static final String is_broadcast_player = "isBroadcastPlayer";

    //当前广播播放数据
    private static final String AUDIO_RADIO_PLAY_ITEMS = "audioGetRadioItems";
    // 播放节目列表
    private static final String AUDIO_PLAY_PROGRAM_LIST = "playAudioProgramList";
    // 刷新播放器列表
    private static final String REFRESH_PLAYER_LIST = "audioRefreshPlayerList";

    //当前广播播放ID
    private static final String AUDIO_GET_CURRENT_PLAY_ITEM_ID = "audioCurrentPlayItemId";
    //当前广播播放状态
    private static final String AUDIO_GET_CURRENT_PLAY_STATE = "audioCurrentPlayState";
    //当前广播播放位置
    private static final String AUDIO_GET_CURRENT_POSITION = "audioCurrentPosition";
    //当前播放的广播
    private static final String AUDIO_GET_CURRENT_RADIO_ID = "audioCurrentRadioId";

    private static final String AUDIO_PLAY_APPOINT_ITEM = "audioAppointItem";
    private static final String AUDIO_PLAY_NEXT = "audioPlayNext";
    private static final String AUDIO_PLAY_PREVIOUS = "audioPlayPrevious";
    private static final String AUDIO_PAUSE = "audioPause";
    private static final String AUDIO_REGISTER_STATE = "audioRegisterState";
    private static final String AUDIO_SEEK_TO = "audioSeekTo";
    private static final String AUDIO_RELEASE = "audioRelease";
    private static final String AUDIO_START = "audioStart";
    private static final String AUDIO_REPLAY = "audioReplay";
    private static final String AUDIO_UNREGISTER_STATE = "audioUnregisterState";
    // 分享当前播放的页面
    private static final String SHARE_AUDIO_PAGE = "shareAudioPage";
    // 展示播放列表面板
    private static final String SHOW_PLAY_LIST_PANEL = "showPlayListPanel";
    // 播放震动
    private static final String AUDIO_CHANGE_VIBRATOR = "audioVibrator";

    // 各个状态变化的回调
    private static final String RADIO_STATE_CHANGE = "radio_state_change";
    /**
     * Progress events carry play_item_id, play_position and play_duration, taken unchanged from
     * the listener's long arguments.
     */
    private static final String RADIO_PROGRESS_CHANGE = "radio_progress_change";
    /**
     * Seek events carry only play_item_id.
     */
    private static final String RADIO_SEEK_CHANGE = "radio_seek_change";

    /**
     * Resolved once, when the class is initialised. Every handler and both tasks test it for null.
     * If the lookup yields null, commands do nothing and still report success, while queries
     * return an empty map or a default value.
     */
    public static IAudioBizService sAudioBizService = ServiceManager.instance.getService(IAudioBizService.class);

    // 震动时长
    private static final int VIBRATOR_DURATION = 10;

    /**
     * One static listener shared by all plugin instances. Register and unregister pass this same
     * object, so the two calls match. Each event goes out through FlutterEventHub.sendEvent under one of
     * the radio_* names.
     */
    private static final IAudioPlayStateListener sAudioPlayStateListener = new IAudioPlayStateListener() {
        // The listener's own hook, separate from the outer class's $ipChange, and checked the same
        // way at the start of each overridden callback.
        private static transient IpChange $ipChange;

        @Override
        public void onStateChanged(String playItemId, int state) {
            IpChange ipChange = $ipChange;
            if(AndroidInstantRuntime.support(ipChange,"13854")){
                ipChange.ipc$dispatch("13854",new Object[]{this,playItemId,new Integer(state)});
                return;
            }
            // The state event map holds the item id and the int state, boxed into the map, under
            // play_item_id and play_state.
            Logger.log(TAG, "onStateChanged ,onStateChanged  =" + playItemId + " state" + state);
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("play_item_id", playItemId);
            map.put("play_state", state);
            FlutterEventHub.sendEvent(RADIO_STATE_CHANGE, map);
        }

        @Override
        public void onProcessChanged(String playItemId, long progress, long duration) {
            IpChange ipChange = $ipChange;
            if(AndroidInstantRuntime.support(ipChange,"13738")){
                ipChange.ipc$dispatch("13738",new Object[]{this,playItemId,new Long(progress),new Long(duration)});
                return;
            }
            Logger.log(TAG, "onProcessChanged ,onProcessChanged  =" + playItemId + " position" + progress);
            // A new map is built for every progress tick, so nothing is shared between events that
            // have already been sent.
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("play_item_id", playItemId);
            map.put("play_position", progress);
            map.put("play_duration", duration);

            FlutterEventHub.sendEvent(RADIO_PROGRESS_CHANGE, map);
        }

        @Override
        public void onSeekComplete(String playItemId) {
            IpChange ipChange = $ipChange;
            if(AndroidInstantRuntime.support(ipChange,"13802")){
                ipChange.ipc$dispatch("13802",new Object[]{this,playItemId});
                return;
            }
            Logger.log(TAG, "onSeekComplete,mSeekToPosition=" + playItemId);
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("play_item_id", playItemId);

            FlutterEventHub.sendEvent(RADIO_SEEK_CHANGE, map);
        }

        @Override
        public void onErrorInfoChange(String playItemId, int errorCode, String errorMsg) {
            // Error and title changes are not sent through FlutterEventHub. These two overrides
            // only call the interface's default implementations.
            IAudioPlayStateListener.super.onErrorInfoChange(playItemId, errorCode, errorMsg);
        }

        @Override
        public void onPlayTitleChange(String playItemId, String title) {
            IAudioPlayStateListener.super.onPlayTitleChange(playItemId, title);
        }
    };

    /**
     * The most recent task posted by playAudioProgramList. It is kept so that the next call can
     * ask ThreadManager to cancel it before posting a replacement.
     */
    public PlayProgramListTask mPlayRunnerTask;
    /**
     * The most recent task posted by refreshAudioProgram, kept for the same cancel-then-replace
     * step.
     */
    public RefreshPlayerListTask mChangePlayerListRunnerTask;

    /**
     * 初始化
     *
     * @param context
     */
    @Override
    public void init(Context context) {
        // Beyond the hook check, init does nothing. The audio service is obtained in the static
        // field initializer instead, not here.
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"15023")){
            ipChange.ipc$dispatch("15023",new Object[]{this,context});
            return;
        }
    }

    /**
     * 分享当前广播页面
     *
     * @param args
     * @param callBack
     */
    @Method(name = SHARE_AUDIO_PAGE)
    public void shareAudioPage(Map<String, String> args, ServiceCallback callBack) {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"15167")){
            ipChange.ipc$dispatch("15167",new Object[]{this,args,callBack});
            return;
        }
        // The page is shared only when audio_view_data is non-empty. feeds_stat may be missing and
        // is passed on as null. Success is reported in every case.
        String jsonString = args.get("audio_view_data");
        String simpleFeedStat = args.get("feeds_stat");

        if (!TextUtils.isEmpty(jsonString) && sAudioBizService != null) {
            sAudioBizService.shareRadioPage(jsonString, simpleFeedStat);
        }

        Map<String, Object> result = new HashMap<String, Object>();
        callBack.onSuccess(ObjectHolder.of(result));
    }

    /**
     * 弹出播放列表面板
     *
     * @param args
     * @param callBack
     */
    @Method(name = SHOW_PLAY_LIST_PANEL)
    public void showPlayListPanel(Map<String, String> args, ServiceCallback callBack) {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"15210")){
            ipChange.ipc$dispatch("15210",new Object[]{this,args,callBack});
            return;
        }
        // Both audio_view_data and feeds_stat must be non-empty to open the panel. channel_id and
        // channel_type are passed on even when absent, that is, as null.
        String jsonString = args.get("audio_view_data");
        String simpleFeedStat = args.get("feeds_stat");
        String channelId = args.get("channel_id");
        String channelType = args.get("channel_type");

        if (!TextUtils.isEmpty(jsonString) && !TextUtils.isEmpty(simpleFeedStat) && sAudioBizService != null) {
            sAudioBizService.showPlayListPanel(jsonString, simpleFeedStat, channelId, channelType);
        }

        Map<String, Object> result = new HashMap<String, Object>();
        callBack.onSuccess(ObjectHolder.of(result));
    }

    /**
     * 震动
     *
     * @param args
     * @param callBack
     */
    @Method(name = AUDIO_CHANGE_VIBRATOR)
    public void audioVibrator(Map<String, String> args, ServiceCallback callBack) {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"14931")){
            ipChange.ipc$dispatch("14931",new Object[]{this,args,callBack});
            return;
        }
        // The vibrator comes from the application context held by AppContextHolder3. The null
        // check means a missing service skips the vibration but still reports success.
        Vibrator vibrator = (Vibrator) AppContextHolder3.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // Above API 26, a one-shot VibrationEffect of VIBRATOR_DURATION milliseconds is used
            // at the default amplitude. At 26 and below, the older vibrate(long) overload is used
            // with the same 10 ms.
            if (Build.VERSION.SDK_INT > 26) {
                vibrator.vibrate(VibrationEffect.createOneShot(VIBRATOR_DURATION, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(VIBRATOR_DURATION);
            }
        }
        Map<String, Object> result = new HashMap<String, Object>();
        callBack.onSuccess(ObjectHolder.of(result));
    }

    /**
     * 获取播放列表
     *
     * @param args
     * @param callBack
     */
    @Method(name = AUDIO_RADIO_PLAY_ITEMS)
    public void audioGetRadioItems(Map<String, String> args, ServiceCallback callBack) {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"14334")){
            ipChange.ipc$dispatch("14334",new Object[]{this,args,callBack});
            return;
        }
        // Whatever getPlayItemList returns is stored under radio_play_items. With no service the
        // map stays empty, so that key is absent rather than null.
        Map<String, Object> result = new HashMap<String, Object>();
        if (sAudioBizService != null) {
            result.put(RADIO_PLAY_ITEMS, sAudioBizService.getPlayItemList());
        }
        callBack.onSuccess(ObjectHolder.of(result));
    }

    /**
     * 当前播放ID
     *
     * @param args
     * @param callBack
     */
    @Method(name = AUDIO_GET_CURRENT_PLAY_ITEM_ID)
    public void audioCurrentPlayItemId(Map<String, String> args, ServiceCallback callBack) {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"14163")){
            ipChange.ipc$dispatch("14163",new Object[]{this,args,callBack});
            return;
        }
        if (sAudioBizService != null) {
            // A null or empty id becomes "", so the key current_play_item is always present while
            // the service exists. Without the service, an empty map without the key is returned.
            String playItemId = sAudioBizService.getCurrentPlayItemId(2);
            Map<String, Object> result = new HashMap<String, Object>();
            result.put(CURRENT_PLAY_ITEM, TextUtils.isEmpty(playItemId) ? "" : playItemId);
            callBack.onSuccess(ObjectHolder.of(result));
        } else {
            callBack.onSuccess(ObjectHolder.of(new HashMap<String, Object>()));
        }
    }

    /**
     * playRadio
     * <p>
     * 播放广播
     *
     * @param args
     * @param callBack
     */
    @Method(name = AUDIO_PLAY_APPOINT_ITEM)
    public void audioAppointItem(Map<String, String> args, ServiceCallback callBack) {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"14077")){
            ipChange.ipc$dispatch("14077",new Object[]{this,args,callBack});
            return;
        }
        // If appoint_item is missing or empty, nothing is played. The call is still answered with
        // an empty success map.
        String appointItem = args.get("appoint_item");

        if (!TextUtils.isEmpty(appointItem)) {
            if (sAudioBizService != null) {
                sAudioBizService.play(appointItem);
            }
        }

        Map<String, Object> result = new HashMap<String, Object>();
        callBack.onSuccess(ObjectHolder.of(result));
    }

    /**
     * 获取当前的广播ID
     *
     * @param args
     * @param callBack
     */
    @Method(name = AUDIO_GET_CURRENT_RADIO_ID)
    public void audioCurrentRadioId(Map<String, String> args, ServiceCallback callBack) {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"14283")){
            ipChange.ipc$dispatch("14283",new Object[]{this,args,callBack});
            return;
        }
        if (sAudioBizService != null) {
            // The radio id is returned under current_play_item, the same key that
            // audioCurrentPlayItemId uses. A null or empty id becomes "".
            String radioId = sAudioBizService.getCurrentRadioId();
            Map<String, Object> result = new HashMap<String, Object>();
            result.put(CURRENT_PLAY_ITEM, TextUtils.isEmpty(radioId) ? "" : radioId);
            callBack.onSuccess(ObjectHolder.of(result));
        } else {
            callBack.onSuccess(ObjectHolder.of(new HashMap<String, Object>()));
        }
    }

    /**
     * 播放下一首
     *
     * @param args
     * @param callBack
     */
    @Method(name = AUDIO_PLAY_NEXT)
    public void audioPlayNext(Map<String, String> args, ServiceCallback callBack) {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"14496")){
            ipChange.ipc$dispatch("14496",new Object[]{this,args,callBack});
            return;
        }
        // Takes no arguments. It asks the service to advance and reports success whether or not
        // the service exists.
        if (sAudioBizService != null) {
            sAudioBizService.playNext();
        }
        Map<String, Object> result = new HashMap<String, Object>();
        callBack.onSuccess(ObjectHolder.of(result));
    }

    /**
     * 播放上一首
     *
     * @param args
     * @param callBack
     */
    @Method(name = AUDIO_PLAY_PREVIOUS)
    public void audioPlayPrevious(Map<String, String> args, ServiceCallback callBack) {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"14506")){
            ipChange.ipc$dispatch("14506",new Object[]{this,args,callBack});
            return;
        }
        // Same pattern as audioPlayNext, but moves to the previous item.
        if (sAudioBizService != null) {
            sAudioBizService.playPrevious();
        }
        Map<String, Object> result = new HashMap<String, Object>();
        callBack.onSuccess(ObjectHolder.of(result));
    }


    /**
     * 暂停播放
     *
     * @param args
     * @param callBack
     */
    @Method(name = AUDIO_PAUSE)
    public void audioPause(Map<String, String> args, ServiceCallback callBack) {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"14440")){
            ipChange.ipc$dispatch("14440",new Object[]{this,args,callBack});
            return;
        }
        // Pauses through the service. Success is reported even when there is no service, so the
        // reply does not confirm that playback stopped.
        if (sAudioBizService != null) {
            sAudioBizService.pause();
        }
        Map<String, Object> result = new HashMap<String, Object>();
        callBack.onSuccess(ObjectHolder.of(result));
    }

    /**
     * 注册状态
     *
     * @param args
     * @param callBack
     */
    @Method(name = AUDIO_REGISTER_STATE)
    public void audioRegisterState(Map<String, String> args, ServiceCallback callBack) {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"14513")){
            ipChange.ipc$dispatch("14513",new Object[]{this,args,callBack});
            return;
        }
        if (sAudioBizService != null) {
            // Registers the single static listener, passing null as the first argument.
            // audioUnregisterState passes exactly the same two arguments. Events then reach
            // Flutter through FlutterEventHub rather than through this callback.
            sAudioBizService.registerStateListener(null, sAudioPlayStateListener);
        }
        Map<String, Object> result = new HashMap<String, Object>();
        callBack.onSuccess(ObjectHolder.of(result));
    }

    /**
     * 注销状态
     *
     * @param args
     * @param callBack
     */
    @Method(name = AUDIO_UNREGISTER_STATE)
    public void audioUnregisterState(Map<String, String> args, ServiceCallback callBack) {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"14761")){
            ipChange.ipc$dispatch("14761",new Object[]{this,args,callBack});
            return;
        }
        if (sAudioBizService != null) {
            // The same null first argument and the same static listener object as in
            // audioRegisterState. The log line is written only when the service exists.
            sAudioBizService.unregisterStateListener(null, sAudioPlayStateListener);
            Logger.log(TAG, "unregisterStateListener");
        }
        Map<String, Object> result = new HashMap<String, Object>();
        callBack.onSuccess(ObjectHolder.of(result));
    }


    /**
     * 获取当前的播放状态
     *
     * @param args
     * @param callBack
     */
    @Method(name = AUDIO_GET_CURRENT_PLAY_STATE)
    public void audioCurrentPlayState(Map<String, String> args, ServiceCallback callBack) {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"14213")){
            ipChange.ipc$dispatch("14213",new Object[]{this,args,callBack});
            return;
        }
        // The state is looked up for the item named by play_item_id. For example, args {} or a
        // null service give {current_play_state: -1}. A non-empty id gives whatever int
        // getPlayState returns for it.
        String itemId = args.get("play_item_id");
        Map<String, Object> result = new HashMap<String, Object>();
        if (!TextUtils.isEmpty(itemId) && sAudioBizService != null) {
            int state = sAudioBizService.getPlayState(itemId);

            result.put(CURRENT_PLAY_STATE, state);

            callBack.onSuccess(ObjectHolder.of(result));
        } else {
            result.put(CURRENT_PLAY_STATE, -1);
            callBack.onSuccess(ObjectHolder.of(result));
        }
    }

    /**
     * 播放当前位置
     *
     * @param args
     * @param callBack
     */
    @Method(name = AUDIO_GET_CURRENT_POSITION)
    public void audioCurrentPosition(Map<String, String> args, ServiceCallback callBack) {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"14277")){
            ipChange.ipc$dispatch("14277",new Object[]{this,args,callBack});
            return;
        }
        Map<String, Object> result = new HashMap<String, Object>();
        if (sAudioBizService != null) {
            // Returns the service's current player position under current_play_position. Without
            // the service, the value is 0.
            result.put(CURRENT_PLAY_POSITION, sAudioBizService.getCurrentPlayerPosition());
            callBack.onSuccess(ObjectHolder.of(result));
        } else {
            result.put(CURRENT_PLAY_POSITION, 0);
            callBack.onSuccess(ObjectHolder.of(result));
        }
    }

    /**
     * SeekTo
     *
     * @param args
     * @param callBack
     */
    @Method(name = AUDIO_SEEK_TO)
    public void audioSeekTo(Map<String, String> args, ServiceCallback callBack) {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"14660")){
            ipChange.ipc$dispatch("14660",new Object[]{this,args,callBack});
            return;
        }
        // seek_to must be non-empty and made only of digits. For example, "1500" leads to
        // seekTo(1500). Values such as "-5" or "1.5" are ignored because '-' and '.' are not
        // digits. Success is reported either way.
        String seekPos = args.get("seek_to");

        if (!TextUtils.isEmpty(seekPos) && TextUtils.isDigitsOnly(seekPos)) {
            if (sAudioBizService != null) {
                sAudioBizService.seekTo(Long.parseLong(seekPos));
            }
        }
        Map<String, Object> result = new HashMap<String, Object>();
        callBack.onSuccess(ObjectHolder.of(result));
    }

    /**
     * 播放
     *
     * @param args
     * @param callBack
     */
    @Method(name = AUDIO_START)
    public void audioStart(Map<String, String> args, ServiceCallback callBack) {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"14714")){
            ipChange.ipc$dispatch("14714",new Object[]{this,args,callBack});
            return;
        }
        if (sAudioBizService != null) {
            // Resumes or starts playback through the service and reports success even when there
            // is no service.
            sAudioBizService.start();
        }
        Map<String, Object> result = new HashMap<String, Object>();
        callBack.onSuccess(ObjectHolder.of(result));
    }

    /**
     * 重新播放
     *
     * @param args
     * @param callBack
     */
    @Method(name = AUDIO_REPLAY)
    public void audioReplay(Map<String, String> args, ServiceCallback callBack) {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"14656")){
            ipChange.ipc$dispatch("14656",new Object[]{this,args,callBack});
            return;
        }
        if (sAudioBizService != null) {
            // Calls rePlay on the service. Like the other bare commands, it ignores args.
            sAudioBizService.rePlay();
        }

        Map<String, Object> result = new HashMap<String, Object>();
        callBack.onSuccess(ObjectHolder.of(result));
    }


    /**
     * 释放播放器
     *
     * @param args
     * @param callBack
     */
    @Method(name = AUDIO_RELEASE)
    public void audioRelease(Map<String, String> args, ServiceCallback callBack) {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"14649")){
            ipChange.ipc$dispatch("14649",new Object[]{this,args,callBack});
            return;
        }
        if (sAudioBizService != null) {
            // Releases the player through the service. A later audioStart or audioAppointItem goes
            // to the same static service reference.
            sAudioBizService.release();
        }
        Map<String, Object> result = new HashMap<String, Object>();
        callBack.onSuccess(ObjectHolder.of(result));
    }

    /**
     * 获取服务器的时间
     *
     * @param args
     * @param callBack
     */
    @Method(name = CURRENT_SERVER_TIME)
    public void getServerTime(Map<String, String> args, ServiceCallback callBack) {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"14943")){
            ipChange.ipc$dispatch("14943",new Object[]{this,args,callBack});
            return;
        }
        Map<String, Object> result = new HashMap<String, Object>();
        // Needs no audio service, so this answer is given even when sAudioBizService is null. The
        // time comes from TimeUtils2.getCurrentServerTime.
        result.put("server_time", TimeUtils2.getCurrentServerTime());
        callBack.onSuccess(ObjectHolder.of(result));
    }

    /**
     * 当前播放的是否是广播
     *
     * @param args
     * @param callBack
     */
    @Method(name = is_broadcast_player)
    public void isBroadcastPlayer(Map<String, Boolean> args, ServiceCallback callBack) {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"15026")){
            ipChange.ipc$dispatch("15026",new Object[]{this,args,callBack});
            return;
        }
        if (sAudioBizService != null) {
            // isBroadcast is true only when a current item exists and its floatingType equals 1.
            // With no service, the reply is an empty map without the key. The args map is not
            // read.
            PlayItemModel itemModel = sAudioBizService.getCurrentItemModel();

            Map<String, Object> result = new HashMap<String, Object>();
            result.put("isBroadcast", itemModel != null && itemModel.floatingType == 1);
            callBack.onSuccess(ObjectHolder.of(result));
        } else {
            callBack.onSuccess(ObjectHolder.of(new HashMap<String, Object>()));
        }
    }

    /**
     * 播放节目列表
     *
     * @param args
     * @param callBack
     */
    @Method(name = AUDIO_PLAY_PROGRAM_LIST)
    public void playAudioProgramList(Map<String, String> args, ServiceCallback callBack) {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"15060")){
            ipChange.ipc$dispatch("15060",new Object[]{this,args,callBack});
            return;
        }
        // All three values are read as strings and passed on unparsed. Any of them may be null
        // when Flutter omits it.
        String playItemModel = args.get("play_item_model");
        String playItemList = args.get("play_item_list");
        String statBizArgs = args.get("stat_biz_args");

        Map<String, Object> result = new HashMap<String, Object>();
        // Success is answered before the work is queued. The reply therefore only confirms that
        // the request was accepted, not that playback began.
        callBack.onSuccess(ObjectHolder.of(result));
        // Before the new task is created, ThreadManager is asked to cancel the previous one. Rapid
        // repeated calls therefore aim to leave only the latest list to play.
        if (mPlayRunnerTask != null) {
            ThreadManager.cancelTask(mPlayRunnerTask);
        }
        mPlayRunnerTask = new PlayProgramListTask(playItemModel, playItemList, statBizArgs);
        // The field is updated before posting. The next call's cancel therefore targets this task
        // whether or not it has already run.
        ThreadManager.postTo(2, mPlayRunnerTask);
    }


    /**
     * 这个方法适用于更新播放器的列表
     *
     * @param args
     * @param callBack
     */
    @Method(name = REFRESH_PLAYER_LIST)
    public void refreshAudioProgram(Map<String, String> args, ServiceCallback callBack) {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"15073")){
            ipChange.ipc$dispatch("15073",new Object[]{this,args,callBack});
            return;
        }
        // The player list and the removed list are read as raw strings. Note that the task
        // constructor takes the removed list first.
        String playItemList = args.get("play_item_list");
        String removeItemList = args.get("removed_play_list");

        Map<String, Object> result = new HashMap<String, Object>();
        // As in playAudioProgramList, the reply comes before the refresh is queued, and the
        // previous refresh task is cancelled first.
        callBack.onSuccess(ObjectHolder.of(result));
        if (mChangePlayerListRunnerTask != null) {
            ThreadManager.cancelTask(mChangePlayerListRunnerTask);
        }
        mChangePlayerListRunnerTask = new RefreshPlayerListTask(removeItemList, playItemList);
        ThreadManager.postTo(2, mChangePlayerListRunnerTask);
    }

    // 异步执行的播放任务
    public class PlayProgramListTask implements Runnable {
        /**
         * Being an inner, non-static class, each task holds a reference to the plugin instance
         * that created it.
         */
        private static transient IpChange $ipChange;
        public String itemModel;
        public String itemList;
        public String statBizArgs;

        /**
         * Captures the three request strings at post time. The service itself is read from the
         * static field when run executes.
         */
        public PlayProgramListTask(String itemModel, String itemList, String statBizArgs) {
            this.itemModel = itemModel;
            this.itemList = itemList;
            this.statBizArgs = statBizArgs;
        }

        @Override
        public void run() {
            IpChange ipChange = $ipChange;
            if(AndroidInstantRuntime.support(ipChange,"13973")){
                ipChange.ipc$dispatch("13973",new Object[]{this});
                return;
            }
            // Plays only when the service exists and both the item model and the item list are
            // non-empty. statBizArgs may be null and is passed through as null.
            if (sAudioBizService != null && !TextUtils.isEmpty(itemModel) && !TextUtils.isEmpty(itemList)) {
                sAudioBizService.play(itemModel, itemList, statBizArgs);
            }
        }
    }

    // 异步执行的列表刷新任务
    public class RefreshPlayerListTask implements Runnable {
        private static transient IpChange $ipChange;
        public String removedPlayList;
        public String playItemList;

        /**
         * Parameter order is removed list, then item list, which matches the call in
         * refreshAudioProgram.
         */
        public RefreshPlayerListTask(String removedPlayList, String playItemList) {
            this.removedPlayList = removedPlayList;
            this.playItemList = playItemList;
        }

        @Override
        public void run() {
            IpChange ipChange = $ipChange;
            if(AndroidInstantRuntime.support(ipChange,"13915")){
                ipChange.ipc$dispatch("13915",new Object[]{this});
                return;
            }
            // Only the removed list is required to be non-empty. playItemList may be null or empty
            // and is passed to refreshPlayListManager as it is.
            if (sAudioBizService != null && !TextUtils.isEmpty(removedPlayList)) {
                sAudioBizService.refreshPlayListManager(removedPlayList, playItemList);
            }
        }
    }
}

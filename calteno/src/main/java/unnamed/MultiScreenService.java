/*
 * Wraps a DLNA projection API as a single shared instance that searches for screen devices, casts
 * a chosen video to one of them and passes playback events on to a registered observer. init must
 * run first: it stores the context, log uploader and auth-URL provider and builds the device and
 * projection listeners, which the register methods attach later. A cast goes from startMultiScreen
 * or startMultiScreenWithEnv through startMultiScreenInternal. That method picks a definition and,
 * for live sources, resolves the URL asynchronously. It ends in startInner, which records the
 * target in playingDevice and sends the projection request. Listener callbacks update the shared
 * errorCode, progress and playerStat fields and turn them into observer events carried in recycled
 * bundles.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.video.bean.DeviceItem;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.interfaces.IAuthUrl;
import com.calteno.open.video.interfaces.ILogUpload;
import com.calteno.open.video.interfaces.IVideoEnv;
import com.calteno.open.video.multiscreen.util.MultiScreenUtil;
import com.youku.multiscreen.Client;
import com.yunos.tvhelper.youku.dlna.api.DlnaApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MultiScreenService {
    public static final String TAG = "or4";
    /**
     * Created eagerly; the private constructor keeps it the only instance, and getInstance returns
     * it.
     */
    @NonNull
    public static MultiScreenService instance = new MultiScreenService();
    public Context context;
    /**
     * Device of the latest projection request. startInner sets it before sending, only
     * releaseMultiScreen clears it, and the projection callbacks read it to fill their event
     * bundles.
     */
    @Nullable
    public DeviceItem playingDevice;
    public IAuthUrl authUrl;
    public IObserver observer;
    /**
     * Second observer; it receives only the connection-success event from onProjSucc, alongside
     * observer.
     */
    public IObserver extraObserver;

    public DlnaPublic.IDlnaDevsListener devsListener;
    public DlnaPublic.IDlnaProjListener projListener;
    /**
     * Guard flags so each listener is attached at most once and detached only while attached; they
     * flip even when the listener is still null.
     */
    public boolean devsRegistered = false;
    public boolean projRegistered = false;

    /**
     * Last projection request result from onProjReqResult, kept as a string and copied into
     * playingDevice.errorCode on success or exit.
     */
    public String errorCode = "0";
    /**
     * Latest player state, read on a STAT attribute update and reused by getRollingInfo.
     */
    public DlnaPublic.DlnaPlayerStat playerStat;
    /**
     * Last progress read from the player; it is passed to the connect and disconnect reports.
     */
    public int progress;

    public ILogUpload logUploader;

    public boolean initialized = false;

    private MultiScreenService() {
    }

    @NonNull
    public static MultiScreenService getInstance() {
        return instance;
    }

    public ILogUpload getLogUploader() {
        return logUploader;
    }

    /**
     * Only the first call takes effect; later calls log and return without replacing the context,
     * uploader or auth provider. The listeners are built here but not registered.
     */
    public void init(Context appContext, ILogUpload logUploader, IAuthUrl authUrl) {
        Logger4.log(TAG, "MultiScreenService");
        if(!initialized) {
            this.context = appContext;
            this.logUploader = logUploader;
            this.authUrl = authUrl;
            initDevsListener();
            initProjListener();
            initialized = true;
        }
    }

    public void setObserver(IObserver observer) {
        this.observer = observer;
    }

    public void setExtraObserver(IObserver ob) {
        extraObserver = ob;
    }

    /**
     * Does nothing before init. Otherwise it starts a search and shows the controls, which
     * setControlsVisible hides again after ten seconds. The device listener must be registered
     * separately for results to reach the observer.
     */
    public void searchDevices() {
        if (!isInitialized()) {
            return;
        }
        DlnaApiBu.api().devs().search();
        setControlsVisible(true);
    }

	/**
	 * Stops the projection and detaches both listeners; unlike releaseMultiScreen, this keeps
	 * playingDevice.
	 */
	public void stopMultiScreen() {
		Logger4.log(TAG, "stopMultiScreen");
		DlnaApiBu.api().proj().stop();
        unregisterAllListeners();
	}

	/**
	 * Seeks and then issues play, so a paused player resumes at the new position.
	 */
	public void seekTo(int progress) {
		DlnaApiBu.api().proj().seek(progress);
		DlnaApiBu.api().proj().play();
	}

    /**
     * Clears the current device and detaches the listeners without sending a stop to the
     * projection.
     */
    public void releaseMultiScreen() {
        MultiScreenHelper.logInfo("releaseMultiScreen");
        playingDevice = null;
        unregisterAllListeners();
    }

    public void pausePlayback() {
        DlnaApiBu.api().proj().pause();
    }

    public void resumePlayback() {
        DlnaApiBu.api().proj().play();
    }

    /**
     * Only multiples of ten are forwarded. For example, 30 sets the volume to 30, while 35 is
     * logged and dropped.
     */
    public void setVolume2(int val) {
        Logger4.log(TAG, "setMultiScreenVolume:" + val);
        if (val % 10 == 0) {
            DlnaApiBu.api().proj().setVolume(val);
        }
    }

    public void startMultiScreen(@Nullable DeviceItem device, @Nullable VideoSource videoSource, @Nullable PlaybackState playerData) {
        startMultiScreenInternal(device, videoSource, playerData, true);
    }

    /**
     * Unpacks the source and player data from the environment. A null environment yields nulls,
     * which startMultiScreenInternal rejects with a warning.
     */
    public void startMultiScreenWithEnv(@Nullable DeviceItem device, @Nullable IVideoEnv videoEnv) {
        final VideoSource videoSource = null == videoEnv ? null : videoEnv.getMediaSource();
        final PlaybackState playerData = null == videoEnv ? null : videoEnv.getPlayerData();

        startMultiScreenInternal(device, videoSource, playerData, true);
    }

    /**
     * Casts again to the same device with notify false, so startInner skips the notifyDisconnected
     * call it makes for a fresh start.
     */
    public void changeResolution(@NonNull DeviceItem deviceItem, @Nullable VideoSource videoSource, @Nullable PlaybackState playerData) {
        if (playerData == null || videoSource == null) {
            MultiScreenHelper.logWarn("changeRes failed,playerData or videoSource is null");
            return;
        }
        startMultiScreenInternal(deviceItem, videoSource, playerData, false);
    }

    /**
     * Every argument and the device's client must be present. Any missing one logs a warning and
     * returns before a listener is registered.
     */
    public void startMultiScreenInternal(@Nullable DeviceItem device, @Nullable VideoSource videoSource, @Nullable PlaybackState playerData, boolean notify) {
        if(null == device || null == device.client || null == videoSource || null == playerData) {
            MultiScreenHelper.logWarn("startMultiScreen failed,deviceItem:" + device + "videoSource:" + videoSource + "playerData:" + playerData);
            return;
        }

        // selectLine chooses which definition of the source to cast; its key becomes the playback
        // URL.
        Definition definition = MultiScreenUtil.selectLine(videoSource);
        if(null == definition) {
            MultiScreenHelper.logWarn("startMultiScreen failed,definition is null");
            return;
        }

        if (playingDevice != null && !DeviceItem.equals(playingDevice, device)) {
            //两个不相等;兼容情况是：前一台设备投屏中，再往另一台设备投屏。这种情况会先发一条消息给当前投屏的客户端
            MultiScreenHelper.logInfo("startMultiScreen mPlayingDevice和选择的设备不一致,mPlayingDevice:" + playingDevice + "deviceItem:" + device);
			if (observer != null) {
				observer.handleEvent(10097,null,null);
			}
        }
        //todo 这里只是注册，连接没成功，是不是要有个状态？此处赋值给playingDevice作为连接中？
        registerProjListener();

        //地址
        final String url = definition.getKey();
        // An empty URL aborts after the projection listener has already been registered, so the
        // listener stays attached.
        if(StringUtils5.isEmpty(url)) {
            MultiScreenHelper.logWarn("startMultiScreen failed,videoUrl:" + url);
            return;
        }

        //获取自定义参数
        JSONObject customData = UhdMultiScreenUtil.buildCustomData(videoSource.isLive(), definition, playerData);

		// Duration and start position are read now, before any asynchronous URL request, and the
		// callback captures these values.
		final int videoDuration = playerData.getDuration();
		final int startProgress = playerData.getPosition();

        // Live or time-shifted sources get their URL resolved through authUrl; the lambda
        // continues in startWithResolvedUrl, and this method returns without waiting. Other
        // sources go straight to startInner with isLive false and the play key as title.
        if(videoSource.isLiveOrShift()) {
            MultiScreenUtil.requestAuthUrl(url,videoSource,authRet-> {
                startWithResolvedUrl(url,device,videoSource,videoDuration, startProgress,customData, notify,authRet);
            },authUrl);
            return;
        }

        startInner(device, false, url, videoSource.getPlayKey(), videoDuration, startProgress, customData, notify);
    }

    /**
     * Receives the resolved live URL. An empty result sends a trace log when an uploader exists
     * and casts nothing; otherwise startInner runs with isLive true.
     */
    private void startWithResolvedUrl(String beforeLiveUrl, DeviceItem device, VideoSource videoSource, int videoDuration, int startProgress, JSONObject customData, boolean notify, String afterLiveUrl) {
        MultiScreenHelper.logInfo("startMultiScreen,换链前url:"+beforeLiveUrl+",换链后url:"+afterLiveUrl);
        if (StringUtils5.isEmpty(afterLiveUrl)) {
            if (logUploader != null) {
                logUploader.reportTraceLog("multi_screen_log", "multi_screen_live_url", ResHelper.getString(R.string.st_multi_screen_live_yps_url_is_null));
            }
            return;
        }

        startInner(device, true, afterLiveUrl, videoSource.getPlayKey(), videoDuration, startProgress, customData, notify);
    }


    /**
     * Copies the request onto the device and makes it playingDevice, then builds the projection
     * request from those device fields, so they must be set first. A non-positive duration keeps
     * the device's earlier videoDuration; for example, passing 0 after an earlier 3600 leaves
     * 3600. Live requests use LIVE_WEEX mode and others NORMAL_2.
     */
    public final void startInner(@NonNull DeviceItem device, boolean isLive, @NonNull String videoUrl, String videoTitle, int videoDuration, int videoProgress, @Nullable JSONObject customData, boolean notify) {
        device.isLive = isLive;
        device.videoUrl = videoUrl;
        device.videoTitle = videoTitle;
        if(videoDuration > 0) {
            device.videoDuration = videoDuration;
        }
        device.videoProgress = videoProgress;

        playingDevice = device;

		MultiScreenHelper.logDebug(null,"MultiScreenService.startInner(),超高清投屏自定义信息:"+customData);
        // Without custom data the metadata is an empty string instead of being built from the URL
        // and title.
        final String metaData = (null == customData) ? "" : MultiScreenUtil.buildMetaData(videoUrl,videoTitle,customData);
        DlnaPublic.DlnaProjReq projReq = new DlnaPublic.DlnaProjReqBuilder()
            .setDev(device.client)
            .setUrl(device.videoUrl)
            .setTitle(device.videoTitle)
            .setMode(device.isLive ? DlnaPublic.DlnaProjMode.LIVE_WEEX : DlnaPublic.DlnaProjMode.NORMAL_2)
            .setDuration(device.videoDuration)
            .setStartPos(device.videoProgress)
            .setScene(DlnaPublic.DlnaProjScene.DEVPICKER)
            .setMetaData(metaData).build();

        DlnaApiBu.api().proj().start(projReq);

        // With notify true, the observer gets the notifyDisconnected event, which sets
        // playingDevice.connected to false until onProjSucc sets it true.
        if (notify) {
			notifyDisconnected();
		}
    }

    /**
     * Builds the device listener without registering it. Only onDevsChanged reaches the observer,
     * sending the full list rebuilt by getDevices; the other callbacks only log.
     */
    public void initDevsListener() {
        devsListener = new DlnaPublic.IDlnaDevsListenerEx() {
            @Override
            public void onDevSearchStart() {
                Logger4.log(TAG, "onDevSearchStart");
            }

            @Override
            public void onDevsChanged() {
                if (observer != null) {
                    Logger4.log(TAG, "onDevsChanged");
                    List<DeviceItem> devices = getDevices();
                    // The bundle is recycled as soon as handleEvent returns.
                    RecyclableBundle data = RecyclableBundle.obtain();
                    data.put(EventKeys.DEVICE_LIST, devices);
                    observer.handleEvent(10079, data, null);
                    data.recycle();
                }
            }

            @Override
            public void onDevAdded(Client dev) {
                Logger4.log(TAG,  "onDevAdded:" + dev.getName() + "---新增设备信息如下：\n" + dev.toString());
            }

            @Override
            public void onDevRemoved(Client dev) {
                Logger4.log(TAG,  "onDevRemoved:" + dev.getName() + "---断开设备信息如下：\n" + dev.toString());
            }

            @Override
            public void onSimulatedDevSearchStop() {
                Logger4.log(TAG,  "onSimulatedDevSearchStop");
            }
        };
    }

    /**
     * Builds the projection listener without registering it; registerProjListener attaches it on
     * the first cast.
     */
    public void initProjListener() {
        projListener = new DlnaPublic.IDlnaProjListener() {
            @Override
            public void onProjSucc(DlnaPublic.DlnaProjSuccReason reason, DlnaPublic.DlnaProjSuccMode mode) {
			    MultiScreenHelper.logDebug(null,"onProjSucc:"+ (reason == null ? "" : reason.name()));
                // Only a STAT success reason marks the device connected. It copies the last
                // errorCode, notifies both observers with the same bundle before recycling it, and
                // reports the connection with the current progress.
                if (observer != null && playingDevice != null) {
                   if (reason.equals(DlnaPublic.DlnaProjSuccReason.STAT)) {
                       //投屏连接：使用--投屏成功回调
                       Logger4.log(TAG,  "onProjSucc:--" + reason.name());
                       playingDevice.connected = true;
                       playingDevice.errorCode = errorCode;
                       RecyclableBundle bundle = RecyclableBundle.obtain();
                       bundle.put(EventKeys.DEVICE_ITEM, playingDevice);
                       observer.handleEvent(10094, bundle, null);
                       if (extraObserver != null) {
                           extraObserver.handleEvent(10094, bundle, null);
                       }
                       bundle.recycle();
                       if (logUploader != null) {
                           logUploader.reportConnectState("multi_screen_connected", playingDevice, true, null,progress, MultiScreenService.this.hashCode());
                       }
                   }
                }
            }

            @Override
            public void onProjReqStart() {
			    MultiScreenHelper.logDebug(null,"onProjReqStart");
                if (observer != null) {
                    observer.handleEvent(10093, null, null);
                }
            }

            @Override
            public void onProjReqResult(int errorCode) {
			    MultiScreenHelper.logDebug(null,"onProjReqResult:"+errorCode);
                // Stored for later; onProjSucc and handleProjExit copy it into the device.
                MultiScreenService.this.errorCode = String.valueOf(errorCode);
            }

            @Override
            public void onProjExit(DlnaPublic.DlnaProjExitReason exitReason) {
			    // The exit is handled on the main thread through ThreadManager, so the device
			    // update and observer event run there and not on the callback's thread.
			    MultiScreenHelper.logDebug(null,"onProjExit:"+ (exitReason == null ? "" : exitReason.name()));
                //todo 增加一个发送前台广播的观察者，做异常提示
                ThreadManager.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        handleProjExit(exitReason);
                    }
                });
            }

            @Override
            public void onUpdatePlayerAttr(DlnaPublic.DlnaPlayerAttr attr) {
                // Each attribute is read back from the projection API when its change is
                // signalled. Progress, state, speed and duration are forwarded, while metadata,
                // URI and volume are only logged.
                if (attr == DlnaPublic.DlnaPlayerAttr.PROGRESS) {//播放进度
                    progress = DlnaApiBu.api().proj().getPlayerProgress();
                    Logger4.log(TAG, "mCallbackProgress:" + progress);
                    handleProgressUpdate(progress);
                } else if (attr == DlnaPublic.DlnaPlayerAttr.METADATA) {//影片信息
                    String metadata = DlnaApiBu.api().proj().getPlayerMetadata();
                    Logger4.log(TAG, "metadata: " + metadata);
                } else if (attr == DlnaPublic.DlnaPlayerAttr.URI) {//影片地址
                    String uri = DlnaApiBu.api().proj().getPlayerUri();
                    Logger4.log(TAG, "uri:" + uri);
                } else if (attr == DlnaPublic.DlnaPlayerAttr.STAT) {//播放状态
                    // The stored state also feeds getRollingInfo; only paused, playing and stopped
                    // produce observer events.
                    playerStat = DlnaApiBu.api().proj().getPlayerStat();
                    if (playerStat == DlnaPublic.DlnaPlayerStat.NONE) {
                        Logger4.log(TAG, "NONE");
                    } else if (playerStat == DlnaPublic.DlnaPlayerStat.PAUSED_PLAYBACK) {
                        Logger4.log(TAG, "PAUSED_PLAYBACK");
                        notifyPaused();
                    } else if (playerStat == DlnaPublic.DlnaPlayerStat.PLAYING) {
                        Logger4.log(TAG, "PLAYING");
                        notifyPlaying();
                    } else if (playerStat == DlnaPublic.DlnaPlayerStat.STOPPED) {
                        Logger4.log(TAG, "STOPPED");
                        notifyStopped();
                    } else if (playerStat == DlnaPublic.DlnaPlayerStat.TRANSITIONING) {
                        Logger4.log(TAG, "TRANSITIONING");
                    }
                } else if (attr == DlnaPublic.DlnaPlayerAttr.VOLUME) {//音量
                    int volume = DlnaApiBu.api().proj().getPlayerVolume();
                    Logger4.log(TAG, "volume:" + volume);
                } else if (attr == DlnaPublic.DlnaPlayerAttr.PLAYSPEED) {//倍速
                    int speed = DlnaApiBu.api().proj().getPlayerPlaySpeed();
                    Logger4.log(TAG, "speed:" + speed);
                    handleSpeedChange(speed);
                } else if (attr == DlnaPublic.DlnaPlayerAttr.DURATION) {//时长
                    long duration = DlnaApiBu.api().proj().getPlayerDuration();
                    Logger4.log(TAG, "duration: " + duration);
                    handleUpdateDuration(duration);
                }
            }
        };
    }

    /**
     * Runs on the main thread from onProjExit. It marks the device disconnected, records the exit
     * reason and last errorCode, reports the disconnect, then notifies the observer. Without an
     * observer or a playing device nothing happens, not even the report.
     */
    public final void handleProjExit(DlnaPublic.DlnaProjExitReason exitReason) {
        if (observer != null && playingDevice != null) {
            Logger4.log(TAG, "onProjExit--exitReason：" + exitReason.name());
            playingDevice.connected=false;
            playingDevice.exitReason = exitReason;
            playingDevice.errorCode = this.errorCode;
            ILogUpload logUploader = this.logUploader;
            if (logUploader != null) {
                logUploader.reportConnectState("multi_screen_disconnected", playingDevice, false, exitReason,progress, hashCode());
            }
            RecyclableBundle data = RecyclableBundle.obtain();
            data.put(EventKeys.DEVICE_ITEM, playingDevice);
            observer.handleEvent(10095, data, null);
            data.recycle();
        }
    }

    /**
     * Narrows the long duration to int. For example, 5000 is sent as 5000. Values outside
     * 0..Integer.MAX_VALUE, such as -1 or 3000000000, go to AssertUtil.failWith and a warning, and
     * if execution continues, 0 is sent.
     */
    public final void handleUpdateDuration(long duration) {
        if (observer == null) {
            return;
        }
        int d = 0;
        if (duration < 0 || duration > Integer.MAX_VALUE) {
            String msg = "handleUpdateDuration duration:" + duration;
            AssertUtil.failWith(msg);
            MultiScreenHelper.logWarn(msg);
        } else {
            d = (int) duration;
        }
        RecyclableBundle data = RecyclableBundle.obtain();
        data.put(EventKeys.DURATION, d);
        observer.handleEvent(10128, data, null);
        data.recycle();
    }

    //------------------- JSON ----------------------

    public JSONObject getRollingInfo() {
        // Snapshot of the player's URI, metadata, state, progress and duration. The state key is
        // left out until a STAT update has arrived, and a JSONException keeps only the fields
        // added so far.
        JSONObject rollObj = new JSONObject();
        try {
            rollObj.put("multi_screen_url", DlnaApiBu.api().proj().getPlayerUri());
            rollObj.put("multi_screen_meta_data", DlnaApiBu.api().proj().getPlayerMetadata());
            if (playerStat != null) {
                rollObj.put("multi_screen_stat", playerStat.name());
            }
            rollObj.put("multi_screen_progress", DlnaApiBu.api().proj().getPlayerProgress());
            rollObj.put("multi_screen_duration", DlnaApiBu.api().proj().getPlayerDuration());
        } catch (JSONException e) {
            //ignore
        }
        Logger4.log(TAG, "rollingInfo:\n" + rollObj);
        return rollObj;
    }

    public final boolean isInitialized() {
        return initialized;
    }

    @Nullable
    public DeviceItem getCurrentDevice() {
        return playingDevice;
    }

    /**
     * Wraps each client the DLNA API currently lists in a new DeviceItem marked not connected.
     * These items carry no cast details from playingDevice.
     */
    public List<DeviceItem> getDevices() {
        List<Client> devs = DlnaApiBu.api().devs().devs();
        List<DeviceItem> dlnaDevices = new ArrayList<>();
        for (int i=0; i<devs.size(); i++) {
            DeviceItem item = new DeviceItem();
            item.client = devs.get(i);
            item.connected = false;
            dlnaDevices.add(item);
        }
        return dlnaDevices;
    }

    /**
     * Calling again while registered does nothing.
     */
    public void registerDevsListener() {
        if (!devsRegistered) {
            if (devsListener != null) {
                DlnaApiBu.api().devs().registerListener(devsListener);
            }
            devsRegistered = true;
        }
    }

    public void registerProjListener() {
        if (!projRegistered) {
            if (projListener != null) {
                DlnaApiBu.api().proj().registerListener(projListener);
            }
            projRegistered = true;
        }
    }

    public void unregisterDevsListener() {
        if (devsRegistered) {
            if (devsListener != null) {
                DlnaApiBu.api().devs().unregisterListenerIf(devsListener);
            }
            devsRegistered = false;
        }
    }

    /**
     * The listener is detached only while the flag says registered, and the flag then resets, so a
     * later register call attaches it again.
     */
    public void unregisterProjListener() {
        if (projRegistered) {
            if (projListener != null) {
                DlnaApiBu.api().proj().unregisterListenerIf(projListener);
            }
            projRegistered = false;
        }
    }

    public void unregisterAllListeners() {
        unregisterDevsListener();
        unregisterProjListener();
    }

	/**
	 * Clears the device's connected flag and sends the device to the observer; startInner calls
	 * this after each notifying start.
	 */
	public final void notifyDisconnected() {
		if (observer != null && playingDevice != null) {
			playingDevice.connected = false;
			RecyclableBundle data = RecyclableBundle.obtain();
			data.put(EventKeys.DEVICE_ITEM, playingDevice);
			observer.handleEvent(10096,data,null);
			data.recycle();
		}
	}

	public final void notifyPaused() {
		if (observer != null) {
			observer.handleEvent(10086, null, null);
		}
	}

	public final void notifyPlaying() {
		if (observer != null) {
			observer.handleEvent(10085, null, null);
		}
	}

	/**
	 * Sends the progress value read in onUpdatePlayerAttr in a bundle, with no range check.
	 */
	public final void handleProgressUpdate(int progress) {
		if (observer != null) {
			RecyclableBundle data = RecyclableBundle.obtain();
			data.put(EventKeys.PROGRESS, progress);
			observer.handleEvent(10084, data, null);
			data.recycle();
		}
	}

	/**
	 * Sent only while the playing device is marked connected, so a STOPPED state after an exit or
	 * before onProjSucc produces no event.
	 */
	public final void notifyStopped() {
		if (observer != null && playingDevice != null
				&& playingDevice.connected) {
			observer.handleEvent(10087, null, null);
		}
	}

	public final void handleSpeedChange(int speed) {
	}

	/**
	 * Posted by setControlsVisible to hide the controls once the show delay ends.
	 */
	public final Runnable hideTask = new Runnable() {
		@Override
		public void run() {
			setControlsVisible(false);
		}
	};

	/**
	 * Any pending hide is cancelled first, so each show restarts the ten-second timer; showing at
	 * 0s and again at 7s hides at 17s. Without an observer, nothing is posted or cancelled.
	 */
	public final void setControlsVisible(boolean show) {
		if (observer == null) {
			return;
		}
		LegoAppHolder.getHandler().removeCallbacks(hideTask);
		if (show) {
			RecyclableBundle data = RecyclableBundle.obtain();
			data.put(EventKeys.VISIBLE, true);
			observer.handleEvent(10083, data, null);
			data.recycle();
			LegoAppHolder.getHandler().postDelayed(hideTask, 10 * 1000L);
		} else {
			RecyclableBundle data = RecyclableBundle.obtain();
			data.put(EventKeys.VISIBLE, false);
			observer.handleEvent(10083, data, null);
			data.recycle();
		}
	}

}

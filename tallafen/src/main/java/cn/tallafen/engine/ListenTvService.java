/*
 * Plays a live TV audio stream in the background as an Android service. onStartCommand takes the
 * Program extra and, when no player exists, builds an ijkplayer instance and prepares it
 * asynchronously; onPrepared requests audio focus, starts playback and begins polling the
 * position, and once it advances the notification is shown and the UI is told buffering is
 * complete. Phone calls and audio focus changes pause, resume or stop playback, and stopPlayback
 * tears everything down and broadcasts that listening ended. The player is a public static field,
 * so it outlives any one service instance and is reachable from other classes.
 */
package cn.tallafen.engine;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import cn.ixtato.player.media.player.IJKManager;
import cn.tallafen.R;
import cn.tallafen.activity.MainActivity;
import cn.tallafen.base.App;
import cn.tallafen.entity.Item;
import cn.tallafen.entity.Program;
import cn.tallafen.receiver.ScreenBroadcastReceiver;
import cn.tallafen.util.LogUtil;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.ObserverManager;

import cntv.player.media.player.KooMediaPlayer;

import com.alnonia.mobiledissector.MobileAppTracker;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class ListenTvService extends Service implements ObserverManager.ListenTvCallbacks {

	private static String TAG = "ListenTv";
	private static final int WHAT_UPDATE_UI = 100;
	/**
	 * Delay in milliseconds between checks of the playback position after preparation.
	 */
	private static final int INTERVAL_TIME = 350;
	private static final int MIN_VOLUME = 6;
	/**
	 * Same value as ListenTvNotificationManager.NOTIFICATION_ID, so cancelling it here removes
	 * that manager's notification.
	 */
	private static final int NOTIFICATION_ID = 10000;
	private int currentVolume;
	private int livePlayVolume = 0;
	/**
	 * Null means nothing is playing; onStartCommand only builds a player while it is null, and
	 * stopPlayback and release set it back.
	 */
	public static IMediaPlayer player;
	private AudioManager audioManager = null;
	private ScreenBroadcastReceiver mScreenReceiver;
	private Notification listenTvNotification = null;
	private NotificationManager notificationManager = null;
	private TelephonyManager telephonyManager = null;
	private PhoneStateListener phoneStateListener = null;
	private Program program;
	private Context context;
	/**
	 * True when the user paused through the observer callback; call-end and focus-gain handling
	 * check it so they don't resume a stream the user paused.
	 */
	private boolean isPaused;
	private App app;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	
	@Override
	public void onCreate() {
		super.onCreate();
		this.context = this;
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		phoneStateListener = new TempPhoneStateListener();
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		LogUtil.i(TAG, "onCreate");
		app = (App) getApplicationContext();
		ObserverManager.getInstance().addListenTvObserver(this);
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogUtil.i(TAG, "onStartCommand");
		// A start command that arrives while a player exists is ignored, even if it carries a
		// different program.
		if(player == null){
			program = getProgram(intent);
			if (program != null) {
				//获取到直播流程地址，开始直播
				String liveUrl =  program.getLiveUrl();
				LogUtil.i(TAG, "onStartCommand.liveUrl="+liveUrl);
				release();
				initKooMediaPlayer(liveUrl);
				// 发送清除后台音乐指令
				stopMusic();
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}
	
	@Override
	public void onLiveTvListening() {
	}

	@Override
	public void onLiveTvPauseChanged(boolean isPlaying) {
		// isPlaying false means the user paused, so isPaused is its inverse.
		isPaused = !isPlaying;
		LogUtil.i(TAG, "isPaused="+isPaused);
	}

	@Override
	public void onLiveTvStop() {
	}

	@Override
	public void onLiveTvServiceDestroyed() {
	}
	
	/**
	 * 关闭已经完存在的player
	 */
	private void release() {
		if(player != null){
			//释放播放
			player.reset();
			player.release();
			player = null;
		}
	}

	/**
	 * 电视播放时,停止正在播放的音乐
	 */
	private void stopMusic(){
		// Broadcasts a pause command on the standard music service command action so music players
		// listening for it stop before the stream starts.
		Intent i = new Intent("com.android.music.musicservicecommand");
		i.putExtra("command", "pause");
		context.sendBroadcast(i);
	}
	
	private AudioManager.OnAudioFocusChangeListener afChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        public void onAudioFocusChange(int focusChange) {
        	LogUtil.i(TAG,"OnAudioFocusChangeListener");
        	// A transient loss pauses, a regained focus resumes unless the user paused, and a
        	// permanent loss ends playback entirely.
        	if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                if (player.isPlaying()) player.pause();
            }
            else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                if (player != null && !player.isPlaying() && !isPaused){
                	player.start();
                	LogUtil.i(TAG,"AUDIOFOCUS_GAIN");
                }
            }
            else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                stopPlayback();
            }
            else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            	if (player.isPlaying()) stopPlayback();
            }
            else if (focusChange == 0) {
            	if (player.isPlaying()) stopPlayback();
            }
        }
    };

	private class TempPhoneStateListener extends PhoneStateListener {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			super.onCallStateChanged(state, incomingNumber);
			// Ringing and an active call pause the player; returning to idle restarts it only if
			// the user had not paused it and it is not already playing.
			switch (state) {
			case TelephonyManager.CALL_STATE_IDLE:
				if (player != null && !isPaused && !player.isPlaying()) {
					player.start();
					LogUtil.i(TAG, "TelephonyManager.CALL_STATE_IDLE");
				}
				break;
			case TelephonyManager.CALL_STATE_OFFHOOK:
				if (player != null) player.pause();
				break;
			case TelephonyManager.CALL_STATE_RINGING:
				if (player != null) player.pause();
				break;
			}
		}
	}
	
	private Item getItem(Program program){
		Item item = new Item();
		item.setDetailUrl(program.getDetailUrl());
		item.setHeaderBarTitle("直播");
		return  item;
	}
	
	@SuppressWarnings("unused")
	private void startForeground() {
        Notification notification = new Notification(R.drawable.ic_launcher, "tikerText", System.currentTimeMillis());
        //点击通知跳转界面
        Intent notificationIntent = new Intent(this, MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
        notification.contentIntent = pendingIntent;
        startForeground(1, notification);
    }
	
	
	private Program getProgram(Intent intent) {
		if (intent != null) {
			// A null intent or missing extra yields null, and onStartCommand then starts nothing.
			return (Program)intent.getSerializableExtra("programInfo");
		}
		return null;
	}
	
	/**
	 * 调用初始化播放器
	 */
	private void initKooMediaPlayer(String liveUrl) {
		try {
			LogUtil.i(TAG,"initKooMediaPlayer");
			//使用ijkplayer播放
			player = IJKManager.getInstance(context).createPlayer();
			player.setDataSource(liveUrl);
			
			//播放器初始化，校验drm版权
			if(player!=null &&  player instanceof KooMediaPlayer){
				LogUtil.i(TAG, "drm播放器");
				String mLicense = MainConfig.getConfigData("Player_License");
				
	        	int status = KooMediaPlayer.UDRMAgentCheck(mLicense);
				// Only status 0 counts as a passed check; any other value stops setup before
				// listeners are set or preparation begins.
				if(status==0){
					LogUtil.i(TAG,"drm校验成功 status="+status);
				}else{
					LogUtil.i(TAG,"drm校验失败status="+status);
					release();
					return;
				}
			}
			
			player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
				public void onPrepared(IMediaPlayer mp) {
					LogUtil.i(TAG,"onPrepared");
					int result = audioManager.requestAudioFocus(afChangeListener,
		    		          AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
		    		        // If focus is refused the player stays prepared but silent and no
		    		        // notification polling starts.
		    		        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
		    		        	mHander.sendEmptyMessageDelayed(WHAT_UPDATE_UI, INTERVAL_TIME);
		    		        	LogUtil.i(TAG,"onPrepared start");
		    		        	player.start();
		    		            
		    		         }
				}
			});
			
			player.setOnVideoSizeChangedListener(new IMediaPlayer.OnVideoSizeChangedListener() {
				
				@Override
				public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num,
						int sar_den) {
					LogUtil.i(TAG,"onVideoSizeChanged");
				}
			});
			
			player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
				
				public void onCompletion(IMediaPlayer mp) {
					LogUtil.i(TAG,"onCompletion");
				}
			});
			
			player.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
				
				public boolean onError(IMediaPlayer mp, int what, int extra) {
					LogUtil.i(TAG,"setOnErrorListener");
					Toast.makeText(context,"播放错误",Toast.LENGTH_LONG).show();
					stopPlayback();
					return false;
				}
			});
			
			player.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
				
				@Override
				public boolean onInfo(IMediaPlayer mp, int what, int extra) {
					LogUtil.d(TAG, "onInfo...what="+what);
					switch (what) {  
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_START:  
                        LogUtil.d(TAG,"听电视正在缓冲中..."+"播放状态："+player.isPlaying());
                        break;  
                  
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_END:  
                    	LogUtil.d(TAG,"听电视缓冲完成..."+"播放状态："+player.isPlaying());
                        break;  
		            }  
		
		            return true;  
				}
			});
			
			player.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
				
				@Override
				public void onBufferingUpdate(IMediaPlayer mp, int percent) {
					Log.i(TAG,"onBufferingUpdate");
				}
			});
			
			player.setScreenOnWhilePlaying(true);
			// Preparation completes later through the onPrepared listener above, which starts
			// playback.
			player.prepareAsync();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			release();
		} catch (SecurityException e) {
			e.printStackTrace();
			release();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			release();
		} catch (IOException e) {
			e.printStackTrace();
			release();
		}
	}
	
	/**
	 * 停止收听tv
	 */
	public void stopPlayback() {
		if (player != null) {
			player.pause();
			player.stop();
			player.release();
			player = null;
		}
		sendServiceDestroyBr();
		
		//移除通知栏
		notificationManager = (NotificationManager) getSystemService(
			Context.NOTIFICATION_SERVICE);
		if(notificationManager!=null){
			notificationManager.cancel(NOTIFICATION_ID);
		}
		// Removing pending polls stops the handler from showing the notification again after it
		// was cancelled above.
		mHander.removeMessages(WHAT_UPDATE_UI);
		telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		audioManager.abandonAudioFocus(afChangeListener);
		listenTvNotification = null;
		savePlayerVoice();
	}
	
	private void setPlayerVoice(){
	}
	
	private void savePlayerVoice(){
	}
	
	private void sendServiceDestroyBr(){
		Intent intent = new Intent("cn.tallafen.receiver.LISTENTV_DESTOYED");
		context.sendBroadcast(intent);
	}
	
	
	private void sendBroadcastToUI(String type){
		Intent intent = new Intent("cn.tallafen.receiver.LISTENTV_START");
		intent.putExtra("type", type);
		context.sendBroadcast(intent);
	}

	/**
	 * Polls the position every INTERVAL_TIME ms until it is non-zero, for example a reading of 0
	 * reschedules another check 350 ms later, then shows the notification and sends
	 * live_buffer_complete once, without rescheduling.
	 */
	private Handler mHander = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// A poll that runs after stopPlayback finds player null and stops.
			if(player==null) return;
			
			switch (msg.what) {
			case WHAT_UPDATE_UI:
				long currentPosition  =  player.getCurrentPosition();
				if(currentPosition!=0){
					setPlayerVoice();
					ListenTvNotificationManager.getInstance(context,program).showNotification();
					sendBroadcastToUI("live_buffer_complete");
				}else{
					mHander.sendEmptyMessageDelayed(WHAT_UPDATE_UI, INTERVAL_TIME);
				}
				break;
			
			}
		}
    	
    };

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i(TAG," ListenTvService onDestroy");
		//测量监控
		MobileAppTracker.trackEvent("关闭听电视", "", "电视+听电视", 15, "", "",context);
		// Stopping playback here means stopService, as called by ListenTVHelper.stopLiveService,
		// also releases the player and cancels the notification.
		stopPlayback();
		// Unregistering keeps ObserverManager from calling back into a destroyed service.
		ObserverManager.getInstance().removeListentTvObserver(this);
	}

}

/*
 * Plays a program's live audio stream in a started service that is controlled only through
 * intents. The first start command builds a player for the program's live URL and prepares it
 * asynchronously. Later start commands, including taps on the notification button, toggle play and
 * pause. Once the player is prepared and audio focus is granted, playback starts and a handler
 * polls every 350 ms until the position moves; it then raises the music volume to a floor, posts
 * an ongoing notification and tells the UI that buffering is done. Call-state and audio-focus
 * listeners pause and resume around interruptions, and stopPlayback tears everything down.
 */
package cn.tallafen.engine;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.RemoteViews;

import cn.tallafen.R;
import cn.tallafen.activity.MainActivity;
import cn.tallafen.entity.Item;
import cn.tallafen.entity.Program;
import cn.tallafen.util.LogUtil;

import cntv.player.media.player.IMediaPlayer;
import cntv.player.media.player.KooMediaPlayer;

import java.io.IOException;

public class LiveListenService extends Service {

	private static final int WHAT_UPDATE_UI = 100;
	/**
	 * Delay in milliseconds between polls of the playback position.
	 */
	private static final int INTERVAL_TIME = 350;
	/**
	 * Lowest music-stream volume used for playback; a quieter system volume is raised to this when
	 * audio starts.
	 */
	private static final int MIN_VOLUME = 6;
	private Uri liveUrl;
	private String liveUrlStr;
	private NotificationManager notificationMgr;

	private TelephonyManager mTelephonyManager;
	private AudioManager mAudioManager;
	private Program program;
	private Notification listenTvNotification;
	private Context context;
	private boolean isPaused;
	/**
	 * Music-stream volume read in onCreate, before this service changes it; stopPlayback may
	 * restore it.
	 */
	private int currentVolume;
	/**
	 * Volume applied when audio starts: the larger of currentVolume and MIN_VOLUME.
	 */
	private int livePlayVolume;
	/**
	 * Volume read at teardown and compared with livePlayVolume to see whether the user moved the
	 * volume during playback.
	 */
	private int liveServiceDestroyVolume;
	private KooMediaPlayer mMediaPlayer;
	private IMediaPlayer.OnPreparedListener mPreparedListener;
	private IMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener;
	private IMediaPlayer.OnCompletionListener mCompletionListener;
	private IMediaPlayer.OnErrorListener mErrorListener;
	private IMediaPlayer.OnInfoListener mOnInfoListener;
	private IMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener;
	private PhoneStateListener mPhoneStateListener;

	AudioManager.OnAudioFocusChangeListener afChangeListener = new AudioManager.OnAudioFocusChangeListener() {
		public void onAudioFocusChange(int focusChange) {
			// A transient loss pauses the player, a gain restarts it only while isPaused is false,
			// and a permanent loss tears playback down through stopPlayback.
			if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
				// Pause playback
				if (mMediaPlayer.isPlaying())
					mMediaPlayer.pause();
			} else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
				// Resume playback
				if (mMediaPlayer != null && !mMediaPlayer.isPlaying() && !isPaused)
					mMediaPlayer.start();
			} else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
				if (mMediaPlayer.isPlaying())
					stopPlayback();
			} else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
				if (mMediaPlayer.isPlaying())
					stopPlayback();
			} else if (focusChange == 0) {
				if (mMediaPlayer.isPlaying())
					stopPlayback();
			}
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null makes this a start-only service, driven by startService intents.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		notificationMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// Captured before any playback raises the volume, so it is the user's own level.
		currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

		setListeners();
		// Call-state updates stay registered until stopPlayback unregisters them.
		mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
	}

	private void setListeners() {
		mPreparedListener = new IMediaPlayer.OnPreparedListener() {
			public void onPrepared(IMediaPlayer mp) {
				// Focus is requested with ducking allowed; if it is not granted, the player stays
				// prepared but never starts and no poll is scheduled.
				int result = mAudioManager.requestAudioFocus(afChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
				if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
					// we have audio focus now
					mMediaPlayer.start();
					// Starts the poll; the handler reschedules itself until audio is actually
					// flowing.
					mHander.sendEmptyMessageDelayed(WHAT_UPDATE_UI, INTERVAL_TIME);
				}
			}
		};

		mOnInfoListener = new IMediaPlayer.OnInfoListener() {
			@Override
			public boolean onInfo(IMediaPlayer mp, int what, int extra) {
				switch (what) {
				case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
					break;
				case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
					// Resumes a player that stalled while buffering, unless isPaused is set.
					if (!mMediaPlayer.isPlaying() && !isPaused)
						mMediaPlayer.start();
					break;
				}
				return true;
			}
		};

		mOnBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
			public void onBufferingUpdate(IMediaPlayer mp, int arg1) {
			}
		};

		mErrorListener = new IMediaPlayer.OnErrorListener() {
			public boolean onError(IMediaPlayer mp, int framework_err, int impl_err) {
				return false;
			}
		};

		mCompletionListener = new IMediaPlayer.OnCompletionListener() {
			public void onCompletion(IMediaPlayer mp) {
			}
		};

		mOnVideoSizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
			public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int num, int den) {
			}
		};

		mPhoneStateListener = new PhoneStateListener() {
			public void onCallStateChanged(int state, String incomingNumber) {
				switch (state) {
				// 挂断
				case TelephonyManager.CALL_STATE_IDLE:
					// On hang-up, resumes only a player that exists, is not playing and is not
					// flagged paused.
					if (mMediaPlayer != null && !isPaused && !mMediaPlayer.isPlaying()) {
						mMediaPlayer.start();
					}
					break;
				// 接听
				case TelephonyManager.CALL_STATE_OFFHOOK:
				// 响铃
				case TelephonyManager.CALL_STATE_RINGING:
					// Ringing and an active call both pause, whatever the current state.
					if (mMediaPlayer != null)
						mMediaPlayer.pause();
					break;
				default:
					break;
				}
			}
		};
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Broadcasts and pending intents use this context, so they depend on a start command
		// having run.
		this.context = this;
		// A null intent arrives when the system restarts the service; nothing is done then.
		if (intent == null) {
			return super.onStartCommand(intent, flags, startId);
		}
		// Read on every start; the first start needs a program with a live URL.
		program = (Program) intent.getSerializableExtra("programInfo");

		// An existing player means this is a toggle command, such as a notification tap, whose
		// isPlaying extra holds the state to switch to.
		if (mMediaPlayer != null) {
			if (intent.getBooleanExtra("isPlaying", false)) {
				mMediaPlayer.start();
				sendPlayPauseBr(true);
			} else {
				mMediaPlayer.pause();
				sendPlayPauseBr(false);
			}
			listenNotifyUpdate();

			return super.onStartCommand(intent, flags, startId);
		}

		liveUrlStr = program.getLiveUrl();
		liveUrl = Uri.parse(liveUrlStr);
		// Sends the platform music-service command broadcast with "pause" before this stream
		// starts.
		Intent i = new Intent("com.android.music.musicservicecommand");
		i.putExtra("command", "pause");
		context.sendBroadcast(i);

		release();
		try {
			mMediaPlayer = new KooMediaPlayer();
			mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mMediaPlayer.setOnPreparedListener(mPreparedListener);
			mMediaPlayer.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
			mMediaPlayer.setOnCompletionListener(mCompletionListener);
			mMediaPlayer.setOnErrorListener(mErrorListener);
			mMediaPlayer.setOnInfoListener(mOnInfoListener);
			mMediaPlayer.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
			mMediaPlayer.setDataSource(liveUrlStr);
			mMediaPlayer.setScreenOnWhilePlaying(true);
			// Returns at once; playback continues in onPrepared.
			mMediaPlayer.prepareAsync();
		} catch (IOException ex) {
			// Setup failures are passed to the error listener as an unknown media error.
			mErrorListener.onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		} catch (IllegalArgumentException ex) {
			mErrorListener.onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);

		}
		return super.onStartCommand(intent, flags, startId);
	}

	/*
	 * release the media player in any state
	 */
	private void release() {
		if (mMediaPlayer != null) {
			// Reset before release, so the player can be freed from any state.
			mMediaPlayer.reset();
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
	}
	
	/**
	 * The player part is skipped once the player is null, so this can run from focus loss and
	 * again from onDestroy.
	 */
	public void stopPlayback() {
		if (mMediaPlayer != null) {
			mMediaPlayer.pause();
			mMediaPlayer.stop();
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
		if (notificationMgr != null && program != null) { // 保险起见
			// Cancels with the same id that listenNotify and listenNotifyUpdate post under.
			notificationMgr.cancel(program.getProgram());
		}
		mHander.removeMessages(WHAT_UPDATE_UI);
		mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
		sendServiceDestroyBr();

		mAudioManager.abandonAudioFocus(afChangeListener);
		listenTvNotification = null;

		liveServiceDestroyVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Example: the volume was 3 at creation and playback set it to 6. If it is still 6 at
		// teardown, 3 is restored; if the user moved it to 8, it is left at 8.
		if (livePlayVolume == liveServiceDestroyVolume && currentVolume < MIN_VOLUME) { // 如果直播没有改变当前系统音量，并且当前系统音量小于直播占用的最小音量，就回复当前系统音量
			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtil.i("zl", "LiveListenService  onDestroy()");
		stopPlayback();
	}

	private void listenNotifyUpdate() {
		// Acts only after listenNotify has built the notification.
		if (listenTvNotification != null) {
			Intent i = new Intent("cn.tallafen.service.LISTENTV_PAUSE");
			i.setPackage(getPackageName());
			// The button is given the opposite of the current state, so a playing stream shows the
			// pause icon and its tap sends isPlaying=false.
			if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
				isPaused = true;
				i.putExtra("isPlaying", false);
				listenTvNotification.contentView.setImageViewResource(R.id.iv_listentv_controll, R.drawable.listentv_pause);
			} else {
				isPaused = false;
				i.putExtra("isPlaying", true);
				listenTvNotification.contentView.setImageViewResource(R.id.iv_listentv_controll, R.drawable.listentv_play);
			}
			i.putExtra("programInfo", program);
			// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its
			// extras on each update.
			PendingIntent playPauseIntent = PendingIntent.getService(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
			listenTvNotification.contentView.setOnClickPendingIntent(R.id.iv_listentv_controll, playPauseIntent);

			if (notificationMgr != null && program != null) {
				notificationMgr.notify(program.getProgram(), listenTvNotification);
			}
		}

	}

	public void listenNotify(Context context, Program program) {
		// Builds the ongoing notification, whose body opens MainActivity on the program's detail
		// page and whose button toggles playback through this service.
		String contentTitle = context.getResources().getString(R.string.app_name);
		String contentText = "您正在收听:" + program.getPtitle();
		Intent intent = new Intent(context, MainActivity.class);
		Item item = new Item();
		item.setDetailUrl(program.getDetailUrl());
		item.setHeaderBarTitle("直播");
		intent.putExtra(Item.class.getName(), item);
		intent.putExtra("Notification", "cntv.notification.ListenTv");
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Using the program number as request code gives each program its own content
		// PendingIntent.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, program.getProgram(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
		mBuilder.setSmallIcon(R.drawable.bar_icon_common);
		mBuilder.setWhen(System.currentTimeMillis());
		mBuilder.setTicker(contentTitle);

		RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_listening_tv);
		contentView.setTextViewText(R.id.text_notification, contentText);

		Intent i = new Intent("cn.tallafen.service.LISTENTV_PAUSE");
		i.setPackage(getPackageName());
		if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
			i.putExtra("isPlaying", false);
			contentView.setImageViewResource(R.id.iv_listentv_controll, R.drawable.listentv_pause);
		} else {
			i.putExtra("isPlaying", true);
			contentView.setImageViewResource(R.id.iv_listentv_controll, R.drawable.listentv_play);
		}
		i.putExtra("programInfo", program);
		PendingIntent playPauseIntent = PendingIntent.getService(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
		contentView.setOnClickPendingIntent(R.id.iv_listentv_controll, playPauseIntent);

		mBuilder.setContent(contentView);
		mBuilder.setContentIntent(pendingIntent);

		// The notification is built only once; later calls re-post the cached one, so their new
		// views are discarded and button changes go through listenNotifyUpdate.
		if (listenTvNotification == null) {
			listenTvNotification = mBuilder.build();
			// Assigning rather than OR-ing replaces the builder's flags with FLAG_NO_CLEAR, so
			// clearing all notifications leaves this one.
			listenTvNotification.flags = Notification.FLAG_NO_CLEAR;
		}

		if (notificationMgr != null && program != null) {
			notificationMgr.notify(program.getProgram(), listenTvNotification);
		}
	}

	private void sendBroadcastToUI(String type) {
		// Tells the UI about playback progress; the type is "live_buffer_complete" once audio is
		// flowing.
		Intent i = new Intent("cn.tallafen.receiver.LISTENTV_START");
		i.putExtra("type", type);
		context.sendBroadcast(i);
	}

	private void sendPlayPauseBr(boolean isPlaying) {
		// Reports the new play or pause state to the UI after a toggle command.
		Intent i = new Intent("cn.tallafen.receiver.LISTENTV_PAUSE");
		i.putExtra("isPlaying", isPlaying);
		context.sendBroadcast(i);
	}
	
	private void sendServiceDestroyBr() {
		// Tells the UI that playback was torn down.
		Intent i = new Intent("cn.tallafen.receiver.LISTENTV_DESTOYED");
		context.sendBroadcast(i);
	}

	private Handler mHander = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case WHAT_UPDATE_UI:
				// A position of 0 means no audio has played yet, so the poll repeats every 350 ms.
				// The first non-zero position raises a volume of 3 to 6, while a volume of 9 stays
				// at 9, and then posts the notification.
				if (mMediaPlayer.getCurrentPosition() != 0) {
					livePlayVolume = currentVolume >= MIN_VOLUME ? currentVolume : MIN_VOLUME;
					mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, livePlayVolume, 0);
					listenNotify(context, program);
					sendBroadcastToUI("live_buffer_complete");
				} else
					sendEmptyMessageDelayed(WHAT_UPDATE_UI, INTERVAL_TIME);
				break;
			default:
				break;
			}
		}
	};

}

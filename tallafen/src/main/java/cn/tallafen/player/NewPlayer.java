/*
 * Plays one video or live stream full-screen with Vitamio's VideoView and a custom media
 * controller. onCreate sets up the window and hands off to initData, which picks the VideoInfo
 * from the intent, the playlist or saved state, asks a server for the playable address and then
 * calls toPlay. settings installs the prepare, completion and buffering listeners, and onPrepared
 * wires the controller's buttons. Exit, live replay and back-press exit all go through mHandler
 * messages. The mute button, volume bar and volume keys share currentVolume and updateVolume, and
 * a phone-state listener stops playback during calls and restarts it afterwards.
 */
package cn.tallafen.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.tallafen.R;
import cn.tallafen.activity.LauncherActivity;
import cn.tallafen.base.entity.VideoInfo;
import cn.tallafen.engine.LiveListenService;
import cn.tallafen.util.AnimationController;
import cn.tallafen.util.Utils;
import cn.tallafen.view.ShareViewForPlayer;

import com.umeng.analytics.MobclickAgent;

import io.vov.vitamio.LibsChecker;
import io.vov.vitamio.MediaPlayer;

import java.util.ArrayList;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 播放界面
 * 
 */
public class NewPlayer extends Activity {

	private static final String TAG = "NewPlayer";
	private io.vov.vitamio.widget.VideoView mVideoView;
	private String path = "http://web-play.pptv.com/web-m3u8-300355.m3u8?type=m3u8.web.pad";
	private FinalHttp fh = new FinalHttp();
	private AudioManager mAudioManager = null;
	/**播放控制器**/
	private NewMediaController2 c;
	/**声音控制按钮**/
	protected ImageButton mPlayerVolume;
	/**分享按钮**/
	private ImageButton mShareButton;
	private AnimationController animationController = new AnimationController();
	/**加载视频提示视图**/
	private FrameLayout loading_view;
	/**
	 * Playback position in milliseconds, saved in onPause and onSaveInstanceState and used by
	 * onResume to seek back.
	 */
	private long mMediacurrentTime = 0;
	private VideoInfo videoInfo;
	/**
	 * Only read in onPrepared, where 0 makes the video start on its own; nothing shown changes it,
	 * so every prepare starts playback.
	 */
	private int state = 0;
	private ImageButton mExitButton;
	/**节目精选按钮**/
	private ImageButton mJingxuanButton;
	/**更多选集按钮**/
	private ImageButton mXuanjiButton;
	protected ImageButton mJieshaoButton;
	private Intent mIntent;
	/**
	 * Message codes for mHandler: EXIT finishes at once, REPEAT reloads the live address,
	 * EXIT_FromUser runs the double-press back check.
	 */
	private static final int EXIT = 8;
	protected static final int REPEAT = 11;
	private static final int EXIT_FromUser = 88;

	private ArrayList<VideoInfo> mCurrentPlayList;
	/**
	 * Index into mCurrentPlayList of the entry to play when the intent carries no single
	 * VideoInfo.
	 */
	private int position;
	/**节目简介文本**/
	protected TextView jianjieText;
	protected LinearLayout timedisplay;
	private LinearLayout frame;
	/**
	 * Counts replays of a live stream; onCompletion allows a replay only while this is below 3.
	 */
	private int completionCount;
	private SeekBar mSeekBarvolume;
	private ImageButton mPrevButton;
	private ImageButton mNextButton;
	private PhoneStateListener mPhoneStateListener;
	private TelephonyManager mTelephonyManager;
	private ShareViewForPlayer shareView;
	/**加载动画**/
	private ImageView earthLoading;
	/**
	 * Set only by the call listener, so the idle state restarts playback only after it stopped it,
	 * not on every idle report.
	 */
	private boolean mStoppedForCall = false;

	@Override
	protected void onPause() {
		// Position is read before pausing so onResume can seek back to the same point.
		if (mVideoView != null) {
			mMediacurrentTime = mVideoView.getCurrentPosition();
			mVideoView.pause();
		}
		if (mTelephonyManager != null && mPhoneStateListener != null) {
			mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
		}
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (mVideoView != null) {
			mVideoView.start();
		}

		// Live entries (flags 1) are not sought, since a stored position means nothing in a live
		// stream.
		if (videoInfo != null && videoInfo.getFlags() != 1) {
			mVideoView.seekTo(mMediacurrentTime);
		}

		// Re-registers the call listener that onPause removed, so calls are only watched while the
		// screen is in front.
		if (mTelephonyManager != null && mPhoneStateListener != null) {
			mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		}
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Always call the superclass so it can restore the view hierarchy
		mMediacurrentTime = savedInstanceState.getLong("mMediacurrentTime");
		videoInfo = (VideoInfo) savedInstanceState.getSerializable("VideoInfo");
		mCurrentPlayList = (ArrayList<VideoInfo>) savedInstanceState.getSerializable("VideoPlayList");
		position = savedInstanceState.getInt("VideoPlayListPos", 0);
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// These four keys must match those read back in onRestoreInstanceState and initData.
		outState.putLong("mMediacurrentTime", mMediacurrentTime);
		outState.putSerializable("VideoInfo", videoInfo);
		outState.putSerializable("VideoPlayList", mCurrentPlayList);
		outState.putInt("VideoPlayListPos", position);
		// Always call the superclass so it can save the view hierarchy state
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent liveService = new Intent(this, LiveListenService.class);
		// Stops the background live-listening service so it does not play alongside this player.
		stopService(liveService);

		// If the Vitamio native libraries are not ready the method returns before any layout or
		// listener is set up.
		if (!LibsChecker.checkVitamioLibs(this)) {
			return;
		}
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.new_player);
		
		/** 判断是不是Android2.2以下的版本兼容**/
		int sdkNumber = Utils.getSDKVersionNumber();
		// SDK levels from 1 to 8 are locked to landscape; a reported 0 is excluded and keeps the
		// default orientation.
		if (sdkNumber < 9 && sdkNumber != 0) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

		mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// Starting volume for the bar and the volume keys; it is read before any control can
		// change it.
		currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		mVideoView = (io.vov.vitamio.widget.VideoView) findViewById(R.id.surface_view);
		frame = (LinearLayout)findViewById(R.id.frame);
		loading_view= (FrameLayout) findViewById(R.id.loading_view);
		earthLoading = (ImageView)findViewById(R.id.earthLoading);

		mIntent = getIntent();
		initData(savedInstanceState);

		
		/** 注册接听电话的服务，有电话是暂停视频播放*/
		mTelephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		// Any non-idle call state (ringing or in a call) stops playback and sets completionCount
		// to 3, so a completion raised meanwhile schedules EXIT rather than REPEAT. Back at idle,
		// the address is reloaded from the start and the replay budget reset.
		mPhoneStateListener = new PhoneStateListener() {
			@Override
			public void onCallStateChanged(int state, String incomingNumber) {
				if (state == TelephonyManager.CALL_STATE_IDLE) {
					/** 空闲状态**/
					if (mStoppedForCall && mVideoView != null && videoInfo != null) {
						mStoppedForCall = false;
						completionCount = 0;
						mVideoView.setVideoPath(videoInfo.getUrl());
						mVideoView.start();
					}
				} else {
					if (mVideoView != null) {
						completionCount = 3;
						mStoppedForCall = true;
						mVideoView.stopPlayback();
					}
				}
			}
		};
		mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

		/**更新友盟在线参数**/
		MobclickAgent.updateOnlineConfig(this);

	}

	/**
	 * Looks for the video in three places in order: the intent's VideoInfo, the intent playlist at
	 * position, then the saved bundle (its VideoInfo, then its playlist). If all are missing the
	 * screen closes after 1.5 s.
	 */
	private void initData(Bundle savedInstanceState) {

		videoInfo = (VideoInfo) mIntent.getSerializableExtra("VideoInfo");
		mCurrentPlayList = (ArrayList<VideoInfo>) mIntent.getSerializableExtra("VideoPlayList");
		position = mIntent.getIntExtra("VideoPlayListPos", 0);

		if (videoInfo == null && mCurrentPlayList != null && mCurrentPlayList.size() > 0) {
			videoInfo = mCurrentPlayList.get(position);
		}
		if (videoInfo == null && savedInstanceState != null) {
			videoInfo = (VideoInfo) savedInstanceState.getSerializable("VideoInfo");
			mCurrentPlayList = (ArrayList<VideoInfo>) savedInstanceState.getSerializable("VideoPlayList");
			position = savedInstanceState.getInt("VideoPlayListPos", 0);
			if (videoInfo == null && mCurrentPlayList != null && mCurrentPlayList.size() > 0) {
				videoInfo = mCurrentPlayList.get(position);
			}
		}
		if (videoInfo == null) {
			mHandler.sendEmptyMessageDelayed(EXIT, 1500);
			return;
		}

		/** 处理视频的点播和直播两种不同地址格式获取不同的参数进行播放**/
		if (videoInfo.getFlags() == 0 && !"".equals(videoInfo.getPid())) {
			fh.get("http://vdn.apps.ixtato.cn/api/getHttpVideoInfo.do?1=1&pid=" + videoInfo.getPid(), new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String t) {

					try {
						JSONObject rootJson = new JSONObject(t);
						Log.v("FFF", t);
						// optString gives an empty string for a missing key, which toPlay then
						// treats as an unplayable address and exits.
						videoInfo.setUrl(rootJson.optString("hls_url"));
						toPlay();
					} catch (JSONException e) {
						Toast.makeText(NewPlayer.this, R.string.network_exception, Toast.LENGTH_LONG).show();
						mHandler.sendEmptyMessageDelayed(EXIT, 1500);
						e.printStackTrace();
					}
				}

				@Override
				public void onStart() {
				}

				@Override
				public void onFailure(Throwable t, String strMsg) {
					// Only an unknown-host failure shows a message; no failure schedules an exit,
					// so the loading view stays up.
					if (strMsg.indexOf("unknownHost") != -1) {
						Toast.makeText(NewPlayer.this, R.string.network_exception, Toast.LENGTH_LONG).show();
					}

				}

			});
		} else if (videoInfo.getFlags() == 1 && !"".equals(videoInfo.getUrl())) {
			fh.get(videoInfo.getUrl(), new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String t) {

					try {
						JSONObject rootJson = new JSONObject(t);
						Log.v("FFF", t);

						videoInfo.setUrl(rootJson.optString("iphone"));
						toPlay();
					} catch (JSONException e) {
						// When the reply is not JSON but the live URL already names an .m3u8
						// playlist, that URL is played directly.
						if (videoInfo.getUrl().indexOf(".m3u8") != -1) {
							toPlay();
						} else {
							Toast.makeText(NewPlayer.this, R.string.network_exception, Toast.LENGTH_LONG).show();
							mHandler.sendEmptyMessageDelayed(EXIT, 1500);
						}
						e.printStackTrace();
					}
				}

				@Override
				public void onStart() {
				}

				@Override
				public void onFailure(Throwable t, String strMsg) {
					if (strMsg.indexOf("unknownHost") != -1) {
						Toast.makeText(NewPlayer.this, R.string.network_exception, Toast.LENGTH_LONG).show();
					}
				}
			});
		}
	}

	/**
	 * 播放初始化设置
	 */
	void toPlay() {
		// An empty address closes the screen after 1.5 s instead of handing it to the player.
		if ("".equals(videoInfo.getUrl())) {
			Toast.makeText(this, "", Toast.LENGTH_LONG).show();
			mHandler.sendEmptyMessageDelayed(EXIT, 1500);
		} else {
			mVideoView.setVideoPath(videoInfo.getUrl());
			// A new video gets three replays again.
			completionCount = 0;
			// A new controller is created for each address, so onPrepared must look its buttons up
			// again through getMview.
			c = new NewMediaController2(this);
			c.setAnimationStyle(R.style.AnimationFade);
			mVideoView.setMediaController(c);
			mVideoView.requestFocus();
			settings();
		}
	}

	private void settings() {
		mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			private ImageButton mShouCangButton;

			@Override
			public void onPrepared(MediaPlayer mediaPlayer) {
				hideLoadingView();
				// Runs on every prepare, including each REPEAT reload, which only sets the path
				// and relies on this start call.
				if (state == 0) {
					mVideoView.start();
				}
				
				View vv = c.getMview();
				c.setFileName(videoInfo.getTitle());
				/** mController显示**/
				mExitButton = (ImageButton) vv.findViewById(R.id.btn_exit);
				mExitButton.setOnClickListener(mOnClickListener);
				mJingxuanButton = (ImageButton) vv.findViewById(R.id.btn_jingxuan);
				mJingxuanButton.setOnClickListener(mOnClickListener);
				mXuanjiButton = (ImageButton) vv.findViewById(R.id.btn_morezhibo);
				mXuanjiButton.setOnClickListener(mOnClickListener);
				mShareButton = (ImageButton) vv.findViewById(R.id.player_button_share);
				mShareButton.setOnClickListener(mOnClickListener);
				mJieshaoButton = (ImageButton) vv.findViewById(R.id.player_jieshao);
				mJieshaoButton.setOnClickListener(mOnClickListener);
				mPrevButton = (ImageButton) vv.findViewById(R.id.btn_play_pre);
				mNextButton = (ImageButton) vv.findViewById(R.id.btn_play_next);
				mSeekBarvolume = (SeekBar) vv.findViewById(R.id.seekBar_volume);
				mPlayerVolume = (ImageButton) vv.findViewById(R.id.player_button_Volume);
				mPlayerVolume.setOnClickListener(mOnClickListener);
				timedisplay = (LinearLayout) vv.findViewById(R.id.timedisplay);
				jianjieText = (TextView) vv.findViewById(R.id.txt_brief);
				
				/** 声音初始化设置**/
				mSeekBarvolume.setProgress(currentVolume);
				mSeekBarvolume.setMax(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
				mSeekBarvolume.setOnSeekBarChangeListener(seekBarlistner);

				mShouCangButton = (ImageButton) vv.findViewById(R.id.player_button_shoucang);
				
				// Live streams hide seeking, previous/next, the picks and favourite buttons and
				// the time display, and show the brief or a fallback label instead.
				if (videoInfo.getFlags() == 1) {
					jianjieText.setText(videoInfo.getBrief() == null ? "介绍" : videoInfo.getBrief());
					c.hideProgressBar();
					c.hideNextBtn();
					c.hidePreBtn();
					mJingxuanButton.setVisibility(View.GONE);
					mShouCangButton.setVisibility(View.GONE);
					timedisplay.setVisibility(View.GONE);
					
				}

			}
		});
		
		/** 播放结束后自动退出播放界面**/
		mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mediaPlayer) {
				// For a live stream the first three completions (counts 0, 1, 2) schedule REPEAT
				// after 2 s; the fourth, with the count at 3, falls through to EXIT after 1.5 s,
				// as does any on-demand completion.
				if (videoInfo != null && videoInfo.getFlags() == 1 && completionCount++ < 3) {
					/** 直播列表播放完后重放**/
					mHandler.sendEmptyMessageDelayed(REPEAT, 2000);
					return;
				}
				mHandler.sendEmptyMessageDelayed(EXIT, 1500);
			}
		});
		/**缓冲加载更新**/
		mVideoView.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {

			@Override
			public void onBufferingUpdate(MediaPlayer arg0, int arg1) {
				// Playback is restarted only when the buffer reports exactly 10 percent, not on
				// every update.
				if (mVideoView.getBufferPercentage() == 10) {
					mVideoView.start();
				}
			}
		});

	}
	
	
	/**退出计时与音量状态**/
	private long exitTime = 0;
	private boolean isSilent = false;
	private int currentVolume = 0;
	private int nowVolume = 0;

	private android.view.View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.player_button_Volume:
				if (mAudioManager != null) {
					// Muting stores the current level in nowVolume and sets the stream to 0; the
					// next press restores that stored level.
					if (isSilent == true) {
						isSilent = false;
						updateVolume(nowVolume);
					} else if (isSilent == false) {
						isSilent = true;
						nowVolume = currentVolume;
						updateVolume(0);
					}
				}
				break;
			case R.id.btn_exit:
				mHandler.sendEmptyMessage(EXIT);
				break;
			case R.id.player_button_share:
				// The share view is built once and reused; opening it pauses the video when
				// pausing is possible, and closing it resumes playback.
				if(shareView==null){
					shareView = new ShareViewForPlayer(NewPlayer.this,R.layout.share_view_player);
					shareView.setShareListener(new ShareViewForPlayer.ShareListener() {
						
						@Override
						public void onOpen() {
							if(mVideoView.canPause()){
								mVideoView.pause();
							}
							
						}
						
						@Override
						public void onClose() {
							mVideoView.start();
							
						}
					});
				}
				shareView.setVideInfo(videoInfo);
				shareView.show(frame);
				break;
			}
		}
	};

	private void hideLoadingView() {
		// The slide-out runs only while the loading view is still shown, so later prepares do not
		// animate it again.
		if (loading_view != null && loading_view.isShown()) {
			animationController.slideOut(loading_view, 350, 0);
		}
	}

	/**
	 * 音量拖动条监听
	 */
	SeekBar.OnSeekBarChangeListener seekBarlistner = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// Keeps the controller visible for 6 s after the user lets go of the volume bar.
			c.show(6000);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			// currentVolume is refreshed from the system before the new level is applied, so a
			// change made outside the app is not overwritten with a stale value.
			currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			// The volume is clamped to 0..the stream maximum, the bar's maximum. Dragging to
			// 0 does not set isSilent.
			if (progress >= seekBar.getMax()) {
				isSilent =false;
				updateVolume(seekBar.getMax());
			} else if (progress <= 0) {
				updateVolume(0);
			} else {
				isSilent =false;
				updateVolume(progress);
			}
		}
	};
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case EXIT:
				// A video whose tongji title equals the fixed marker string opens LauncherActivity
				// before finishing, so closing the player leads to the launcher.
				if (videoInfo != null && "来自消息".equals(videoInfo.getTongjiTitle())) {
					Intent intent = new Intent();
					intent.setClass(NewPlayer.this, LauncherActivity.class);
					startActivity(intent);
				}
				finish();
				break;
			case REPEAT:
				if (videoInfo != null) {
					// Only the path is set here; the prepare listener starts playback once the
					// stream is ready.
					mVideoView.setVideoPath(videoInfo.getUrl());
				}
				break;
			case EXIT_FromUser:
				pressbackExit();
				break;
			}
		}
	};
	

	private void pressbackExit() {
		// The first press only shows a hint and records the time; a second press within 2000 ms
		// exits. Example: presses at 10000 and 11500 ms differ by 1500, so the screen closes.
		// Because exitTime starts at 0, the very first press always gives the hint.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			Toast.makeText(NewPlayer.this, "再按一次退出", Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
		} else {
			if (videoInfo!=null && "来自消息".equals(videoInfo.getTongjiTitle())) {
				Intent intent = new Intent();
				intent.setClass(NewPlayer.this, LauncherActivity.class);
				startActivity(intent);
			}
			finish();
		}
	}
	/**
	 * 设置音量
	 * 
	 * @param index
	 */
	private void updateVolume(int index) {
		// Before the first onPrepared the bar is null, so nothing is applied and currentVolume is
		// not reset here.
		if ((this.mAudioManager != null) && (this.mSeekBarvolume != null)) {
			this.mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
			this.mSeekBarvolume.setProgress(index);
			currentVolume = index;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean onKeyDown = false;
		// Repeated back events from a held key are ignored; only the first press is sent to the
		// exit check.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			mHandler.sendEmptyMessage(EXIT_FromUser);
			onKeyDown = true;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			// The app's own counter is adjusted; super receives the key only when the app could not apply it.
			if (currentVolume >= 1) {
				currentVolume--;
			}
			updateVolume(currentVolume);

			// Once the bar exists the key is consumed, so the system volume panel is not shown as
			// well.
			onKeyDown = mSeekBarvolume != null || super.onKeyDown(keyCode, event);
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			if (mAudioManager != null && currentVolume < mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) {
				currentVolume++;
			}
			updateVolume(currentVolume);

			onKeyDown = mSeekBarvolume != null || super.onKeyDown(keyCode, event);
		}

		return onKeyDown;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		/**赋值加载动画的值**/
		earthLoading.setBackgroundResource(R.anim.video_loading);
		AnimationDrawable ad = (AnimationDrawable) earthLoading.getBackground();
		ad.start();
		
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// The call listener is removed here as well as in onPause, so a call after destruction
		// cannot touch the released player.
		if (mTelephonyManager != null && mPhoneStateListener != null) {
			mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
		}
		if (mVideoView != null) {
			mVideoView.stopPlayback();
		}

	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Log.v(TAG, " onConfigurationChanged()");
		
		super.onConfigurationChanged(newConfig);
		if(mVideoView!=null){
			// The video is laid out again after a rotation or other configuration change, since
			// the activity is not recreated and keeps playing.
			mVideoView.setVideoLayout(1, 0);
		}
		
	}

}

package cn.ixtato.player.fragment;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.ixtato.common.utils.AnimController;
import cn.ixtato.common.utils.LogUtil;
import cn.ixtato.common.utils.StatusBarUtil;
import cn.ixtato.common.utils.Utils;
import cn.ixtato.player.entity.AdInfo;
import cn.ixtato.player.entity.VideoInfo;
import cn.ixtato.player.media.interfaces.OnSurfaceListener;
import cn.ixtato.player.media.widget.BaseMediaController;
import cn.ixtato.player.media.widget.KooVideoView;
import cn.ixtato.player.view.KooMediaController;
import cn.tallafen.R;
import com.cntv.cbox.player.core.CBoxStaticParam;
import com.alnonia.videotracker.entity.LiveMetaInfo;
import com.alnonia.videotracker.entity.VodMetaInfo;
import com.alnonia.videotracker.play.LivePlay;
import com.alnonia.videotracker.play.VodPlay;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import tv.danmaku.ijk.media.player.IMediaPlayer;

@NBSInstrumented
public class MediaPlayFragment extends BaseFragment {

	public long currentPosition;/* 保存播放位置 */
	private int currentScreen, currentTab, currentRate;
	private boolean isAutoLandToPort, isAutoPortToLand, isAdPlayCompletion, isHaveSetVideoPath, isLiveFlag;
	private boolean mIsNewVodplay, mIsNewLiveplay;// 判断是否开启新的点播、直播

	private KooVideoView mVideoView;// 视频播放view
	public boolean isTimeshift;// 是否处于时移模式
	private boolean isTimeshiftToLive;
	private boolean isSufaceCreated, isOnResume;// surface是否被创建，isOnResume是否处于onResume状态
	private boolean isPaused;/* 判断视频是否处于暂停状态 */
	private boolean isVideoPasued;/* 判断视频是否暂停 */
	private boolean isPlaySuccess;/* 判断视频是否播放成功 - 即是否缓冲完成并开始播放 */
	private boolean isPlayComplete;/* 判断是否播放完毕 */

	private VideoInfo videoInfo;

	/* 贴片广告使用 */
	private AdFragment adFrag;
	private KooMediaController mMediaController;

	/* p2p播放需要拿到该值 */
	private String p2pPlayId;
	/* p2p初始化失败重新初始化，最多初始化一次 */
	private int mP2pBufferCount;
	/* 视频最终播放地址 */
	private String finalVideoUrl;

	protected long p2pBufferTime;/* p2p缓冲完成时间 */
	private long startTime, startPlayTime;/* 开始播放时间，用于播放时长统计 */

	private OnPlayerListener mOnPlayerListener;
	private OnOperateListener mOperateListener;
	private OrientationEventListener mOrientationListener;
	private OnShareListener mOnShareListener;
	private OnCollectListener mOnCollectListener;

	private boolean isFullScreen;// 是否为全屏模式
	private VodPlay mVodPlay;
	private LivePlay mLivePlay;// 数据统计

	private ImageButton ibtn_exit;
	private LinearLayout llLoading;
	private LinearLayout ll_bite;
	private View ll_right_program;
	private View ry_guide;
	private RelativeLayout mRlRoot;
	private TextView mTvBite;

	private KooMediaController.CallBack mCallBackSeekBar;
	private IMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener;
	private View.OnClickListener mOnClickListener;
	private KooMediaController.OnClickPauseListener mOnClickPauseListener;
	private IMediaPlayer.OnCompletionListener mOnCompletionListener;
	private IMediaPlayer.OnErrorListener mOnErrorListener;
	private KooMediaController.OnHiddenListener mOnHiddenListener;
	private IMediaPlayer.OnPreparedListener mOnPreparedListener;
	private KooMediaController.OnShareVDListener mOnShareVDListener;
	private KooMediaController.OnShownListener mOnShownListener;
	private OnSurfaceListener mOnSurfaceListener;
	private BaseMediaController.OnTimeshiftListener mOnTimeshiftListener;
	private SeekBar.OnSeekBarChangeListener mOnVerticalVolumeChangeListener;
	private BaseMediaController.OnVideoPlayListener mOnVideoPlayListener;

	@Override
	protected void setListensers() {
		super.setListensers();

		ll_right_program.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each click is wrapped in an enter/exit pair for the trace engine, and
				// contorlView runs between them.
				NBSEventTraceEngine.onClickEventEnter(v, this);
				contorlView();
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		mRlRoot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				contorlView();
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		ll_bite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				contorlView();
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		mOnTimeshiftListener = new BaseMediaController.OnTimeshiftListener() {

			@Override
			public void onTimeshiftPlay(long startTime) {
				timeshiftPlay(startTime);
			}

			@Override
			public void onShowTimeshift() {
			}

			@Override
			public void onBackLive() {
				// The timeshift flag is cleared before the listener replays live, so the next
				// prepare does not enter timeshift mode.
				isTimeshift = false;
				mOnPlayerListener.onPlayLive();
			}
		};

		mOnVideoPlayListener = new BaseMediaController.OnVideoPlayListener() {
			@Override
			public void onVideoPlayComplete() {
				LogUtil.i("KooMediaPlay", "MediaPlayFragment onVideoPlayComplete");
				if (!isLiveFlag && mOnPlayerListener != null) {
					mOnPlayerListener.onPlayComplete();
				}
			}

			@Override
			public void onVideoPlay() {

				LogUtil.i("KooMediaPlay", "MediaPlayFragment onVideoPlay");
				long nowTime = System.currentTimeMillis();
				// Buffering time runs from the p2p buffer-complete time when one was set, and from
				// startPlayTime otherwise.
				if (p2pBufferTime == 0) {
					LogUtil.i("KooMediaPlay", "MediaPlayFragment 视频地址缓冲时长：" + (nowTime - startPlayTime));
				} else {
					LogUtil.i("KooMediaPlay", "MediaPlayFragment 视频地址缓冲时长：" + (nowTime - p2pBufferTime));
				}
				LogUtil.i("KooMediaPlay", "MediaPlayFragment 播放总时长：" + (nowTime - startTime));

				isPlaySuccess = true;
				isPlayComplete = false;

				setLoadingLayout();

				if (mOnPlayerListener != null) {
					mOnPlayerListener.onPlayStart();
				}
				if (mMediaController != null) {
					mMediaController.updatePlayButtonStartState();
				}

				llLoading.setVisibility(View.GONE);

				// endPerparing is reported once per new session; clearing the flag keeps later
				// play events to plain state changes.
				if (mVodPlay != null && mIsNewVodplay) {
					VodMetaInfo vodMetaInfo = new VodMetaInfo();
					// The tracker takes seconds. 125400 ms becomes 125.
					vodMetaInfo.videoDuration = mVideoView.getDuration() / 1000;
					mVodPlay.endPerparing(true, vodMetaInfo);
					mVodPlay.onStateChanged("playing");
					mIsNewVodplay = false;
				}
				if (mVodPlay != null && !mIsNewVodplay) {
					mVodPlay.onStateChanged("playing");
				}

				if (mLivePlay != null && mIsNewLiveplay) {
					mLivePlay.endPerparing(true, new LiveMetaInfo());
					mLivePlay.onStateChanged("playing");
					mIsNewLiveplay = false;
				}
				if (mLivePlay != null && !mIsNewLiveplay) {
					mLivePlay.onStateChanged("playing");
				}

			}

			@Override
			public void onVideoLoading() {
				LogUtil.i("KooMediaPlay",
						"MediaPlayFragment onVideoLoading");
				llLoading.setVisibility(View.VISIBLE);
				if (mMediaController != null) {
					mMediaController.stopUpdateTimeshiftPlayTime();
				}

				if (mVodPlay != null) {
					mVodPlay.onStateChanged("buffering");
				}
				if (mLivePlay != null) {
					mLivePlay.onStateChanged("buffering");
				}

				// Losing the network while loading reports error 501, except for flag 102.
				if (!Utils.isNetConneted(mContext)
						&& videoInfo.getFlag() != 102) {
					LogUtil.i("KooMediaPlay",
							"MediaPlayFragment onVideoLoading() net is disconnected....");
					playError(501,
							R.string.error_net_exception);
				}
			}
		};

		mOnBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {

			@Override
			public void onBufferingUpdate(IMediaPlayer mp, int percent) {
				LogUtil.i("KooMediaPlay", "MediaPlayFragment onBufferingUpdate="
						+ percent);
				LogUtil.i("KooMediaPlay", "MediaPlayFragment getCurrentPosition="
						+ mp.getCurrentPosition());
			}
		};

		mOnPreparedListener = new IMediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(IMediaPlayer mp) {
				llLoading.setVisibility(View.VISIBLE);
				Log.i("KooMediaPlay", "onPrepared");
				String realUrl = mVideoView.getRealUrl();
				Log.i("KooMediaPlay", "onPrepared realUrl="
						+ realUrl);

				// Coming back from timeshift to live counts the ad as already played, so no
				// pre-roll is shown again.
				if (isTimeshiftToLive) {
					isAdPlayCompletion = true;
					if (mVideoView != null) {
						mVideoView.setAdPlaying(false);
					}
				}

				if (isFullScreen) {
					Log.i("KooMediaPlay", "isFullScreen=" + isFullScreen);
					mMediaController.setFullScreenVisible(false);
				} else {
					mMediaController.setFullScreenVisible(true);
				}
				if (isTimeshift && mTvBite != null) {

					mTvBite.setEnabled(false);
					setTimeShitfMode();
				}
				liveTimeshif();
				LogUtil.i("KooMediaPlay", "MediaPlayFragment onPrepared");
				if (mp != null && mMediaController != null) {
					mMediaController.setTouch(true);
					// A portrait video has height greater than width. It skips all ad handling,
					// since it returns before the ad branch. It also loses the full-screen button
					// and auto-rotation.
					if (mp.getVideoHeight() > mp.getVideoWidth()) {
						// 竖屏视频
						LogUtil.i("KooMediaPlay",
								"MediaPlayFragment onPrepared 竖屏视频");
						mMediaController.setFullScreenVisible(false);
						disableOrientation();
						llLoading.setVisibility(View.GONE);

						// Playback starts only when the surface exists and the fragment is
						// resumed. Otherwise it is held paused so it does not run with nothing on
						// screen.
						if (isSufaceCreated && isOnResume) {
							mVideoView.start();
						} else {
							mVideoView.pause();
						}

						startStat();
						return;
					}

					AdInfo adInfo = videoInfo.getAdInfo();
					// Without an ad, or once the ad has finished, the main video starts. Otherwise
					// the video is paused and the ad is requested. At rate 200 it is not paused,
					// and it is also not paused while the controller is already playing an ad.
					if ((adInfo == null || isAdPlayCompletion)) {
						isAdPlayCompletion = true;
						if (mVideoView != null) {
							mVideoView.setAdPlaying(false);
						}
						LogUtil.i("KooMediaPlay",
								"MediaPlayFragment onPrepared 播放当前视频");

						llLoading.setVisibility(View.GONE);

						removeAdFragment();

						isPaused = false;

						isVideoPasued = false;

						// With flag 102 and a positive start time, playback resumes by seeking to
						// that time instead of calling start().
						if (videoInfo.getPalyStartTime() > 0
								&& videoInfo.getFlag() == 102) {
							if (isSufaceCreated && isOnResume) {
								mVideoView.seekTo(videoInfo.getPalyStartTime());
							} else {
								mVideoView.pause();
							}
						} else {
							if (isSufaceCreated && isOnResume) {
								mVideoView.start();
							} else {
								mVideoView.pause();
							}
						}
						if (mMediaController != null) {
							mMediaController.updatePlayButtonStartState();
						}

						if (mMediaController != null) {
							mMediaController.startUpdateTimeshiftPlayTime();
						}

						startStat();
					} else {
						if (videoInfo.getRate() != 200
								&& (mMediaController != null && !mMediaController
										.isAdPlaying())
								&& (!isAdPlayCompletion)) {
							/* 如果是p2p播放，不需要暂停 */
							mVideoView.pause();

							pauseStat();

							String duration60 = "no";
							// Integer division by 1000 ms. A 61000 ms video gives 61 and "yes"; a
							// 60999 ms video gives 60 and "no".
							if (mp.getDuration() / 1000 > 60) {
								duration60 = "yes";
							}
							LogUtil.i("KooMediaPlay",
									"MediaPlayFragment onPrepared 视频播放时长:"
											+ mp.getDuration() + "ms");
							LogUtil.i("KooMediaPlay",
									"MediaPlayFragment onPrepared 视频是否大于60s:"
											+ duration60);
							LogUtil.i("KooMediaPlay",
									"MediaPlayFragment onPrepared 开始请求广告数据");
							showAd(duration60);
						} else {
							if (mMediaController != null) {
								if (!ry_guide.isShown()) {
									mMediaController.show();
								}
							}
						}
					}
				}
			}
		};

		mOnCompletionListener = new IMediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(IMediaPlayer mp) {

				LogUtil.i("KooMediaPlay",
						"MediaPlayFragment mOnCompletionListener....mOnCompletionListener");
				// On completion the saved position goes back to 0.
				currentPosition = 0;
				// For live, completion means the stream stopped. It reconnects at the same rate
				// unless the network is down or playback has already resumed.
				if (isLiveFlag) {
					// 重新播放
					if (!Utils.isNetConneted(mContext)) {
						LogUtil.i("KooMediaPlay",
								"MediaPlayFragment  onCompletion() net is disconnected...");
						playError(501,
								R.string.error_net_exception);
						return;
					}
					if (!mVideoView.isPlaying()) {
						llLoading.setVisibility(View.VISIBLE);
						stopPlayer(false);// 可能是正常播放完，或者出错了
						play(videoInfo.getRate());
					}
				} else {
					// VOD with a post-roll ad stops the player and fades the view out instead of
					// reporting completion.
					if (hasAfterAd()) {
						llLoading.setVisibility(View.VISIBLE);
						/* 后贴片 */
						isPlayComplete = true;
						stopPlayer(true);
						AnimController.getInstance().fadeOut(mVideoView);
					} else {
						if (mOnPlayerListener != null) {
							isPlayComplete = true;
							mOnPlayerListener.onPlayComplete();
						}
					}
				}
			}
		};

		mOnErrorListener = new IMediaPlayer.OnErrorListener() {

			@Override
			public boolean onError(IMediaPlayer mp, int what, int extra) {
				LogUtil.i("KooMediaPlay", "MediaPlayFragment onErrorListener....");
				stopPlayer(false);
				if (isLiveFlag && currentRate == 200) {
					if (mP2pBufferCount < 1) {
						LogUtil.i("KooMediaPlay",
								"MediaPlayFragment p2p play onErrorListener(), p2p play again ....");
						mP2pBufferCount += 1;
						play(videoInfo.getRate());
					} else {
						/* p2p加载两次失败，改为正常播放 */
						CBoxStaticParam.P2P_INIT_SUCCESS_STATE = false;
						convertPlay(200);
					}
				} else {
					convertPlay(currentRate);
				}
				return true;
			}
		};

		mOnSurfaceListener = new OnSurfaceListener() {

			@Override
			public void onSurfaceDestroyed() {
				LogUtil.i("KooMediaPlay", "MediaPlayFragment onSurfaceDestroyed");
				isSufaceCreated = false;
				if (mMediaController != null) {
					mMediaController.hide();
				}

				if (mVideoView != null) {
					mVideoView.pause();
				}

				// A destroyed surface resets the p2p retry count, so the next attempt gets its one
				// retry again.
				mP2pBufferCount = 0;
			}

			@Override
			public void onSurfaceCreate() {
				LogUtil.i("KooMediaPlay", "MediaPlayFragment onSurfaceCreate");
				isSufaceCreated = true;

				if (mVodPlay != null) {
					mVodPlay.onStateChanged("buffering");
				}
				if (mLivePlay != null) {
					mLivePlay.onStateChanged("buffering");
				}

				Log.e("KooMediaPlay", "onSurfaceCreate:  mVideoView.getDuration()= " + mVideoView.getDuration());
				Log.e("KooMediaPlay", "onSurfaceCreate:  isPlaying= " + mVideoView.isPlaying());
				LogUtil.i("KooMediaPlay", "MediaPlayFragment onSurfaceCreate finalVideoUrl = " + finalVideoUrl);
				// The first surface creation sets the video path, p2p or normal. Later creations,
				// for example after returning from the background, only resume playback, and only
				// when no ad fragment or controller ad is active.
				if (!isHaveSetVideoPath) {
					// 第一次创建surface，需要设置视频播放地址
					if (!TextUtils.isEmpty(finalVideoUrl)) {
						llLoading.setVisibility(View.VISIBLE);
						if (isLiveFlag && currentRate == 200) {
							p2pPlay(p2pPlayId);
						} else {
							normalPlay(finalVideoUrl);
						}
					}
				} else {
					// 没有广告时恢复播放
					if (adFrag == null) {
						if ((mMediaController != null && !mMediaController.isAdPlaying())) {
							if (mVideoView != null) {
								if (isSufaceCreated && isOnResume) {
									mVideoView.start();
									isPaused = false;
									mMediaController.updatePlayButtonStartState();
									llLoading.setVisibility(View.GONE);
								}
							}
						}
					}
				}
			}
		};

		/** 隐藏详情listener */
		mOnHiddenListener = new KooMediaController.OnHiddenListener() {

			@Override
			public void onHidden() {

				currentTab = 0;
				setSelected(mTvBite, false);

				if (mOperateListener != null) {
					mOperateListener.onHidden();
				}

				// In full screen, hiding the controls hides the system UI again.
				if (isFullScreen) {
					StatusBarUtil.hideSystemUI((Activity) mContext);
				}

			}
		};

		mOnVerticalVolumeChangeListener = new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

				mMediaController.show();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

				mMediaController.show();
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
										  boolean fromUser) {

				// Only user drags change the volume, so progress set from code does not feed back
				// into setVolume.
				if (fromUser) {
					setVolume(progress);
				}
			}
		};

		mOnClickPauseListener = new KooMediaController.OnClickPauseListener() {

			@Override
			public void onClickPause(boolean p_state) {

				isVideoPasued = p_state;
				if (mOnPlayerListener != null) {
					mOnPlayerListener.onPlayPauseChanged(isVideoPasued);
				}

				// Pause and resume states go only to the VOD tracker, not to the live one.
				if (mVodPlay != null) {
					if (isVideoPasued) {
						mVodPlay.onStateChanged("paused");
					}
				}

				if (mVodPlay != null) {
					if (!isVideoPasued) {
						mVodPlay.onStateChanged("playing");
					}
				}

				handlePauseAd();
			}
		};

		mOnShareVDListener = new KooMediaController.OnShareVDListener() {

			@Override
			public void onShareVD() {
			}
		};

		mCallBackSeekBar = new KooMediaController.CallBack() {

			@Override
			public void callBackSeekBar() {
				// A seek-bar callback reports "seeking" to the VOD tracker only.
				if (mVodPlay != null) {
					mVodPlay.onStateChanged("seeking");
				}
			}
		};

		mOrientationListener = new OrientationEventListener(mContext) {

			@Override
			public void onOrientationChanged(int orientation) {

				// Near 0/360 or around 180 degrees counts as portrait; 230–310 or 70–120 counts as
				// landscape. Angles in the gaps between these bands change nothing, and neither
				// does -1 (device lying flat). A switch to one orientation happens only after the
				// other has been seen once, and only when it is not already the current one.
				if ((orientation >= 0 && orientation <= 30)
						|| (orientation >= 330) || (orientation > 170 && orientation < 190)) {
					isAutoLandToPort = true;
					if (isAutoPortToLand && currentScreen != ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
						setActivityOriention(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
					}

				} else if ((orientation >= 230 && orientation <= 310)
						|| (orientation >= 70 && orientation <= 120)) {
					isAutoPortToLand = true;
					if (isAutoLandToPort && currentScreen != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
						setActivityOriention(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
					}
				}

			}
		};

		mOnClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				int id = v.getId();
				if (id == R.id.ibtn_fullscreen) {// 全屏/非全屏
					setLandscape();
				} else if (id == R.id.ibtn_exit) {
					// In portrait the exit button closes the activity. In landscape it goes
					// through setLandscape instead of closing.
					if (isPortraitScreen()) {
						mActivity.finish();
						mActivity.overridePendingTransition(
								R.anim.base_fade_in, R.anim.base_fade_out);
					} else {
						setLandscape();
					}
				} else if (id == R.id.player_button_share) {// 分享
					if (mOnShareListener != null) {
						mOnShareListener.onShare(videoInfo);
					}
				} else if (id == R.id.player_button_collect) {// 收藏
					if (mOnCollectListener != null) {
						mOnCollectListener.onCollect(videoInfo);
					}
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		};

		mOnShownListener = new KooMediaController.OnShownListener() {

			@Override
			public void onShown() {
				if (isLiveFlag && isFullScreen) {
					if (!videoInfo.isTimeShift()) {// 判断是否支持时移
					}
				}

				if (mOperateListener != null) {
					mOperateListener.onShown();
				}

				// In full screen, showing the controls brings back a transparent status bar with
				// light content.
				if (isFullScreen) {
					StatusBarUtil.transparencyBar((Activity) mContext);
					StatusBarUtil.setStatusBarLightContentMode((Activity) mContext);
				}
			}
		};

	}
}

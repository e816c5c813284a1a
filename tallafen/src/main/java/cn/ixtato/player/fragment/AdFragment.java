/*
 * Plays a run of video ads and reports their progress to an OnAdListener. Once the host activity
 * exists, it reads a JSON list of ad request URLs from shared preferences and picks the live or
 * on-demand list by the AdInfo flag. It fills placeholders in each URL and requests them all in
 * parallel. When every request has succeeded, ads with a playable URL are kept in request order.
 * On a mobile network one of them plays, chosen at random; otherwise all play back to back, while
 * a runnable posted on the handler shows the seconds left. Playback starts only while the fragment
 * is resumed and the video surface exists, which isOnResume and isSufaceCreated track. Most
 * failures, and the end of the last ad, stop playback, remove the fragment and report completion.
 */
package cn.ixtato.player.fragment;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixtato.common.utils.LogUtil;
import cn.ixtato.common.utils.NetRequestUtils;
import cn.ixtato.common.utils.SharedPreferencesUtils;
import cn.ixtato.common.utils.StatusBarUtil;
import cn.ixtato.common.utils.Utils;
import cn.ixtato.player.entity.AdData;
import cn.ixtato.player.entity.AdInfo;
import cn.ixtato.player.entity.AdUrls;
import cn.ixtato.player.listeners.OnAdListener;
import cn.ixtato.player.media.interfaces.OnSurfaceListener;
import cn.ixtato.player.media.interfaces.OnVideoClickListener;
import cn.ixtato.player.media.widget.KooVideoView;
import cn.ixtato.player.util.NetUtil;
import cn.tallafen.R;
import cn.ixtato.player.p2p.engine.Const;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Create it through newInstance so the AdInfo argument is present. It must be a child of a parent
 * fragment, because removeSelf and dettachSelf act through
 * getParentFragment().getChildFragmentManager().
 */
public class AdFragment extends Fragment {
	private String TAG = "AdFragment";
	private final int LAND = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
	private final int PORT = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
	private Context mContext;
	private Activity mActivity;
	private boolean isFullScreen;

	/**
	 * Ads that survived filterAd, in request order; adCount indexes into this list.
	 */
	private List<AdData> adDatas = new ArrayList<>();

	/**
	 * 广告整体时间
	 * */
	private int totalSecond = 0;

	/**
	 * 暂停状态
	 * */
	private boolean isPaused = false;

	/**
	 * 记录广告切换时，暂停前当前播放位置
	 * */
	private long playPosition = 0;

	/**
	 * SufaceView| TextrueView 创建状态标识
	 * */
	private boolean isSufaceCreated = false;

	/**
	 * activity是否执行onResume
	 * */
	private boolean isOnResume;



	/**
	 * 所有广告
	 * */
	private AdUrls allAdUrls;

	/**
	 * 点播跟直播的广告
	 * */
	private List<AdUrls.Url> playAdUrls;

	private AdInfo adInfo;

	private KooVideoView mVideoView;

	private TextView tvCountDown;

	private TextView tv_ad_detail;

	private RelativeLayout flAd;
	private ImageButton ibtn_fullscreen;
	private ImageButton ibtn_exit;
	/**
	 * Set through isShowPortExit and read only by setHalfScreenMediaController; in landscape the
	 * exit button is shown whatever this holds.
	 */
	private boolean isShowPortExit;

	private long remainSecond;

	/**加载进度条*/
	private ProgressBar progressBar;


	/**
	 * On wifi this is the index of the next ad to play, because each pick uses adCount++. With
	 * three ads it is 1 while the first plays, and it reaches 3 once the last has started. On a
	 * mobile network it is the index of the one ad chosen at random.
	 */
	private int adCount;
	private Hashtable<String, AdData> htAdData ;
	/**
	 * Keyed by the final request URL and kept in insertion order, so filterAd follows the order of
	 * playAdUrls whatever order the responses arrive in. URLs that come out equal share one AdData
	 * entry.
	 */
	private LinkedHashMap<String, AdData> htAdRequestData;
	private AdData playingAdData;

	/**
	 * Running sum for getRemainSecond; play sets it back to zero after each use, so the next sum
	 * starts fresh.
	 */
	private int tempTotalCount = 0;

	private OnAdListener mAdListener;

	/**
	 * Sampled once all ad requests have succeeded. It decides between one random ad and the full
	 * sequence, and onCompletion reads it to stop after that single ad.
	 */
	private boolean isMobileNet = false;

	public void setOnAdListener(OnAdListener mOnAdCompletonListener) {
		mAdListener = mOnAdCompletonListener;
	}

	RelativeLayout rl_ad_control;

	/**
	 * Close detaches the fragment rather than removing it, then reports onAdPhotoClose. Detail
	 * starts an activity by implicit action, passing the playing ad's click URL as the "url"
	 * extra, so playingAdData must already be set. Fullscreen and exit request landscape and
	 * portrait orientation.
	 */
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.iv_ad_close:
					dettachSelf();
					if (mAdListener != null) {
						mAdListener.onAdPhotoClose();
					}
					break;
				case R.id.iv_photo_ad:
					break;
				case R.id.tv_ad_detail:
					Intent intent = new Intent();
					intent.setAction("cn.ixtato.emptywebview");
					intent.putExtra("url", playingAdData.getClick());
					mContext.startActivity(intent);
					break;
				case R.id.ibtn_fullscreen:
					setLandscape();
					break;
				case R.id.ibtn_exit:
					setPortrait();
					break;
				default:
					break;
			}
		}
	};

	private IMediaPlayer.OnErrorListener mOnErrorListener = new IMediaPlayer.OnErrorListener() {

		@Override
		public boolean onError(IMediaPlayer mp, int framework_err, int impl_err) {
			// Any player error ends the whole ad session; returning true reports the error as
			// handled.
			removeSelf();
			return true;
		}
	};

	/**
	 * Losing the surface pauses the player. A new surface resumes playback only while the fragment
	 * is resumed; otherwise pauseHdAd also cancels the countdown.
	 */
	private OnSurfaceListener mOnSurfaceListener = new OnSurfaceListener() {

		@Override
		public void onSurfaceDestroyed() {
			isSufaceCreated = false;
			if (mVideoView != null) {
				mVideoView.pause();
			}
			LogUtil.i(TAG, "AdFragment onSurfaceDestroyed");
		}

		@Override
		public void onSurfaceCreate() {
			LogUtil.i(TAG, "AdFragment onSurfaceCreate");
			isSufaceCreated = true;
			if (mVideoView != null && isOnResume && isSufaceCreated) {
				mVideoView.start();
				handler.postDelayed(runnable, 400);
			} else {
				pauseHdAd();
			}
		}
	};


	public static AdFragment newInstance(AdInfo adInfo) {
		AdFragment adFrag = new AdFragment();
		Bundle args = new Bundle();
		// Arguments survive fragment recreation; onActivityCreated reads the AdInfo back, using
		// its class name as the key.
		args.putSerializable(AdInfo.class.getName(), adInfo);
		adFrag.setArguments(args);
		return adFrag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isFullScreen = false;
		// Starting in landscape counts as full screen, so onResume hides the system UI.
		if (!isPortraitScreen()) {
			isFullScreen = true;
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_ad_new, container, false);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mContext = getActivity();
		mActivity = getActivity();
		// findView and setListener have to come before loadAdData, because the network callbacks
		// end in play, which uses mVideoView.
		findView();
		setListener();
		if (getArguments() != null) {
			adInfo = (AdInfo) getArguments().getSerializable(AdInfo.class.getName());
			boolean isSupportAd = true;
			if (isSupportAd) {
				loadAdData();
			} else {
				removeSelf();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		isOnResume = true;
		LogUtil.i(TAG,"ad onResume");
		// The controls are refreshed on each resume, because the orientation may have changed
		// while the fragment was paused.
		if (!isPortraitScreen()) {
			setFullScreenMediaController();
		} else {
			setHalfScreenMediaController();
		}
		// Resumes only if the surface already exists; otherwise onSurfaceCreate starts playback
		// once the surface arrives.
		if (mVideoView != null && isOnResume && isSufaceCreated) {
			//恢复播放
			mVideoView.start();
			handler.postDelayed(runnable, 400);
		}
		if (isFullScreen) {
			StatusBarUtil.hideSystemUI((Activity) mContext);
		}
	}


	@Override
	public void onPause() {
		super.onPause();
		isOnResume = false;
		LogUtil.i(TAG, "AdFragment onPause");
		// Pausing also removes the countdown runnable, so the countdown stops ticking in the
		// background.
		pauseAd();
	}

	/**
	 * 播放广告
	 * */
	public void startHdAd() {
		LogUtil.i(TAG,"ad startVideo");
		// 刷新下即将显示的当前播放界面的控制条(全屏|半屏)
		if (!isPortraitScreen()) {
			setFullScreenMediaController();
		} else {
			setHalfScreenMediaController();
		}
		// Unlike onResume, this checks only the surface, not isOnResume, and isPaused is cleared
		// only when playback really starts.
		if (mVideoView != null && isSufaceCreated) {
			mVideoView.start();
			isPaused = false;
			handler.postDelayed(runnable, 400);
		}
	}


	/**
	 *  暂停广告
	 * */
	public void pauseHdAd() {
		if (mVideoView != null) {
			mVideoView.pause();
			isPaused = true;
			stopCountDown();
		}
	}

	/**
	 * 暂停广告
	 * */
	private void pauseAd() {
		// Has the same effect as pauseHdAd; used from onPause.
		if (mVideoView == null) return;
		mVideoView.pause();
		isPaused =true;
		stopCountDown();
	}

	/**
	 * 判断当前apk是否在前端
	 * @return true 代表在前台，false代表在后台
	 */
	public boolean isAppOnForeground() {
		// Searches the running processes for this package's process with foreground importance; a
		// null process list counts as background. mActivity is needed, so onActivityCreated must
		// have run.
		ActivityManager activityManager = (ActivityManager) mActivity.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = mActivity.getApplicationContext().getPackageName();
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		if (appProcesses == null)
			return false;
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}

	private void findView() {
		// Views are looked up through the host activity, not the fragment's own view, so ids
		// resolve against the whole window and the first match wins.
		Activity activity = getActivity();
		flAd = (RelativeLayout) activity.findViewById(R.id.fl_ad);
		mVideoView = (KooVideoView) activity.findViewById(R.id.cmv_surfaceView_ad);
		tvCountDown = (TextView) activity.findViewById(R.id.tv_count_down);
		tv_ad_detail = (TextView) activity.findViewById(R.id.tv_ad_detail);

		ibtn_fullscreen = (ImageButton) activity.findViewById(R.id.ibtn_fullscreen);
		ibtn_exit = (ImageButton) activity.findViewById(R.id.ibtn_exit);

		progressBar = (ProgressBar) activity.findViewById(R.id.progressBar);

		rl_ad_control = (RelativeLayout) activity.findViewById(R.id.rl_ad_control);

		if(mVideoView != null){
			mVideoView.setZOrderMediaOverlay(true);
			mVideoView.setAdPlaying(true);
			// The progress bar becomes the buffering indicator; onCompletion clears it before
			// removing the fragment.
			mVideoView.setMediaBufferingIndicator(progressBar);
		}

	}

	/**
	 * Must run after findView: every listener goes onto a view that findView looked up, and
	 * nothing here checks for null.
	 */
	private void setListener() {
		/**缓冲监听器*/
		mVideoView.setOnBufferingUpdateListener(mOnBufferingUpdateListener);

		/**当视频大小变化时，尺寸监听*/
		mVideoView.setOnVideoSizeChangedListener(mOnVideoSizeChangeListener);

		/**视频开始播放监听*/
		mVideoView.setOnPreparedListener(mOnPreparedListener);

		mVideoView.setOnInfoListener(mOnInfoListener);
		/**播放完成监听*/
		mVideoView.setOnCompletionListener(mOnCompletionListener);

		/**播放出错监听*/
		mVideoView.setOnErrorListener(mOnErrorListener);

		/**surface状态监听*/
		mVideoView.setOnSurfaceListener(mOnSurfaceListener);

		/**监听视频区域点击的监听*/
		mVideoView.setOnVideoClickListener(mOnVideoClickListener);

		// 广告详情
		tv_ad_detail.setOnClickListener(mOnClickListener);

		// 全屏
		ibtn_fullscreen.setOnClickListener(mOnClickListener);
		ibtn_exit.setOnClickListener(mOnClickListener);
	}

	/**
	 * Handles no messages of its own; it only schedules runnable, so removeCallbacks(runnable) in
	 * stopCountDown cancels the countdown.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};

	/**
	 * Counts successful responses only, and getAd sets it back to zero. A failed request never
	 * increments it, so that round can no longer start playback.
	 */
	int requestAdSuccessCount;
	long currentPosition = 0;
	/**
	 * Each tick subtracts the whole seconds played in the current clip from totalSecond, with the
	 * milliseconds truncated by integer division. With totalSecond 30 at 4,500 ms it shows 30 - 4
	 * = 26. While the result is positive it updates the text, shows the control bar and reposts
	 * itself one second later. At zero, or once the fragment is detached, it hides the bar and
	 * stops.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			currentPosition = mVideoView.getCurrentPosition() / 1000;
			int reduceSecond = (int) (totalSecond - currentPosition);
			if (isAdded() && reduceSecond > 0) {
				LogUtil.i(TAG, "广告剩余：" + reduceSecond + "秒");
				String countdownFormat = getResources().getString(R.string.ad_countdown);
				String result = String.format(countdownFormat, reduceSecond + "");
				tvCountDown.setText(result);
				if (!rl_ad_control.isShown()) {
					rl_ad_control.setVisibility(View.VISIBLE);
				}
				handler.postDelayed(this, 1000);
			} else {
				rl_ad_control.setVisibility(View.GONE);
			}
		}
	};


	private void play(String videoPath, boolean isMobileNet) {
		// Offline or with no path, it reports an error and completion to the listener but does not
		// remove the fragment.
		if (!Utils.isNetConneted(mContext) || TextUtils.isEmpty(videoPath)) {
			if (mAdListener != null) {
				mAdListener.onAdError(0, getString(R.string.error_net_exception));
				mAdListener.onAdCompletion();
			}
			return;
		}
		LogUtil.i(TAG, "开始播放第" + adCount + "轮广告");
		LogUtil.i(TAG, "播放playPosition=" + playPosition);
		mVideoView.setVideoPath(videoPath);
		// A saved playPosition means resuming within the same ad, so totalSecond is kept and the
		// position is consumed.
		if (playPosition != 0) {
			mVideoView.seekTo(playPosition);
			playPosition = 0;
		} else {
			if (isMobileNet) {
				// On a mobile network only the chosen ad plays, so the countdown covers that ad's
				// duration alone.
				totalSecond = adDatas.get(adCount).getDuration();
			} else {
				// adCount has already moved past the ad now playing, so adCount - 1 is that ad's
				// index. Summing from there covers this ad plus all later ones: with durations 15,
				// 10 and 5, the first ad gets 30, the second 15 and the last 5.
				int tempAdCount = adCount - 1;
				totalSecond = getRemainSecond(tempAdCount);
				tempTotalCount = 0;
			}
		}
	}

	private IMediaPlayer.OnPreparedListener mOnPreparedListener = new IMediaPlayer.OnPreparedListener() {
		@Override
		public void onPrepared(IMediaPlayer mp) {
			LogUtil.i(TAG, "ADFragment:onPrepared .....");
			LogUtil.i(TAG, "ADFragment:onPrepared .....是否暂停：" + isPaused);
			if (mAdListener != null) {
				mAdListener.onAdStartPlay(0);
			}
			// Any pending tick is removed before the countdown restarts at once. When not resumed
			// or without a surface, the prepared ad stays paused.
			if (isOnResume && isSufaceCreated) {
				mVideoView.start();
				stopCountDown();
				handler.post(runnable);
			} else {
				pauseHdAd();
			}
		}
	};


	/**
	 * Recursively adds the durations from tempAdCount to the end into tempTotalCount and returns
	 * that field. The result of the recursive call is ignored, because the field carries the sum.
	 * An index at or past the end adds nothing.
	 */
	private int getRemainSecond(int tempAdCount) {
		if (adDatas.size() > tempAdCount) {
			tempTotalCount += adDatas.get(tempAdCount).getDuration();
			getRemainSecond(tempAdCount + 1);
		}
		return tempTotalCount;
	}

	private void loadAdData() {
		// A missing stored value or a JSON parse error removes the fragment. The live and
		// look-back flags use the live list; any other flag, or a null adInfo, uses the on-demand
		// list.
		String videoAdUrl = SharedPreferencesUtils.getInstance(mContext.getApplicationContext()).getString("ad_android_url");
		if (videoAdUrl == null) {
			LogUtil.i(TAG, "获取直播点播的所有广告地址失败");
			removeSelf();
			return;
		}
		try {
			allAdUrls = AdUrls.getAdUrl(new JSONObject(videoAdUrl));
			if (adInfo != null && (adInfo.getFlag() == Const.LIVE || adInfo.getFlag() == Const.BACKLOOK)) {
				playAdUrls = allAdUrls.getLiveAdCallUrls();
			} else {
				playAdUrls = allAdUrls.getVodAdCallUrls();
			}
			adCount = 0;
			adDatas.clear();
			getAd();
		} catch (JSONException e) {
			e.printStackTrace();
			LogUtil.i(TAG, "获取直播点播的所有广告地址解析失败");
			removeSelf();
		}
	}

	private void getAd() {
		// An empty list ends the session at once. Otherwise one GET goes out per URL, all
		// together, and each is given an empty AdData first so its callback can fill it.
		if (playAdUrls == null || playAdUrls.size() == 0) {
			removeSelf();
			return;
		}
		htAdRequestData = new LinkedHashMap<>();
		requestAdSuccessCount = 0;
		for (int i = 0; i < playAdUrls.size(); i++) {
			// 这里获取到的adUrl已经拼接好参数了
			final String realAdUrl = getReplaceAdUrl(playAdUrls.get(i).getUrl());
			LogUtil.i(TAG, "广告地址===" + realAdUrl);
			htAdRequestData.put(realAdUrl, new AdData());
			NetRequestUtils.getInstance().requestGet(realAdUrl, new NetRequestUtils.NetRequestCallback() {
				@Override
				public void onRequestSuccess(String response) {
					requestAdSuccessCount++;
					LogUtil.i(TAG, "成功请求到" + requestAdSuccessCount + "轮广告");
					try {
						// An empty body leaves the entry's URL empty, so filterAd drops it, but
						// the response still counts toward the total.
						if (!TextUtils.isEmpty(response)) {
							JSONObject jsonObject = new JSONObject(response);
							AdData adData = htAdRequestData.get(realAdUrl);
							adData.setType(jsonObject.optString("type"));
							adData.setUrl(jsonObject.optString("url"));
							adData.setDuration(jsonObject.optInt("duration"));
							adData.setClick(jsonObject.optString("click"));
							LogUtil.i(TAG, "本轮广告" + adData.getDuration() + "秒");
							// play replaces this total when it sets totalSecond for the ad it
							// starts.
							totalSecond = totalSecond + adData.getDuration();
							LogUtil.i(TAG, "广告一共" + totalSecond + "秒");
						}

					} catch (Exception e) {
						e.printStackTrace();
						LogUtil.i(TAG, "获取广告数据信息解析失败,response==" + response);
					}
					try {
						// Only the response that brings the count up to the list size goes on to
						// pick and start an ad.
						if (requestAdSuccessCount == playAdUrls.size()) {
							adDatas = filterAd();
							LogUtil.i(TAG, "获取广告数据完毕：一共" + adDatas.size() + "轮广告");
							if (adDatas.size() == 0) {
								removeSelf();
								return;
							}
							isMobileNet = NetUtil.isMobileNet(mContext);
							if (isMobileNet) {
								Random random = new Random();
								// The index lies in the range 0 to size - 1 inclusive.
								int i = random.nextInt(adDatas.size());
								LogUtil.i(TAG, "移动网络随机播放一条广告，随机数:" + i);
								playingAdData = null;
								playingAdData = adDatas.get(i);
								adCount = i;
								play(playingAdData.getUrl(), true);
							} else {
								adCount = 0;
								// Post-increment: the ad at index 0 plays and adCount becomes 1.
								playingAdData = adDatas.get(adCount++);
								play(playingAdData.getUrl(), false);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						removeSelf();
					}
				}

				@Override
				public void onRequestFailure(Exception error) {
					error.printStackTrace();
					LogUtil.i(TAG, "获取广告数据信息失败,url==" + realAdUrl);
					// A single failed request ends the session, even if other requests succeed.
					removeSelf();
				}
			});
		}
	}


	private List<AdData> filterAd() {
		// Reassigns adDatas as well as returning it, keeping entries with a non-empty URL in map
		// order.
		adDatas = new ArrayList<>();
		for (String key : htAdRequestData.keySet()) {
			AdData adData = htAdRequestData.get(key);
			if (adData != null && !TextUtils.isEmpty(adData.getUrl())) {
				adDatas.add(htAdRequestData.get(key));
			}
		}
		return adDatas;
	}

	private String getReplaceAdUrl(String adUrl) {
		// Replaces each {name} placeholder with a value from adInfo; an empty value leaves the
		// placeholder as it is. The studio id and channel, and on-demand the column too, are
		// URL-decoded as UTF-8 first. A null adUrl, or any exception including one from a null
		// adInfo, gives an empty string.
		if (adUrl == null) return "";
		try {
			String replacedUrl;
			if (adInfo.getFlag() == Const.LIVE || adInfo.getFlag() == Const.BACKLOOK) {
				replacedUrl = adUrl.replace("{random}", "" + Utils.generateRandom())
						.replace("{studioid}", TextUtils.isEmpty(adInfo.getStudioId()) ? "{studioid}" : URLDecoder.decode(adInfo.getStudioId(), "UTF-8"))
						.replace("{ysxwChannel}", TextUtils.isEmpty(adInfo.getLiveChannel()) ? "{ysxwChannel}" : adInfo.getLiveChannel())
						.replace("{startT}", TextUtils.isEmpty(adInfo.getStartTime()) ? "{startT}" : adInfo.getStartTime())
						.replace("{endT}", TextUtils.isEmpty(adInfo.getEndTime()) ? "{endT}" : adInfo.getEndTime())
						.replace("{ysxwp1}", TextUtils.isEmpty(adInfo.getChannel()) ? "{ysxwp1}" : (URLDecoder.decode(adInfo.getChannel(), "UTF-8")))
						.replace("{ysxwVideoid}", TextUtils.isEmpty(adInfo.getVideoId()) ? "{ysxwVideoid}" : adInfo.getVideoId());
			} else {
				replacedUrl = adUrl.replace("{studioid}", TextUtils.isEmpty(adInfo.getStudioId()) ? "{studioid}" : URLDecoder.decode(adInfo.getStudioId(), "UTF-8"))
						.replace("{random}", "" + Utils.generateRandom())
						.replace("{ysxwp1}", TextUtils.isEmpty(adInfo.getChannel()) ? "{ysxwp1}" : URLDecoder.decode(adInfo.getChannel(), "UTF-8"))
						.replace("{ysxwp2}", TextUtils.isEmpty(adInfo.getColumn()) ? "{ysxwp2}" : URLDecoder.decode(adInfo.getColumn(), "UTF-8"))
						.replace("{ysxwVideoid}", TextUtils.isEmpty(adInfo.getVideoId()) ? "{ysxwVideoid}" : adInfo.getVideoId())
						.replace("{ysxw_column}", TextUtils.isEmpty(adInfo.getFlagColumn()) ? "{ysxw_column}" : adInfo.getFlagColumn());
				// On-demand URLs get adInfo's compare60 value appended, or "yes" when that value
				// is empty.
				return replacedUrl + (TextUtils.isEmpty(adInfo.getCompare60()) ? "yes" : adInfo.getCompare60());
			}
			return replacedUrl;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	private void clearAdInfo() {
		// playingAdData is the same object held in adDatas, so blanking it also blanks that list
		// entry.
		if (playingAdData != null) {
			playingAdData.setUrl("");
			playingAdData.setDuration(0);
			playingAdData.setClick("");
		}
	}

	private void stopPlayer(boolean isPlayNew) {
		if (mVideoView != null) {
			mVideoView.pause();
			mVideoView.stopPlayback();
		}
	}

	private IMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {

		@Override
		public void onBufferingUpdate(IMediaPlayer mp, int percent) {
			LogUtil.i(TAG, "AdFragment onBufferingUpdate percent = " + percent);
		}
	};

	private IMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangeListener = new IMediaPlayer.OnVideoSizeChangedListener() {

		@Override
		public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int arg3, int arg4) {
			LogUtil.i(TAG, "AdFragment mVideoView.onVideoSizeChanged()");
		}
	};

	private IMediaPlayer.OnCompletionListener mOnCompletionListener = new IMediaPlayer.OnCompletionListener() {

		@Override
		public void onCompletion(IMediaPlayer mp) {
			LogUtil.i(TAG, "AdFragment OnCompletionListener");
			// On a mobile network the session ends after the single ad. On wifi, adCount equal to
			// the list size means the last ad has finished; otherwise the listener hears of the
			// finished section and the next ad starts.
			stopCountDown();
			clearAdInfo();
			if (isMobileNet) {
				mVideoView.setMediaBufferingIndicator(null);
				removeSelf();
				return;
			}
			if (adCount == adDatas.size()) {
				mVideoView.setMediaBufferingIndicator(null);
				removeSelf();
				return;
			}
			if (mAdListener != null) {
				mAdListener.onAdSectionCompletion();
			}
			playingAdData = adDatas.get(adCount++);
			play(playingAdData.getUrl(), false);
		}
	};

	private IMediaPlayer.OnInfoListener mOnInfoListener = new IMediaPlayer.OnInfoListener() {
		@Override
		public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
			// Buffering freezes the countdown, and it resumes one second after buffering ends;
			// returning false leaves the event unconsumed.
			if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
				LogUtil.i(TAG,"adFragment MEDIA_INFO_BUFFERING_START");
				handler.removeCallbacks(runnable);
			} else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {

				LogUtil.i(TAG, "adFragment MEDIA_INFO_BUFFERING_END");
				handler.postDelayed(runnable, 1000);
				isPaused = false;
				LogUtil.i(TAG, "adFragment MEDIA_INFO_BUFFERING_END start");

			}
			return false;
		}
	};

	private void stopCountDown() {
		handler.removeCallbacks(runnable);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the player so it does not keep playing after the fragment is destroyed.
		stopPlayer(false);
		remainSecond = 0;
	}
		/**
	 * 移除广告页
	 */
	public void removeSelf() {
		// Stops playback first. The fragment is removed only while it has a parent and a live
		// activity, and commitAllowingStateLoss lets that happen even after state was saved. The
		// listener hears onAdError(0, null) and onAdCompletion whether or not removal happened, so
		// each call, such as one per failed request, reports again.
		if (mVideoView != null) {
			mVideoView.stopPlayback();
		}
		if (getParentFragment() != null && isAdded() && getActivity() != null && !getActivity().isFinishing()) {
			FragmentTransaction mFragTransaction = getParentFragment().getChildFragmentManager().beginTransaction();
			mFragTransaction.remove(this);
			mFragTransaction.commitAllowingStateLoss();
		}
		if (mAdListener != null) {
			mAdListener.onAdError(0, null);
			mAdListener.onAdCompletion();
		}
	}

	/**
	 * detach广告页
	 */
	public void dettachSelf() {
		// Detaching keeps the fragment in the manager but tears down its view. Plain commit throws
		// if the activity has already saved its state.
		if (getParentFragment() != null) {
			FragmentTransaction mFragTransaction = getParentFragment().getChildFragmentManager().beginTransaction();
			mFragTransaction.detach(this);
			mFragTransaction.commit();
		}
	}

	/**
	 * 监听视频区域点击的监听
	 */
	private OnVideoClickListener mOnVideoClickListener = new OnVideoClickListener() {

		@Override
		public void onVideoClick() {
		}
	};


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		LogUtil.i(TAG, "AdFragment onConfigurationChanged");
		// Ignored while not added or while detached. Portrait shows the half-screen controls and a
		// transparent status bar, then passes View.VISIBLE, whose value 0 clears every system UI
		// flag.
		if (!isAdded() || isDetached()) {
			return;
		}
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			isFullScreen = false;
			setHalfScreenMediaController();
			StatusBarUtil.transparencyBar((Activity) mContext);
			((Activity) mContext).getWindow().getDecorView().setSystemUiVisibility(View.VISIBLE);
		} else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			isFullScreen = true;
			setFullScreenMediaController();
			StatusBarUtil.hideSystemUI((Activity) mContext);
		}
	}


	/** Whether the exit button also shows in half screen. */
	public void isShowPortExit(boolean isShowPortExit) {
		this.isShowPortExit = isShowPortExit;
	}

	private void setHalfScreenMediaController() {
		// Half screen always shows the fullscreen button and shows the exit button only if
		// isShowPortExit is set; both modes use the zoom layout.
		ibtn_exit.setVisibility(isShowPortExit ? View.VISIBLE : View.GONE);
		ibtn_fullscreen.setVisibility(View.VISIBLE);
		mVideoView.setVideoLayout(KooVideoView.VIDEO_LAYOUT_ZOOM);
	}

	private void setFullScreenMediaController() {
		ibtn_exit.setVisibility(View.VISIBLE);
		ibtn_fullscreen.setVisibility(View.GONE);
		mVideoView.setVideoLayout(KooVideoView.VIDEO_LAYOUT_ZOOM);
	}

	/**
	 * 设置横屏
	 */
	public void setLandscape() {
		setActivityOriention(LAND);
	}

	/**
	 * 设置竖屏
	 */
	public void setPortrait() {
		setActivityOriention(PORT);
	}

	/**
	 * 设置Activity横竖屏
	 */
	public void setActivityOriention(int oriention) {
		// isFullScreen follows the requested orientation, and setRequestedOrientation is called
		// only when that orientation is not already requested.
		isFullScreen = oriention == LAND ? true : false;
		if (mActivity.getRequestedOrientation() != oriention) {
			mActivity.setRequestedOrientation(oriention);
		}
	}

	public boolean isPortraitScreen() {
		FragmentActivity activity = getActivity();
		// With no activity attached the screen counts as portrait; otherwise the current resource
		// configuration decides.
		if (activity == null) {
			return true;
		}
		int mCurrentOrientation = getResources().getConfiguration().orientation;
		return mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT;
	}
}

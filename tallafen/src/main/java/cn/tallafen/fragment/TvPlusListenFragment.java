/*
 * Drives the listen-to-TV audio screen: it starts playback through the CusSpeechView shared by
 * NewsFragment, mirrors playback state reported by ObserverManager callbacks into the UI, and runs
 * an optional sleep timer through TimerService. Five observers are registered in onCreate and the
 * same five are removed in onDestroy. Each playback callback sets isPlay and liveState and then
 * calls setPlayState, which switches between the playing layout (openStateSetting) and the idle
 * layout (closeStateSetting, followed by stopping the timer service). The timer choice comes from
 * rg_time: the checked id is saved in shared preferences and the button's tag gives the countdown
 * length.
 */
package cn.tallafen.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tallafen.R;
import cn.tallafen.base.BaseFragment;
import cn.tallafen.base.BaseLowFragment;
import cn.tallafen.engine.ListenTVHelper;
import cn.tallafen.engine.ListenTvService;
import cn.tallafen.engine.TimerService;
import cn.tallafen.util.DialogUtil;
import cn.tallafen.util.MyToast;
import cn.tallafen.util.NetUtil;
import cn.tallafen.util.ObserverManager;
import cn.tallafen.util.SharedPrefUtils;
import cn.tallafen.util.Utils;
import cn.tallafen.view.CusSpeechView;
import cn.tallafen.view.ListenTvBarView;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 
 * 听电视
 * 
 *               <p>
 *               描述 : 听电视界面
 *               </p>
 */
public class TvPlusListenFragment extends BaseFragment implements
		ObserverManager.ListenTvCallbacks, ObserverManager.EpgUpdateCallback,
		ObserverManager.OnTimerChangeListener,
		ObserverManager.OnTitleChangeListener {

	private ImageView iv_listening_state;
	private TextView tv_listening_title;
	Animation animation;

	private View rl_timer_main;
	private ImageView iv_play;
	private TextView tv_tip;
	private String finalAudioUrl;
	private Context context;
	private ListenTVHelper listenTVHelper;
	private String listenLiveNewUrl;
	private RadioGroup rg_time;
	private CountDownTimer countDownTimer;
	private TextView tv_close;
	private ImageView iv_round;
	private TextView tv_timer_title;

	/**
	 * Preference key under which openTimer saves the checked timer radio id, so the choice is
	 * restored the next time the panel opens.
	 */
	private final String CHECKED_ID = "listentv_checkid";
	private String liveNowUrl = "";
	private String liveNowTitle;
	/**
	 * Mirrors whether audio is playing; set by the ObserverManager callbacks and read by the
	 * network listener to decide whether a Wi-Fi switch should restart the stream.
	 */
	private boolean isPlay = false;

	/**
	 * Copied from NewsFragment.cusSpeechView in onActivityCreated; play and the network listener
	 * call setPlayType(2) on this field.
	 */
	CusSpeechView cusSpeechView;
	private RelativeLayout rl_progressBar;
	private FrameLayout fl_background;
	ListenTvBarView barView_loading;
	private RelativeLayout rl_close;
	private ImageView iv_close;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		listenTVHelper = new ListenTVHelper(context, app, finalHttp);
		// ObserverManager is a singleton, so these registrations must be paired with the removals
		// in onDestroy or the fragment would keep receiving callbacks after it is gone.
		ObserverManager.getInstance().addListenTvObserver(this);
		ObserverManager.getInstance().addTimerChangeObserver(this);
		ObserverManager.getInstance().addOnEpgUpdateCallback(this);
		ObserverManager.getInstance().addTitleChangeObserver(this);
		ObserverManager.getInstance().addNetObserver(mOnNetChangedListener);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setLoadingViewVisibility(View.GONE);
		if (NewsFragment.cusSpeechView != null) {
			cusSpeechView = NewsFragment.cusSpeechView;
		}
		if (cusSpeechView != null) {
			// The initial title comes from the speech view; later titles arrive through
			// OnTitleChangeListener.
			setTitle(cusSpeechView.getLvTitle());
		}
		// Three outcomes: if the service player is already playing, the screen joins it in the
		// playing layout with the timer entry enabled; otherwise, when a speech view exists, it
		// shows the idle layout and starts playback itself; with neither, the idle layout set in
		// findViews stays and the timer entry stays disabled.
		if (ListenTvService.player != null && ListenTvService.player.isPlaying()) {// 正在播放
			isPlay = true;
			openStateSetting();
			setSwitchEnable(isPlay);
		} else if (cusSpeechView != null) {// 加载中或暂停
			closeStateSetting();
			barView_loading.SetHeightNoRandow();
			play();
		}
	}

	@Override
	protected String getLevel() {
		return "listenTvLevel";
	}

	@Override
	protected int setContentLayout() {
		return R.layout.tv_plus_listen;
	}

	@Override
	protected void initVariable() {
		super.initVariable();
	}

	@Override
	protected void findViews(View rootView) {
		super.findViews(rootView);
		rl_progressBar = (RelativeLayout) rootView
				.findViewById(R.id.rl_progressBar);
		rl_close = (RelativeLayout) rootView.findViewById(R.id.rl_close);
		iv_close = (ImageView) rootView.findViewById(R.id.iv_close);
		barView_loading = (ListenTvBarView) rootView
				.findViewById(R.id.barView_loading);

		iv_play = (ImageView) rootView.findViewById(R.id.iv_play);
		iv_listening_state = (ImageView) rootView
				.findViewById(R.id.iv_listening_state);
		tv_listening_title = (TextView) rootView
				.findViewById(R.id.tv_listening_title);
		tv_close = (TextView) rootView.findViewById(R.id.tv_close);
		iv_round = (ImageView) rootView.findViewById(R.id.iv_round);
		rl_timer_main = rootView.findViewById(R.id.rl_timer_main);

		tv_tip = (TextView) rootView.findViewById(R.id.tv_tip);
		tv_timer_title = (TextView) rootView.findViewById(R.id.tv_timer_title);
		rg_time = (RadioGroup) rootView.findViewById(R.id.rg_time);
		// Loaded once here; showProgress starts it on iv_round and hideProgress clears it.
		animation = AnimationUtils.loadAnimation(mContext,
				R.anim.listentv_rotate);
		// Views start in the idle layout with the timer entry disabled until onActivityCreated or
		// a playback callback enables it.
		closeStateSetting();
		setSwitchEnable(false);
	}

	@Override
	protected void activityCreated(Bundle savedInstanceState) {
		super.activityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	// 播放
	private void play() {
		// Without a connection only a toast is shown and the UI is left unchanged.
		if (!NetUtil.isNetConnect(mContext)) {
			MyToast.showToast(mContext, R.string.network_exception,
					Toast.LENGTH_SHORT);
			return;
		}
		// tv_launching is shown before the mobile-data dialog, so it is visible even while the
		// user has not yet confirmed.
		rootView.findViewById(R.id.tv_launching)
				.setVisibility(View.VISIBLE);
		// On mobile data with the data alert setting on, starting is deferred to the dialog's
		// confirm click; otherwise it starts at once. Both paths show the progress layout and then
		// call setPlayType(2).
		if (NetUtil.isMobileNet(mContext) && Utils.isNetAlertOpen(mContext)) {// 判断是否移动网络，并且判断是否弹出提示框
			DialogUtil.showDialog(mContext, new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					showProgress();
					cusSpeechView.setPlayType(2);
					NBSEventTraceEngine.onClickEventExit();
				}
			});
		} else {
			showProgress();
			cusSpeechView.setPlayType(2);
		}
	}

	// 显示进度条
	private void showProgress() {
		rl_progressBar.setVisibility(View.VISIBLE);
		barView_loading.SetHeightNoRandow();
		// The stop button is hidden while loading; openStateSetting shows it again once playback
		// is reported.
		rl_close.setVisibility(View.GONE);
		iv_round.startAnimation(animation);
	}

	// 隐藏进度条
	private void hideProgress() {
		rl_progressBar.setVisibility(View.GONE);
		// Clearing only after the animation has started skips iv_round when showProgress never
		// ran.
		if (animation != null && animation.hasStarted()) {
			iv_round.clearAnimation();
		}
	}

	// 设置背景框高度
	private void setBackgroundHeight() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		int width = metrics.widthPixels;
		int height = width * 9 / 16;
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fl_background
				.getLayoutParams();
		params.height = height;
		fl_background.setLayoutParams(params);
	}

	// 关闭界面
	private void close() {
		getActivity().finish();
		getActivity().overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);
	}

	@Override
	public void setListViewMarginTop(ListView listview, int margin) {
		super.setListViewMarginTop(listview, margin);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void setListensers() {
		super.setListensers();
		// Tapping the panel background or tv_close only hides the panel; a chosen timer keeps
		// running.
		rl_timer_main.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				closeTimerDialog();
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		iv_play.setOnClickListener(new View.OnClickListener() {// 播放或继续播放

					@Override
					public void onClick(View v) {
						NBSEventTraceEngine.onClickEventEnter(v, this);
						// Play and close buttons act only while NewsFragment still holds a speech
						// view.
						if (NewsFragment.cusSpeechView != null) {
							CusSpeechView cusSpeechView = NewsFragment.cusSpeechView;
							if (cusSpeechView != null) {
								play();
							}
						}
						NBSEventTraceEngine.onClickEventExit();
					}
				});
		iv_close.setOnClickListener(new View.OnClickListener() {// 关闭播放

					@Override
					public void onClick(View v) {
						NBSEventTraceEngine.onClickEventEnter(v, this);
						if (NewsFragment.cusSpeechView != null) {
							CusSpeechView cusSpeechView = NewsFragment.cusSpeechView;
							if (cusSpeechView != null) {
								// This click changes no UI itself; the layout follows the playback
								// callbacks.
								cusSpeechView.setPlayType(2);
							}
						}
						NBSEventTraceEngine.onClickEventExit();
					}
				});
		tv_tip.setOnClickListener(new View.OnClickListener() {// 定时提醒布局

					@Override
					public void onClick(View v) {
						NBSEventTraceEngine.onClickEventEnter(v, this);
						openTimer();
						NBSEventTraceEngine.onClickEventExit();
					}
				});
		rg_time.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {// 设置定时

						// A new selection calls openTimer with the panel already shown, so only
						// the compare-and-apply part of openTimer runs.
						openTimer();
					}
				});
		tv_close.setOnClickListener(new View.OnClickListener() {// 关闭定时界面

					@Override
					public void onClick(View v) {
						NBSEventTraceEngine.onClickEventEnter(v, this);
						closeTimerDialog();
						NBSEventTraceEngine.onClickEventExit();
					}
				});
	}

	// 关闭定时界面
	private void closeTimerDialog() {
		rl_timer_main.setVisibility(View.GONE);
	}

	// 打开定时界面
	private void openTimerDialog() {
		rl_timer_main.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initDataOnStart(String lvNativeData, String lvTitle) {
		super.initDataOnStart(lvNativeData, lvTitle);
	}

	@Override
	protected void initDataOnSucess(String lvNativeData, String lvTitle) {
		super.initDataOnSucess(lvNativeData, lvTitle);
	}

	// 设置标题
	private void setTitle(String title) {
		tv_listening_title.setText(title);
	}

	// 设置播放状态
	private void setPlayState(boolean playState) {
		// When playback stops or pauses, TimerService is stopped too, so a running countdown ends
		// together with playback.
		setSwitchEnable(playState);
		if (playState) {
			openStateSetting();
		} else {
			closeStateSetting();
			stopTimerService();
		}
	}

	// 设置是否可切换
	private void setSwitchEnable(boolean playState) {
		// tv_tip is the only entry to the timer panel, so the timer can be set only while playing.
		tv_tip.setEnabled(playState);
	}

	// 关闭播放态
	private void closeStateSetting() {
		rl_close.setVisibility(View.GONE);
		hideProgress();
		iv_play.setVisibility(View.VISIBLE);
		iv_play.setImageResource(R.drawable.tvplus_listentv_selector);
		iv_listening_state.setImageResource(R.drawable.ic_listentv_default);
		tv_listening_title.setTextColor(getActivity().getResources().getColor(
				R.color.color_999999));
		tv_timer_title.setTextColor(getActivity().getResources().getColor(
				R.color.color_999999));
		rl_timer_main.setVisibility(View.GONE);
		// -2 marks that no timer choice is applied; openTimer compares the checked id against it
		// to decide whether to save and apply.
		currentCheckedId = -2;
		tv_tip.setText("不开启定时关闭");
	}

	// 设置播放态
	private void openStateSetting() {
		iv_listening_state.setImageResource(R.drawable.ic_listentv_playing);
		tv_listening_title.setTextColor(getResources().getColor(
				R.color.color_000000));
		tv_timer_title.setTextColor(getResources()
				.getColor(R.color.color_000000));
		iv_play.setVisibility(View.GONE);
		hideProgress();
		rl_close.setVisibility(View.VISIBLE);
	}

	// 关闭定时关闭
	private void closeTimer() {
		currentCheckedId = -2;
		rl_timer_main.setVisibility(View.GONE);
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	private void openTimer() {
		// When the panel is hidden it is opened and the saved id restored. currentCheckedId is set
		// before rg_time.check, so the change callback, which re-enters openTimer, sees no change
		// and does not restart the timer. With a stored 0, rb_no is checked and then applied as a
		// fresh choice.
		if (!rl_timer_main.isShown()) {
			rl_timer_main.setVisibility(View.VISIBLE);
			int checkid = SharedPrefUtils.getInstance(getActivity())
					.getInt(CHECKED_ID);
			if (checkid != 0) {
				currentCheckedId = checkid;
				rg_time.check(checkid);
			} else {
				rg_time.check(R.id.rb_no);
			}
		}
		int checkedId = rg_time.getCheckedRadioButtonId();
		// -1 is RadioGroup's no-selection value; it and an unchanged id are ignored, so
		// reselecting the same option saves and restarts nothing.
		if (checkedId != -1) {
			if (checkedId != currentCheckedId) {// 当前选中和之前的不同
				currentCheckedId = checkedId;
				SharedPrefUtils.getInstance(getActivity()).putInt(CHECKED_ID,
						currentCheckedId);
				// The tag must hold integer text giving the countdown length. Example: tag "30"
				// logs "30分钟定时关闭" and starts TimerService with totalTimer 30; tag "0" copies the
				// button's text into tv_tip and stops the service.
				RadioButton radioButton = (RadioButton) getActivity()
						.findViewById(checkedId);
				if (radioButton != null && radioButton.getTag() != null) {
					int totalTimer = Integer.valueOf(radioButton.getTag()
							.toString());
					if (totalTimer == 0) {// 不开启定时关闭
						tv_tip.setText(radioButton.getText());
						MobileAppTracker.trackEvent("不开启定时关闭", "",
								"电视+听电视", 15, "", "", mContext);
						stopTimerService();
					} else {
						MobileAppTracker.trackEvent(totalTimer + "分钟定时关闭",
								"", "电视+听电视", 15, "", "", mContext);
						startTimerService(totalTimer);
					}
				}
			}
		}
	}

	@Override
	public void onLiveTvStop() {
		// Stop and service teardown are handled alike: state returns to LIVE_NORMAL and the idle
		// layout, which also stops the timer.
		liveState = BaseLowFragment.LiveState.LIVE_NORMAL;
		isPlay = false;
		setPlayState(isPlay);
	}

	@Override
	public void onLiveTvServiceDestroyed() {
		liveState = BaseLowFragment.LiveState.LIVE_NORMAL;
		isPlay = false;
		setPlayState(isPlay);
	}

	@Override
	public void onEpgUpdate(String title, long startTime, long endTime) {
		// Reloads only once liveNowUrl holds a non-empty value.
		if (liveNowUrl.length() > 0) {
			initData(liveNowUrl);
		}
	}

	/**
	 * Last timer radio id saved and applied by openTimer.
	 */
	private int currentCheckedId = -2;

	@Override
	public void onDestroy() {
		super.onDestroy();
		ObserverManager.getInstance().removeListentTvObserver(this);
		ObserverManager.getInstance().removeTimerChangeObserver(this);
		ObserverManager.getInstance().removeTitleChangeObserver(this);
		ObserverManager.getInstance().removeOnEpgUpdateCallback(this);
		ObserverManager.getInstance().removeNetObserver(mOnNetChangedListener);
	}

	@Override
	public void OnTitleChangeListener(String title) {
		setTitle(title);
	}

	@Override
	public void onTimerUpdate(Spanned spanned) {
		// Countdown text pushed by the timer observer replaces the tip label until
		// closeStateSetting resets it.
		tv_tip.setText(spanned);
	}

	@Override
	public void onLiveTvPauseChanged(boolean isPlaying) {
		// A pause keeps liveState distinct from a full stop (LIVE_LISTEN_PAUSED rather than
		// LIVE_NORMAL), while both show the idle layout.
		isPlay = isPlaying;
		if (isPlaying) {
			liveState = BaseLowFragment.LiveState.LIVE_LISTENING;
		} else {
			liveState = BaseLowFragment.LiveState.LIVE_LISTEN_PAUSED;
		}
		setPlayState(isPlaying);
	}

	@Override
	public void onLiveTvListening() {
		isPlay = true;
		liveState = BaseLowFragment.LiveState.LIVE_LISTENING;
		setPlayState(isPlay);
	}

	// 开始定时
	private void startTimerService(int totalTimer) {
		Intent service = new Intent(getActivity(), TimerService.class);
		// Each new choice sends a fresh start request carrying the length in the totalTimer extra.
		service.putExtra("totalTimer", totalTimer);
		getActivity().startService(service);
	}

	// 取消定时
	private void stopTimerService() {
		Intent service = new Intent(getActivity(), TimerService.class);
		// Stopping by class needs no handle to the running service; stopService on a service that
		// isn't running has no effect.
		getActivity().stopService(service);
	}

	private ObserverManager.OnNetChangedListener mOnNetChangedListener = new ObserverManager.OnNetChangedListener() {

		@Override
		public void onNetChanged(boolean isNetOK, int netType) {
			Log.i("cxf", "听电视网络切换onNetChanged isNetOK=" + isNetOK);
			if (isNetOK) {
				Log.i("cxf", "听电视网络切换onNetChanged TYPE_WIFI=" + netType);
				// Only a reconnect on Wi-Fi while playing triggers a restart; reconnects on other
				// networks and disconnects are only logged.
				if (netType == ConnectivityManager.TYPE_WIFI && isPlay
						&& cusSpeechView != null) {
					Log.i("cxf", "听电视网络切换onNetChanged TYPE_WIFI");
					if (ListenTvService.player != null) {
						// The static player is stopped, released and set to null so the restart
						// through setPlayType(2) begins with no old player left.
						ListenTvService.player.stop();
						ListenTvService.player.release();
						ListenTvService.player = null;
					}
					showProgress();
					cusSpeechView.setPlayType(2);
				}
			}
		}
	};

}

/*
 * Drives a live-audio screen. It fetches a now-live JSON description to show the channel, start
 * time and title. It resolves an audio stream address from one of two configured lookup endpoints,
 * then starts, pauses, resumes or stops a listening service through intents. The play button
 * follows liveState, and the listening callbacks and a periodic update receiver change that state
 * and the button image. A slip switch plus a four-entry list arms a sleep timer on a handler that
 * stops the service when it fires, and day or night styling is reapplied on resume and on theme
 * change.
 */
package cn.tallafen.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixtato.player.adapter.BaseAdpt;
import cn.tallafen.R;
import cn.tallafen.base.BaseLowFragment;
import cn.tallafen.engine.LiveListenService;
import cn.tallafen.engine.SubscribeHandle;
import cn.tallafen.entity.Program;
import cn.tallafen.receiver.ListenTVReceiver;
import cn.tallafen.util.DialogUtil;
import cn.tallafen.util.LogUtil;
import cn.tallafen.util.MyToast;
import cn.tallafen.util.NetUtil;
import cn.tallafen.util.ObserverManager;
import cn.tallafen.util.SharedPrefUtils;
import cn.tallafen.util.Utils;
import cn.tallafen.view.SlipSwitchView;

import cn.ixtato.common.utils.AnimController;

import com.alnonia.mobiledissector.MobileAppTracker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 听电视
 */
public class ListenTvFragment extends BaseLowFragment implements ObserverManager.ListenTvCallbacks, ListenTVReceiver.ListenTvUpdateCallback {
	/** 正在直播频道 */
	private TextView tvListenChannel;
	/** 正在直播标题 */
	private TextView tvListenTitle;
	/** 播放，暂停 */
	private ImageButton btnPlay;
	/**定时停止播放 切换控件**/
	private SlipSwitchView sslSwitchView;
	/**定时停止播放时间**/
	private ListView lvTiming;

    /**
     * These views are looked up in findViews and are only recolored by setNightMode for the day or
     * night theme.
     */
    private View view_head_divider;
	private TextView tvEndByTime; 

    private LinearLayout llayout; 
    private LinearLayout lllayout_whole; 
    
    private AlertDialog mAlertDialog; 
    
    /**
     * Built lazily on the first loading spin and reused afterwards; stopListeningTvLoading cancels
     * it when present.
     */
    private RotateAnimation rotateAni;
    
    /**
     * Holds four sleep-timer choices in list order, so a list index equals the entry's position
     * field. It is filled once by setTimingData.
     */
    private List<TimingEntity> timings;
    
    private TimingAdapter timingAdapter;
    
    /**
     * Delivers WHAT_TIME_OUT to handleMessage through a weak reference. At most one timeout is
     * pending, because every send is preceded by removeMessages.
     */
    private Handler mTimingHandler = new TimingHandler(this);
    
    /**
     * Index into timings of the chosen sleep time. The value 3 matches the entry created selected,
     * so the default delay is 1000 * 3600 = 3,600,000 ms.
     */
    private int mCurrentTimingPosition = 3;
    
    /** 配置中正在直播地址 */
    private String liveNowUrl;
    /** 配置中听电视地址 */
    private String listenLiveUrl;
    
    /**
     * Second stream-lookup address. It is preferred over listenLiveUrl when not empty and is
     * stored with the client query suffix already appended.
     */
    private String listenLiveNewUrl;
    
    /** 正在直播地址中正在直播频道 */
    private String liveNowChannel;
    /** 正在直播地址中正在直播开始时间 */
    private String liveNowStartTime;
    /** 正在直播地址中正在直播结束时间 */
    private String liveNowEndTime;
    /**
     * Holds the inte field parsed to a long. A value of 0 means no update is scheduled; otherwise
     * it is multiplied by 1000 before being passed to SubscribeHandle.
     */
    private long liveNowEndTimeLong;
    /** 正在直播地址中正在直播题目 */
    private String liveNowTitle;
    /**
     * Resolved stream address. It is restored from shared preferences on start and saved again
     * whenever a lookup succeeds, so later plays skip the lookup.
     */
    private String finalAudioUrl; 
    
    /**
     * Last theme preference read. Values 0 and 2 mean day and 1 and 3 mean night, and
     * TimingAdapter uses the same split for row backgrounds.
     */
    private int themeFlag;

    private static final  int WHAT_TIME_OUT = 0; 
	private View.OnClickListener mOnClickListener; 
    /**
     * Runs when the sleep timer expires: it stops the service, turns the switch off, and hides and
     * fades out the timing list.
     */
    private void handleMessage(Message msg){
    	switch (msg.what) {
		case WHAT_TIME_OUT:
			stopLiveService();
			if (sslSwitchView != null) {
				sslSwitchView.updateSwitchState(false);
			}
			lvTiming.setVisibility(View.GONE);
			AnimController.getInstance().fadeOut(lvTiming, 200, 0);
			break;
		}
    }
    /**
     * When the fragment becomes visible, any address still empty is filled from the main config.
     * Now-live data is refetched only if no title has arrived yet, and periodic updates restart if
     * an end interval is known. Hiding stops those updates. Nothing happens while the config is
     * null.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
    	super.onHiddenChanged(hidden);
    	if(app.getMainConfig() != null) {
			if(hidden == false){
				//init 
				if (TextUtils.isEmpty(liveNowUrl)) {
					liveNowUrl = app.getMainConfig().get("live_now_url");
				}
				if (TextUtils.isEmpty(liveNowTitle)) {
					initData(liveNowUrl);
				}
			
				if (TextUtils.isEmpty(listenLiveUrl)) {
					listenLiveUrl = app.getMainConfig().get("listen_url");
				}

				if (TextUtils.isEmpty(listenLiveNewUrl)) {
					listenLiveNewUrl = app.getMainConfig().get("newlisten_url");
					if (!TextUtils.isEmpty(listenLiveNewUrl)) {
						// The suffix is appended only when the address has just been read, so
						// showing the fragment repeatedly never appends it twice.
						listenLiveNewUrl = listenLiveNewUrl+"&client=androidapp";
					}
				}
				if (liveNowEndTimeLong != 0) {
					SubscribeHandle.startUpdateListenTv(mContext, liveNowEndTimeLong*1000);
				}
			
			}else{
				//停止更新直播状态
				SubscribeHandle.endUpdateListenTv(mContext);
			}
    	}
    }
    @Override
    public void onResume() {
    	super.onResume();
    	setThemeMode();
    }
    
    @Override
    protected void listviewNotifyDataSetChanged(boolean isDayTheme) {
    	super.listviewNotifyDataSetChanged(isDayTheme);
    	setThemeMode();
    }
    
    /**
     * Reads the stored theme index and applies night styling for 1 and 3 and day styling for 0 and
     * 2; any other value leaves the styles untouched. The timing adapter is then refreshed so its
     * rows pick up the new themeFlag.
     */
    private void setThemeMode() {
    	themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", mContext, 0);
    	switch (themeFlag) {
		case 0:
			setNightMode(false);
			break;
			
		case 1:
			setNightMode(true);
			break;

		case 2:
			setNightMode(false);
			break;
			
		case 3:
			setNightMode(true);
			
			break;

		default:
			break;
		}
    	setTimingAdapter();
    }
    
    private void setNightMode(boolean isNightMode) {
    	if(isNightMode){
			lllayout_whole.setBackgroundResource(R.color.whole_bg_night);
	        lvTiming.setBackgroundResource(R.drawable.shape_corner_border_night);
	        lvTiming.setDivider(new ColorDrawable(mContext.getResources().getColor(R.color.black))); 
	        lvTiming.setDividerHeight(1);
	        llayout.setBackgroundResource(R.drawable.shape_no_corner_border_night);
	        view_head_divider.setBackgroundResource(R.color.next_to_black);
	        tvEndByTime.setTextColor(mContext.getResources().getColor(
                    R.color.white));
		} else{
			lllayout_whole.setBackgroundResource(R.color.whole_bg);
	        lvTiming.setBackgroundResource(R.drawable.shape_corner_border);
	        lvTiming.setDivider(new ColorDrawable(mContext.getResources().getColor(R.color.listview_divider))); 
	        lvTiming.setDividerHeight(1);
	        llayout.setBackgroundResource(R.drawable.shape_no_corner_border);
	        view_head_divider.setBackgroundResource(R.color.listview_divider);

	        tvEndByTime.setTextColor(mContext.getResources().getColor(
					R.color.black));
		}
		
		// Padding is set again after the backgrounds change: 10 dp on the frame and 2 dp on the
		// list, each converted to pixels for the screen density.
		int llayout_Padding = Utils.dip2px(mContext, 10);
		 llayout.setPadding(llayout_Padding, llayout_Padding,
		 llayout_Padding, llayout_Padding);
		 int lv_Padding = Utils.dip2px(mContext, 2);
		 lvTiming.setPadding(lv_Padding, lv_Padding, lv_Padding, lv_Padding);

    }
    
	@Override
	protected int setContentLayout() {
		return R.layout.fragment_listen_tv;
	}

	@Override
	protected String getLevel() {
		return "main";
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app.setBaseReceiver(this);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Timing data must exist before the adapter is built, because setTimingAdapter hands the
		// timings list to it.
		setTimingData();
		setTimingAdapter();
		// A stream address saved by an earlier session is restored, so play can start without a
		// lookup request.
		finalAudioUrl = SharedPrefUtils.getInstance(mContext).getString("finalAudioUrl");
		if (app.getMainConfig() != null) {
			liveNowUrl = app.getMainConfig().get("live_now_url");
			listenLiveUrl = app.getMainConfig().get("listen_url");
			listenLiveNewUrl = app.getMainConfig().get("newlisten_url");
			if (!TextUtils.isEmpty(listenLiveNewUrl)) {
				listenLiveNewUrl = listenLiveNewUrl+"&client=androidapp";
			}
			initData(liveNowUrl);
		}
	}
	
	@Override
	protected void initDataOnStart(String url, String result) {
		super.initDataOnStart(url, result);
		if (liveNowUrl.equals(url)) {
			try {
				JSONObject jsonbject = new JSONObject(result);
				liveNowChannel = jsonbject.optString("n");
				liveNowStartTime = jsonbject.optString("s");
				liveNowTitle = jsonbject.optString("t");
				// The start time is cut to its first five characters, so a value like 20:30:00
				// shows as 20:30. Shorter values are shown whole.
				tvListenChannel.setText("正在收听:" + liveNowChannel + "," + (liveNowStartTime.length() >= 5 ? liveNowStartTime.substring(0, 5) : liveNowStartTime));
				tvListenTitle.setText(liveNowTitle);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	protected void initDataOnSucess(String url, String result) {
		super.initDataOnSucess(url, result);
		
		if (liveNowUrl.equals(url)) {
			try {
				JSONObject jsonbject = new JSONObject(result);
				liveNowChannel = jsonbject.optString("n");
				liveNowStartTime = jsonbject.optString("s");
				liveNowEndTime = jsonbject.optString("e");
				liveNowEndTimeLong = Utils.strToLong(jsonbject.optString("inte"));
				liveNowTitle = jsonbject.optString("t");
				tvListenChannel.setText("正在收听:" + liveNowChannel + "," + (liveNowStartTime.length() >= 5 ? liveNowStartTime.substring(0, 5) : liveNowStartTime));
				tvListenTitle.setText(liveNowTitle);
				baseActivity.dataMap.get(url).setShowSuccess(true);
				// Updates are scheduled only while the fragment is visible; otherwise
				// onHiddenChanged schedules them when it is shown.
				if (liveNowEndTimeLong != 0 && !isHidden) {
					SubscribeHandle.startUpdateListenTv(mContext, liveNowEndTimeLong*1000);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (listenLiveUrl.equals(url)) {
			try {
				JSONObject jsonbject = new JSONObject(result);
				// optString yields an empty string when the field is missing, and startLiveService
				// treats that as a failure.
				finalAudioUrl = jsonbject.optString("iphone");
				SharedPrefUtils.getInstance(mContext).putString("finalAudioUrl", finalAudioUrl);
				startLiveService(finalAudioUrl); 
				LogUtil.i("zl", "listenLiveUrl finalAudioUrl = " + finalAudioUrl);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (listenLiveNewUrl.equals(url)) {
			try {
				JSONObject jsonbject = new JSONObject(result);
				// If hls_url is absent, optJSONObject returns null and the chained call throws.
				// The catch block then calls startLiveService with null, which resets the button
				// and shows the error toast.
				finalAudioUrl = jsonbject.optJSONObject("hls_url").optString("hls3");
				LogUtil.i("zl", "listenLiveNewUrl  new  finalAudioUrl = " + finalAudioUrl);
				SharedPrefUtils.getInstance(mContext).putString("finalAudioUrl", finalAudioUrl);
				startLiveService(finalAudioUrl); 
			} catch (Exception e) {
				e.printStackTrace();
				startLiveService(null);
			}
		}
	}
	
	@Override
	protected void initDataOnFailure(String url, int errorNo, String strMsg) {
		super.initDataOnFailure(url, errorNo, strMsg);
        // A failed request for any address other than the now-live one resets the state,
        // spinner and button to idle.
        if (!TextUtils.equals(url, liveNowUrl)) {
            liveState = LiveState.LIVE_NORMAL;
            stopListeningTvLoading();
            btnPlay.setBackgroundResource(R.drawable.listentv_play);
        }
	}
	
	@Override
	protected void findViews(View parentView) {
		super.findViews(parentView);
		tvListenChannel = (TextView) parentView.findViewById(R.id.tv_listening_channel);
		tvListenTitle = (TextView) parentView.findViewById(R.id.tv_listening_title);
		tvListenTitle.requestFocus();
		btnPlay = (ImageButton) parentView.findViewById(R.id.ibtn_listen_pause);
		view_head_divider = parentView.findViewById(R.id.view_head_divider);
		tvEndByTime = (TextView) parentView.findViewById(R.id.tvEndByTime);
		llayout = (LinearLayout) parentView.findViewById(R.id.llayout);
		lllayout_whole = (LinearLayout) parentView.findViewById(R.id.lllayout_whole);
        btnPlay.setBackgroundResource(R.drawable.listentv_play);
        lvTiming = (ListView) parentView.findViewById(R.id.lv_timing);
        sslSwitchView = (SlipSwitchView) parentView.findViewById(R.id.ssv_switch);
        // The switch starts off each time the views are created, so no sleep timer is armed until
        // the user turns it on.
        sslSwitchView.setSwitchState(false);
	}

	@Override
	protected void setListensers() {
		super.setListensers();
		sslSwitchView.setOnSwitchListener(new SlipSwitchView.OnSwitchListener() {
			
			@Override
			public void onSwitched(boolean isSwitchOn) {
				// Turning the switch on arms the timer with the selected duration; turning it off
				// cancels the timer. Each send first removes any pending timeout, so only one
				// stays queued.
				if(isSwitchOn){
					lvTiming.setVisibility(View.VISIBLE);
					AnimController.getInstance().fadeIn(lvTiming, 200, 0);
					mTimingHandler.removeMessages(WHAT_TIME_OUT);
					mTimingHandler.sendEmptyMessageDelayed(WHAT_TIME_OUT, 1000 * timings.get(mCurrentTimingPosition).getDuration());
					MobileAppTracker.trackEvent("定时停止播放", "On", "听电视", 15, mContext.getApplicationContext());
				} else {
					AnimController.getInstance().fadeOut(lvTiming, 200, 0);
					mTimingHandler.removeMessages(WHAT_TIME_OUT);
					MobileAppTracker.trackEvent("定时停止播放", "Off", "听电视", 15, mContext.getApplicationContext());
				}
			}
		});
		
		lvTiming.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
            	// Picking a row selects it, redraws the list and restarts the timer from now with
            	// the new duration. For example, row 1 gives 1000 * 900 = 900,000 ms.
            	mCurrentTimingPosition = position;
            	updateTimingData(position);
            	setTimingAdapter();
            	mTimingHandler.removeMessages(WHAT_TIME_OUT);
            	mTimingHandler.sendEmptyMessageDelayed(WHAT_TIME_OUT, 1000 * timings.get(position).getDuration());
            	MobileAppTracker.trackEvent("定时播放时间" + getString(timings.get(mCurrentTimingPosition).getTitle()), "定时时长", "听电视", 15, mContext.getApplicationContext());
            }
        });
		
        mOnClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                case R.id.ibtn_listen_pause:
                    // When idle, a tap starts loading and plays the saved address, or else looks
                    // one up, preferring the new lookup address. When playing, a tap stops the
                    // service. When paused, a tap resumes through updateLiveService.
                    switch (liveState) {
                    case LIVE_NORMAL:
                        // On mobile data with the network alert enabled, the start steps run only
                        // from the dialog's confirm listener, not immediately.
                        if (NetUtil.isMobileNet(mContext) && Utils.isNetAlertOpen(mContext)) {
							DialogUtil.showDialog(mContext, R.string.mobile_audio_net_alert,
									new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											startListeningTvLoading();
											if (!TextUtils.isEmpty(finalAudioUrl)) {
												startLiveService(finalAudioUrl);
											} else if (!TextUtils.isEmpty(listenLiveNewUrl)) {
												initData(listenLiveNewUrl);
											} else {
												initData(listenLiveUrl);
											}
										}
									});

                        } else {
                            startListeningTvLoading();
                            if (!TextUtils.isEmpty(finalAudioUrl)) {
								startLiveService(finalAudioUrl);
							} else if (!TextUtils.isEmpty(listenLiveNewUrl)) {
									initData(listenLiveNewUrl);
							} else {
								initData(listenLiveUrl);
							}
                        }
                        break;
                    case LIVE_LISTENING:
                        // stop
                    	btnPlay.setBackgroundResource(R.drawable.listentv_play);
                        stopLiveService();
                        break;

                    case LIVE_LISTEN_PAUSED:
                        // go on
                    	btnPlay.setBackgroundResource(R.drawable.listentv_pause);
                        if (!TextUtils.isEmpty(finalAudioUrl)) {
							updateLiveService(finalAudioUrl);
						} else if (!TextUtils.isEmpty(listenLiveNewUrl)) {
								initData(listenLiveNewUrl);
						} else {
							initData(listenLiveUrl);
						}
                        break;

                    default:
                        break;
                    }
                    break;

                default:
                    break;
                }
            }
        };
        btnPlay.setOnClickListener(mOnClickListener);
	}
	
	/** 
	 * implement from {@link ListenTVReceiver.ListenTvUpdateCallback}
	 * called when listen tv need to update
	 */
	@Override
	public void onListenTvUpdate() {
		// The refetch leads to initDataOnSucess, which schedules the next update from the new inte
		// value.
		initData(liveNowUrl);
	}
	
	/**
	 * implement from {@link ObserverManager.ListenTvCallbacks}
	 * callback when live listened begin
	 */
	@Override
	public void onLiveTvListening() {
        LogUtil.i("zl", "ListenTvFragment,onLiveTvListening");
        // Playback has begun, so the 90-second message 1 queued by startLiveService is dropped.
        baseFragHandler.removeMessages(1);
        liveState = LiveState.LIVE_LISTENING;
        stopListeningTvLoading();
        btnPlay.setBackgroundResource(R.drawable.listentv_pause);
	}
	
	/**
	* implement from {@link ObserverManager.ListenTvCallbacks}
	 * callback when live listened paused
	 */
	@Override
	public void onLiveTvPauseChanged(boolean isPlaying) {
        LogUtil.i("zl", "ListenTvFragment,onLiveTvPauseChanged  isPlaying = " + isPlaying);
        if (isPlaying) {
            liveState = LiveState.LIVE_LISTENING;
            btnPlay.setBackgroundResource(R.drawable.listentv_pause);

        } else {
            liveState = LiveState.LIVE_LISTEN_PAUSED;
            btnPlay.setBackgroundResource(R.drawable.listentv_play);
        }
	}
	
	  /*
     * 音频播放停止时，恢复播放按钮
     * implement from {@link ObserverManager.ListenTvCallbacks}
     * 
     */
	@Override
    public void onLiveTvStop() {
        LogUtil.i("zl", "ListenTvFragment,onLiveTvStop");
        liveState = LiveState.LIVE_NORMAL;
        stopListeningTvLoading();
        btnPlay.setBackgroundResource(R.drawable.listentv_play);
    }
	
	/*
     * 播放服务销毁时，恢复播放按钮
     * implement from {@link ObserverManager.ListenTvCallbacks}
     * 
     */
	@Override
    public void onLiveTvServiceDestroyed() {
        LogUtil.i("zl", "ListenTvFragment,onLiveTvServiceDestroyed");
        liveState = LiveState.LIVE_NORMAL;
		stopListeningTvLoading();
        btnPlay.setBackgroundResource(R.drawable.listentv_play);
    }

	/**
	 * A null or empty address resets to idle, cancels message 1 and shows an error toast.
	 * Otherwise the method rearms any running sleep timer and queues message 1 on the base handler
	 * after 90 s. It then marks the state as loading and starts LiveListenService with a Program
	 * whose id is the address's hashCode and whose title falls back to the app name.
	 */
	private void startLiveService(String url) {
		if (url != null && !"".equals(url)) {
			if (sslSwitchView != null && sslSwitchView.getSwitchState()) {
				mTimingHandler.removeMessages(WHAT_TIME_OUT);
				mTimingHandler.sendEmptyMessageDelayed(WHAT_TIME_OUT, 1000 * timings.get(mCurrentTimingPosition).getDuration());
			}
            baseFragHandler.sendEmptyMessageDelayed(1, 90000L);
            liveState = LiveState.LIVE_LISTEN_LOADING;

            Intent liveService = new Intent(getActivity(), LiveListenService.class);
            Program program = new Program();
            program.setPtitle(TextUtils.isEmpty(liveNowTitle) ? getString(R.string.app_name) : liveNowTitle);
            program.setProgram(url.hashCode());
            program.setLiveUrl(url);
            liveService.putExtra("programInfo", program);
            getActivity().startService(liveService);
            MobileAppTracker.trackEvent(TextUtils.isEmpty(liveNowTitle) ? getString(R.string.app_name) : liveNowTitle, "播放", "听电视", 15, mContext.getApplicationContext());
		} else {
			liveState = LiveState.LIVE_NORMAL;
			stopListeningTvLoading();
			btnPlay.setBackgroundResource(R.drawable.listentv_play);
			baseFragHandler.removeMessages(1);
            MyToast.showToast(mContext, R.string.live_listen_exception, Toast.LENGTH_SHORT);
		}
	}

	private void updateLiveService(String url) {
        // Resumes rather than restarts. It sends the pause action with isPlaying set to true and
        // the same Program fields that startLiveService builds.
        Intent liveService = new Intent("cn.tallafen.service.LISTENTV_PAUSE");
        // setPackage limits this action-only service intent to this app, since newer Android
        // versions reject implicit service intents.
        liveService.setPackage(mContext.getPackageName());
        liveService.putExtra("isPlaying", true);
        Program program = new Program();
        program.setPtitle(TextUtils.isEmpty(liveNowTitle) ? getString(R.string.app_name) : liveNowTitle);
        program.setProgram(url.hashCode());
        program.setLiveUrl(url);
        liveService.putExtra("programInfo", program);
        baseActivity.startService(liveService);
        MobileAppTracker.trackEvent(TextUtils.isEmpty(liveNowTitle) ? getString(R.string.app_name) : liveNowTitle, "播放", "听电视", 15, mContext.getApplicationContext());
	}

	/**
	 * Marks the state idle before stopping. Callers such as the play button set the button image
	 * themselves.
	 */
	public void stopLiveService() {
	    liveState = LiveState.LIVE_NORMAL;
        Intent liveService = new Intent(getActivity(), LiveListenService.class);
        getActivity().stopService(liveService);
	}
	
	/**
	 * Swaps the button to the loading image and spins it with a 2-second linear rotation that
	 * repeats until stopListeningTvLoading cancels it.
	 */
	private void startListeningTvLoading() {
        btnPlay.setBackgroundResource(R.drawable.listentv_loading);
	    if (rotateAni == null) {
	        rotateAni = (RotateAnimation) AnimationUtils.loadAnimation(mContext, R.anim.rotate);
	        rotateAni.setDuration(2000);
	        rotateAni.setRepeatCount(RotateAnimation.INFINITE);
	        rotateAni.setInterpolator(new LinearInterpolator());   
	    }
	    btnPlay.startAnimation(rotateAni);
	}

	private void stopListeningTvLoading() {
	    if (rotateAni != null) {
	        rotateAni.cancel();
	    }
	}
	
	/**
	 * set timing array data
	 */
	private void setTimingData() {
		// Built only once. The entry at index 3 starts selected, matching mCurrentTimingPosition.
		// Durations are in seconds and are multiplied by 1000 for the handler.
		if (timings == null) {
			timings = new ArrayList<TimingEntity>();
			timings.add(new TimingEntity(0, R.string.timing_stop_one, 300, false));
			timings.add(new TimingEntity(1, R.string.timing_stop_fifteen, 900, false));
			timings.add(new TimingEntity(2, R.string.timing_stop_thirty, 1800, false));
			timings.add(new TimingEntity(3, R.string.timing_stop_sixty, 3600, true));
		}
	}
	
	/**
	 * update timing array data
	 * 
	 * @param currentPosition
	 */
	private void updateTimingData(int currentPosition) {
		// Exactly one entry ends up selected for any valid list index, because each stored
		// position equals its index.
		for (TimingEntity timingEntity : timings) {
			timingEntity.setSelected(currentPosition == timingEntity.getPosition() ? true : false);
		}
	}
	
	private void setTimingAdapter() {
		// The first call creates and attaches the adapter. Later calls reuse it and only notify,
		// which also rebinds row backgrounds after a theme change.
		if (timingAdapter == null) {
			timingAdapter = new TimingAdapter(mContext, timings, R.layout.timing_item_view);
			lvTiming.setAdapter(timingAdapter);
		} else {
			timingAdapter.setData(timings);
			timingAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Drops any pending sleep timeout and stops periodic updates when the view goes away.
		// Playback itself is stopped only in onDetach.
		mTimingHandler.removeMessages(WHAT_TIME_OUT);
		SubscribeHandle.endUpdateListenTv(mContext);
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		stopLiveService();
	}

	/**
	 * Binds each timing row: the title text comes from the string resource, a check image shows
	 * only for the selected entry, and a day or night selector is chosen from themeFlag.
	 */
	class TimingAdapter extends BaseAdpt<TimingEntity> {
		public TimingAdapter(Context mContext, List<TimingEntity> mData, int layoutResource) {
			super(mContext, mData, layoutResource);
		}
		@Override
		protected void addViewId() {
			viewHolder.addView(R.id.tv_timing);
			viewHolder.addView(R.id.iv_timing);
		}

		@Override
		protected void updateItemViews(int position) {
			TextView tvTiming = (TextView) viewHolder.getView(R.id.tv_timing);
			ImageView ivTiming = (ImageView) viewHolder.getView(R.id.iv_timing);
			tvTiming.setText(getString(mData.get(position).getTitle()));
			ivTiming.setVisibility(mData.get(position).isSelected() ? View.VISIBLE : View.GONE);

			View convertView = viewHolder.getConvertView();
			if (themeFlag == 0 || themeFlag == 2) {
				convertView.setBackgroundResource(R.drawable.photolive_list_selector);
			} else {
				convertView.setBackgroundResource(R.drawable.photolive_list_selector_night);
			}
						
		}
	}

	/**
	 * One sleep-timer choice, holding a list position, a title string resource id, a duration in
	 * seconds and a selection flag. The constructor takes the duration as an int and widens it to
	 * long.
	 */
	class TimingEntity {
		private int position;
		private int title;
		private long duration;
		private boolean isSelected;
		public TimingEntity(int position, int title, int duration, boolean isSelected) {
			super();
			this.position = position;
			this.title = title;
			this.duration = duration;
			this.isSelected = isSelected;
		}
		public int getPosition() {
			return position;
		}
		public void setPosition(int position) {
			this.position = position;
		}
		public int getTitle() {
			return title;
		}
		public void setTitle(int title) {
			this.title = title;
		}
		public long getDuration() {
			return duration;
		}
		public void setDuration(long duration) {
			this.duration = duration;
		}
		public boolean isSelected() {
			return isSelected;
		}
		public void setSelected(boolean isSelected) {
			this.isSelected = isSelected;
		}
	}
	
    /**
     * Holds the fragment weakly so a pending delayed message does not keep it alive, and forwards
     * each message to the fragment's private handleMessage.
     */
    private static class TimingHandler extends Handler{
		private WeakReference<Object> mReference;
		public TimingHandler(Object loader) {
			mReference = new WeakReference<Object>(loader);
		}
		@Override
		public void handleMessage(Message msg) {
		    Object object = mReference.get();
		    ((ListenTvFragment)object).handleMessage(msg);
		}
	}
	
}

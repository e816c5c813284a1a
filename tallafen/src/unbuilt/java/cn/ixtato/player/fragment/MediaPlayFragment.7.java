package cn.ixtato.player.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import cn.ixtato.common.utils.LogUtil;
import cn.ixtato.common.utils.ToastUtil;
import cn.ixtato.common.utils.Utils;
import cn.ixtato.player.adapter.PlayModeAdaper;
import cn.ixtato.player.encry.ControllerUI;
import cn.ixtato.player.encry.EncryUtils;
import cn.ixtato.player.entity.LiveEpg;
import cn.ixtato.player.entity.PlayMode;
import cn.ixtato.player.entity.VdnLiveInfo;
import cn.ixtato.player.entity.VideoInfo;
import cn.ixtato.player.live.timeshift.RulerView;
import cn.ixtato.player.live.timeshift.TimeShiftEPG;
import cn.ixtato.player.live.timeshift.TimeShiftParams;
import cn.ixtato.player.media.widget.KooVideoView;
import cn.ixtato.player.util.DateUtil;
import cn.ixtato.player.view.KooMediaController;
import cn.ixtato.player.view.MyHorizontalScrollView;
import cn.tallafen.R;

import com.cntv.cbox.player.core.CBoxP2P;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class MediaPlayFragment extends BaseFragment {
	private LinearLayout llLoading;
	private LinearLayout ll_bite;
	private AdFragment adFrag;
	public long currentPosition;// 点播的
	private KooVideoView mVideoView;
	private KooMediaController mMediaController;

	private boolean isSufaceCreated;// surface是否初始化完毕
	private VdnLiveInfo vdnLiveInfo;
	private VideoInfo videoInfo;
	private int currentRate;
	private CBoxP2P mP2pPlugin;
	private String finalVideoUrl;
	private boolean isFullScreen;
	private boolean isLiveFlag;
	private long mDuration;
	private PlayModeAdaper mModeAdapter;
	private List<PlayMode> mModeList;
	private SparseArray<PlayMode> mModeSparse;
	private long startTime;
	private Handler mHandler;
	private boolean mIsSupportPortFullScreen;

	private OnPlayerListener mOnPlayerListener;

	private boolean isTimeShifting;// 直播是否在进行时移操作

	private int mP2pBufferCount;// 记录P2P是否进行过缓存失败
	protected long p2pBufferTime;// p2p缓冲成功时间

	private boolean isFirstSmooth;// 首次滚动HSV需要延迟

	private View rl_download_column;

	private long startPlayTime;// 开始加载播放时间
	private boolean isPlaySuccess;// 播放器是否播放成功
	private boolean isHaveSetVideoPath=false;

	private void contorlView() {

		// The download column and rate list are hidden on every tap, before the controller is
		// toggled.
		rl_download_column.setVisibility(View.GONE);
		ll_bite.setVisibility(View.GONE);

		if (mMediaController == null)
			return;

		if (mMediaController.isShowing()) {
			mMediaController.hide();
		} else {
			mMediaController.show();
		}
	}

	public void removeSelf() {
		if (this.isAdded()) {
			FragmentTransaction mFragTransaction = getFragTran();

			mFragTransaction.remove(this);
			// commitAllowingStateLoss lets removal happen even after the activity has saved its
			// state.
			mFragTransaction.commitAllowingStateLoss();
		}
	}

	private void removeAdFragment() {
		if (null == getActivity()) {
			return;
		}
		if (null != adFrag && adFrag.isAdded()) {
			FragmentTransaction mFragTransaction = getChildFragmentManager().beginTransaction();

			mFragTransaction.remove(adFrag);
			mFragTransaction.commitAllowingStateLoss();
			adFrag = null;
		}
	}

	/**
	 * 因为层级关系，有可能Fragment不是在Activity下面，比如在ViewPager下面
	 */
	public FragmentTransaction getFragTran() {
		FragmentTransaction mFragTransaction;
		// A fragment nested in another fragment, such as one inside a ViewPager, must be removed
		// through its parent's child manager.
		if (getParentFragment() == null) {
			mFragTransaction = ((FragmentActivity) mActivity).getSupportFragmentManager().beginTransaction();
		} else {
			mFragTransaction = getParentFragment().getChildFragmentManager().beginTransaction();
		}
		return mFragTransaction;
	}

	private void playError(int errNo, int errMsgId) {
		// getString needs an attached fragment, so a detached one drops the error silently.
		if (null == getActivity()) {
			return;
		}

		playError(errNo, getString(errMsgId));
	}

	private void playError(int errNo, String errMsg) {
		if (null == getActivity()) {
			return;
		}
		if (null != adFrag) {
			adFrag.removeSelf();
		}
		// The ad is removed and the player stopped before the error is reported, so nothing keeps
		// playing behind the dialog.
		stopPlayer(true);

		// With a listener the caller decides what to do; without one the fragment removes itself
		// and the dialog closes the activity.
		if (null != mOnPlayerListener) {
			mOnPlayerListener.onPlayError(errNo, errMsg);
		} else {
			removeSelf();
			String s = TextUtils.isEmpty(errMsg) ? getString(R.string.error_exception) : errMsg;
			new AlertDialog.Builder(mContext).setTitle("提示").setMessage(s).setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					mActivity.finish();
				}
			}).show();
		}
	}

	/**
	 * 设置截屏高度
	 * 
	 * @param iv
	 * @param height
	 */
	private void setViewHeight(View iv, int height) {
		if (iv != null) {
			ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
			if (layoutParams != null) {
				layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
				// When portrait full screen is supported, the view fills its parent and the
				// computed height is ignored.
				layoutParams.height = (!mIsSupportPortFullScreen ? height : ViewGroup.LayoutParams.MATCH_PARENT);
				iv.setLayoutParams(layoutParams);
			}
		}
	}

	private void setAdViewHeight(View iv, int height) {
		if (iv != null) {
			ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
			if (layoutParams != null) {
				layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
				layoutParams.height = height;
				iv.setLayoutParams(layoutParams);
			}
		}
	}

	/**
	 * 根据视频信息获取视频尺寸
	 */
	private int getPlayViewHeight() {
		float aspectRadio;
		if (null != videoInfo && videoInfo.getAspectRatio() != 0) {
			aspectRadio = videoInfo.getAspectRatio();
		} else {
			// Without a usable ratio 4:3 is assumed; a 1080 wide screen gives 1080 / 1.333 = 810.
			aspectRadio = 4.0F / 3.0F;
		}
		int screenWidth = Utils.screenWidth(mContext);
		int height = (int) (screenWidth / aspectRadio);
		return height;
	}

	private long mTimeShiftBeginTime;
	private long mTimeShiftEndTime;
	private SeekBar mSeekBarTimeShift;
	private int mTimeShiftWidth;
	private int mTimeShiftHeight;
	private TimeShiftParams mTimeShiftParams;
	private Map<String, LiveEpg> mTimeShiftEpgList;
	private List<LiveEpg.Program> mEpgInfos;
	private TextView mTvFloatTime;
	private MyHorizontalScrollView mHsvTimeShift;
	private LinearLayout mLlTimeShiftRuler;
	private TimeShiftEPG mTimeShiftEpg;
	private int mTimeShiftSbMax;
	private int mTimeShiftSeekSecondaryProgress;
	private int mTimeShiftSeekProgress;
	private int currentType;
	private long currentPlayTime;

	/**
	 * 创建时移EPG
	 * 
	 * @param type
	 */
	private void createTimeShiftEPG(int type) {
		long nowTime = System.currentTimeMillis();
		// Outside time shifting, or before any shift position exists, the timeline is anchored at
		// the current time; during a shift the earlier play time is kept.
		currentPlayTime = currentPlayTime == 0 || !isTimeShifting ? nowTime : currentPlayTime;
		switch (type) {
		case 300:
			mTimeShiftParams.setSecond();
			mTimeShiftBeginTime = DateUtil.getDayStartMilliseconds(currentPlayTime);
			break;
		case 301:
			mTimeShiftParams.setHour();
			// The window starts at midnight (dayToCanvas - 1) days before today, so with
			// dayToCanvas = 3 it begins two days before today's midnight and ends on today.
			mTimeShiftBeginTime = DateUtil.getDayStartMilliseconds() - (mTimeShiftParams.dayToCanvas - 1) * 24 * 60 * 60 * 1000;
			break;
		case 302:
			mTimeShiftParams.setDay();
			mTimeShiftBeginTime = DateUtil.getDayStartMilliseconds() - (mTimeShiftParams.dayToCanvas - 1) * 24 * 60 * 60 * 1000;
			break;
		}
		currentType = type;
		if(mTimeShiftEpgList != null){
			mEpgInfos = mTimeShiftEpgList.get(DateUtil.getTimeString(mTimeShiftBeginTime)).getProgram();
		}
		mTimeShiftEndTime = mTimeShiftBeginTime + mTimeShiftParams.secondToCanvas * 1000;
		// One unit of ruler width stands for dpToDate seconds; with secondToCanvas = 86400 and
		// dpToDate = 60 the bar is 1440 wide.
		mTimeShiftWidth = mTimeShiftParams.secondToCanvas / mTimeShiftParams.dpToDate;
		mTimeShiftHeight = getResources().getDimensionPixelOffset(R.dimen.time_shift_seek_layout_height);
		setTimeShiftLayout();
		mTimeShiftSbMax = mTimeShiftWidth;

		// The secondary progress marks "now" on the same scale; 2 hours after the window start
		// with dpToDate = 60 it is 7200 / 60 = 120.
		mTimeShiftSeekSecondaryProgress = (int) ((nowTime - mTimeShiftBeginTime) / (mTimeShiftParams.dpToDate * 1000));
		mTimeShiftSeekProgress = (int) ((currentPlayTime - mTimeShiftBeginTime) / (mTimeShiftParams.dpToDate * 1000));
		// When not time shifting, or when the shift position rounds to 0, the thumb sits on the
		// live edge.
		mTimeShiftSeekProgress = mTimeShiftSeekProgress == 0 || !isTimeShifting ? mTimeShiftSeekSecondaryProgress : mTimeShiftSeekProgress;

		mSeekBarTimeShift.setMax(mTimeShiftSbMax);
		mSeekBarTimeShift.setSecondaryProgress(mTimeShiftSeekSecondaryProgress);
		mSeekBarTimeShift.setProgress(mTimeShiftSeekProgress);

		setFloatTimePosition(mTimeShiftSeekProgress, DateUtil.getTimeString(currentPlayTime, "HH:mm:ss"));
		if (isPlaySuccess) {
			// Each message is removed before it is posted again, so rebuilding the timeline never
			// leaves two timers of the same kind queued.
			mHandler.removeMessages(3);
			mHandler.sendEmptyMessageDelayed(3, 1000);

			mHandler.removeMessages(1);
			mHandler.sendEmptyMessageDelayed(1, mTimeShiftParams.dpToDate * 1000);

			mHandler.removeMessages(2);
			mHandler.sendEmptyMessageDelayed(2, mTimeShiftParams.dpToDate * 1000);
		}

		// Only type 300 draws programme blocks; the other scales clear them.
		if (type == 300) {
			createEpgView();
		} else {
			clearEpgView();
		}

		createRulerView();
		smoothScrollView();

	}

	/**
	 * 将时移布局滚动到当前播放进度，首次滚动时延迟执行
	 */
	private void smoothScrollView() {
		if (null == mHsvTimeShift) {
			return;
		}

		mHsvTimeShift.postDelayed(new Runnable() {

			@Override
			public void run() {
				// Scrolls so the play position sits in the middle of the screen; a negative target
				// stops at the left edge.
				mHsvTimeShift.smoothScrollTo(mTimeShiftSeekProgress - Utils.screenWidth(mContext) / 2, 0);
				isFirstSmooth = false;
			}

		}, isFirstSmooth ? 500 : 0);

	}

	/**
	 * 设置时移SeekBar布局
	 */
	private void setTimeShiftLayout() {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSeekBarTimeShift.getLayoutParams();
		layoutParams.width = mTimeShiftWidth;
		mSeekBarTimeShift.setLayoutParams(layoutParams);
	}

	private void setFloatTimePosition(int leftMargin, String text) {
		mTvFloatTime.setText(text);
		// measure(0, 0) gives a measured width before layout, so the label can be centred over the
		// thumb.
		mTvFloatTime.measure(0, 0);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTvFloatTime.getLayoutParams();
		layoutParams.leftMargin = leftMargin - mTvFloatTime.getMeasuredWidth() / 2;
		mTvFloatTime.setLayoutParams(layoutParams);
	}

	/**
	 * 生成播放进度时间刻度View
	 */
	private void createRulerView() {
		mLlTimeShiftRuler.removeAllViews();
		RulerView ruler = new RulerView(mContext, mTimeShiftWidth, mTimeShiftBeginTime, mTimeShiftParams);
		mLlTimeShiftRuler.addView(ruler);
	}

	/**
	 * 生成EPG
	 */
	private void createEpgView() {
		mTimeShiftEpg.create(mTimeShiftEpgList, mTimeShiftParams, mTimeShiftBeginTime, mTimeShiftEndTime, null);
	}

	private void clearEpgView() {
		mTimeShiftEpg.clear(mTimeShiftParams);
	}

	private void play(int rate) {
		if (null == mModeSparse || mModeSparse.size() == 0) {
			LogUtil.i("KooMediaPlay", "MediaPlayFragment  play() mModeSparse data null....");
			playError(503, R.string.error_path_null);
			return;
		}
		startPlayTime = System.currentTimeMillis();
		LogUtil.i("KooMediaPlay", "MediaPlayFragment 加载播放地址时长: " + (startPlayTime - startTime));

		// The requested rate is stored first; each fallback branch overwrites it before the toast
		// reads it through getBiteText().
		videoInfo.setRate(rate);

		if (isLiveFlag) {
			if (mModeSparse.indexOfKey(rate) >= 0) {
				// On live, rate 200 is played through the P2P engine; every other rate uses its
				// URL directly.
				if (rate == 200) {// 码流200进行p2p播放，否则直接利用返回的url进行播放
					p2pPlay(mModeSparse.get(rate).getPlayUrl());
				} else {
					String playUrl = mModeSparse.get(rate).getPlayUrl();
					LogUtil.i("KooMediaPlay", "playUrl=" + playUrl);
					normalPlay(playUrl);
				}
				setBiteText();
			} else {
				// 对应的码流不存在时，依次尝试其他可用码流
				if (rate != 450 && mModeSparse.indexOfKey(450) >= 0) {
					videoInfo.setRate(450);
					ToastUtil.showToast(mContext, getString(R.string.switch_play_mode, getBiteText()), 0);
					setModeListChecked(videoInfo.getRate());
					setBiteText();
					normalPlay(mModeSparse.get(450).getPlayUrl());
				} else if ((rate != 205) && (mModeSparse.indexOfKey(205) >= 0)) {
					videoInfo.setRate(205);
					ToastUtil.showToast(mContext, getString(R.string.switch_play_mode, getBiteText()), 0);
					setModeListChecked(videoInfo.getRate());
					setBiteText();
					normalPlay(mModeSparse.get(205).getPlayUrl());
				} else if ((rate != 200) && (mModeSparse.indexOfKey(200) >= 0)) {
					videoInfo.setRate(200);
					ToastUtil.showToast(mContext, getString(R.string.switch_play_mode, getBiteText()), 0);
					setModeListChecked(videoInfo.getRate());
					setBiteText();
					p2pPlay(mModeSparse.get(200).getPlayUrl());
				}
			}

		} else {// 这里判断是否是点播
			if (mModeSparse.indexOfKey(rate) >= 0) {
				normalPlay(mModeSparse.get(rate).getPlayUrl());
			} else {
				if (rate != 450 && mModeSparse.indexOfKey(450) >= 0) {
					videoInfo.setRate(450);
					ToastUtil.showToast(mContext, getString(R.string.switch_play_mode, getBiteText()), 0);
					setModeListChecked(videoInfo.getRate());
					setBiteText();
					normalPlay(mModeSparse.get(450).getPlayUrl());
				} else if (rate != 850 && mModeSparse.indexOfKey(850) >= 0) {
					videoInfo.setRate(850);
					ToastUtil.showToast(mContext, getString(R.string.switch_play_mode, getBiteText()), 0);
					setModeListChecked(videoInfo.getRate());
					setBiteText();
					normalPlay(mModeSparse.get(850).getPlayUrl());
				} else {
					// SparseArray keeps keys in ascending order, so the last entry is the highest
					// rate available.
					videoInfo.setRate(mModeSparse.keyAt(mModeSparse.size() - 1));
					ToastUtil.showToast(mContext, getString(R.string.switch_play_mode, getBiteText()), 0);
					setModeListChecked(videoInfo.getRate());
					setBiteText();
					normalPlay(mModeSparse.valueAt(mModeSparse.size() - 1).getPlayUrl());
				}
			}
		}
	}

	private void vdnLookBack() {
		if (vdnLiveInfo == null) {
			LogUtil.i("KooMediaPlay", "MediaPlayFragment initDataOnSuccess() vdnLiveInfo is null.....");
			playError(503, R.string.error_liveinfo_null);
			return;
		}
		if (null != vdnLiveInfo && null != videoInfo && !TextUtils.isEmpty(videoInfo.getDetailUrl())) {
			if (null == mModeList) {
				mModeList = new ArrayList<PlayMode>();
			} else {
				mModeList.clear();
			}
			mModeAdapter = null;
			if (null == mModeSparse) {
				mModeSparse = new SparseArray<PlayMode>();
			} else {
				mModeSparse.clear();
			}
			if (vdnLiveInfo.getHls_url() != null && !TextUtils.isEmpty(vdnLiveInfo.getHls_url().getHls4())
					&& videoInfo.getDetailUrl().startsWith("&start=")) {
				// 直播回看
				String star_end_time = videoInfo.getDetailUrl();
				PlayMode modeSd = new PlayMode();
				modeSd.setTitle(getString(R.string.player_mode_sd));
				modeSd.setPlayUrl(vdnLiveInfo.getHls_url().getHls4() + star_end_time);
				modeSd.setRate(850);
				modeSd.setChecked(videoInfo.getRate() == 850);
				mModeList.add(modeSd);
				mModeSparse.put(850, modeSd);
				setTextModelColor();
				play(850);
			} else {
				setLivePlayModeList();
				// A rate already played (currentRate, set in dealWithNewPath) takes precedence
				// over the rate in videoInfo.
				play(currentRate == 0 ? videoInfo.getRate() : currentRate);
			}
		}
	}

	/**
	 * 播放指定地址
	 * 
	 * @param path
	 */
	private void normalPlay(String path) {
		setUnicomFlagIsVisible();
		// The field is set before the async server-time call, and the callback reads it when it
		// runs, so it plays whatever path was stored last.
		finalVideoUrl = path;

		LogUtil.i("KooMediaPlay", "MediaPlayFragment normalPlay() isSufaceCreated = " + isSufaceCreated + ",finalVideoUrl = " + finalVideoUrl);
		if (TextUtils.isEmpty(path)) {
			LogUtil.i("KooMediaPlay", "MediaPlayFragment normalPlay() path is null....");
			playError(503, R.string.error_path_null);
			return;
		}

		// A URL that already carries AUTH=cntv skips the server-time step and is played as is.
		if (finalVideoUrl.contains("AUTH=cntv")) {// 如果已经包含了AUTH,则不用解密
			dealWithNewPath(finalVideoUrl);
			return;
		}

		if (null != vdnLiveInfo && null != vdnLiveInfo.getFlv_url() && null != vdnLiveInfo.getFlv_url().getFlv5()) {
			EncryUtils.dealEncryptData(vdnLiveInfo.getFlv_url().getFlv5(), new EncryUtils.DealServerTimeInterface() {
				@Override
				public void dealServerTime(long servertime) {
					ControllerUI.getInstance().setServerTimeStamp(servertime);
					dealWithNewPath(finalVideoUrl);
				}
			});
		} else {
			// Without an flv5 source the server timestamp is reset to 0, so no value from an
			// earlier stream remains.
			ControllerUI.getInstance().setServerTimeStamp(0L);
			dealWithNewPath(finalVideoUrl);
		}
	}

	private void dealWithNewPath(String path) {

		// 在播放路径加载出来的时候，设置Rate，在广告切换时好提示
		if (mMediaController != null && mMediaController.isAdPlaying()) {
			llLoading.setVisibility(View.GONE);
		}
		currentRate = videoInfo.getRate();
		if (videoInfo.getFlag()==103) {
			// For flag 103 the duration in videoInfo is in seconds; 90 becomes 90000 ms.
			mDuration = videoInfo.getDuration() * 1000L;
			if (mVideoView != null) {
				mVideoView.setDuration(mDuration);
			}
		}

		// The path is handed to the view only once the surface exists and no ad is playing;
		// otherwise it is only kept in finalVideoUrl.
		if (isSufaceCreated && !mMediaController.isAdPlaying()) {
			mVideoView.setVideoPath(path);
			isHaveSetVideoPath=true;
			// Resuming at the saved position applies to on-demand only, and only when a position
			// was recorded.
			if (!isLiveFlag && currentPosition != 0)
			    mVideoView.seekTo(currentPosition);
			    
			String realUrl=mVideoView.getRealUrl();
			Log.i("KooMediaPlay","dealWithNewPath realUrl="+realUrl);
		}

	}

	/**
	 * 开始启动p2p引擎进行播放
	 * 
	 * @param playId
	 *            播放ID
	 */
	private void p2pPlay(String playId) {
		if (!TextUtils.isEmpty(playId) && playId.contains("pd://cctv_p2p_hd")) {
			playId = playId.replace("pd://cctv_p2p_hd", "pa://cctv_p2p_hd");
		}
		LogUtil.i("KooMediaPlay", "p2pPlay p2pPlayUrl=" + playId);
		mP2pPlugin = CBoxP2P.getInstance(mContext);
		mP2pPlugin.play(playId);
		mP2pPlugin.setOnP2PBufferListener(new CBoxP2P.OnP2PBufferListener() {

			@Override
			public void p2pBufferSuccess(String p2pUrl) {
				LogUtil.i("KooMediaPlay", "MediaPlayFragment p2pBufferSuccess start play fast....");
				p2pBufferTime = System.currentTimeMillis();
				LogUtil.i("KooMediaPlay", "MediaPlayFragment p2pBuffer Time = " + (p2pBufferTime - startPlayTime));
				normalPlay(p2pUrl);
			}

			@Override
			public void p2pBufferFailed(int errNum, String errInfo) {
				LogUtil.i("KooMediaPlay", "MediaPlayFragment p2pBufferFailed start play slow.... errInfo = " + errInfo + ",errNum = " + errNum);
				if (errNum == 504) {
					LogUtil.i("KooMediaPlay", "MediaPlayFragment p2pBufferFailed() live video copyright is limit errNum  504");
					playError(504, R.string.error_invalid_copyright);
					return;
				}

				// A buffering failure gets one full retry of play(); after that, rate 200 is
				// marked failed and another rate is chosen.
				if (mP2pBufferCount < 1) {
					LogUtil.i("KooMediaPlay", "MediaPlayFragment p2pBufferFailed() p2p play again ....");
					mP2pBufferCount++;
					play(videoInfo.getRate());// 进行重新播放，此地允许进行p2p播放一次
				} else {
					convertPlay(200);
				}
			}
		});
	}

	/**
	 * 转码播放
	 * 
	 * @param nowExceptionRate
	 */
	private void convertPlay(int nowExceptionRate) {
		if (!Utils.isNetConneted(mContext)) {
			LogUtil.i("KooMediaPlay", "MediaPlayFragment normalPlay() net is disconnected....");
			playError(501, R.string.error_net_exception);
			return;
		}
		if (isLiveFlag && isFullScreen) {
			if (null != mSeekBarTimeShift)
				mSeekBarTimeShift.setEnabled(true);
		}

		if (null == mModeSparse) {
			LogUtil.i("KooMediaPlay", "MediaPlayFragment convertPlay() mModeSparse == null ....");
			playError(503, R.string.error_exception);
			return;
		}
		// 在码流不可用的情况下，标记是否码流不可用,切换码流
		if (mModeSparse.get(nowExceptionRate) != null) {
			mModeSparse.get(nowExceptionRate).setPlayException(true);
		}
		// With one mode or none there is nothing to switch to.
		if (mModeSparse.size() <= 1) {
			LogUtil.i("KooMediaPlay", "MediaPlayFragment convertPlay() mModeSparse.size() <= 1 ....");
			playError(503, R.string.error_exception);
			return;
		}
		// Fallback order is 205, 180, 450, 850, 1200, then 200, each checked against the rate that
		// failed.
		if (isRateAvailable(nowExceptionRate, 205)) {
			videoInfo.setRate(205);
		} else if (isRateAvailable(nowExceptionRate, 180)) {
			videoInfo.setRate(180);
		} else if (isRateAvailable(nowExceptionRate, 450)) {
			videoInfo.setRate(450);
		} else if (isRateAvailable(nowExceptionRate, 850)) {
			videoInfo.setRate(850);
		} else if (isRateAvailable(nowExceptionRate, 1200)) {
			videoInfo.setRate(1200);
		} else if (isRateAvailable(nowExceptionRate, 200)) {
			videoInfo.setRate(200);
		} else {
			LogUtil.i("KooMediaPlay", "MediaPlayFragment convertPlay() covert failed...");
			playError(503, R.string.error_exception);
			return;
		}

		ToastUtil.showToast(mContext, getString(R.string.switch_play_mode, getBiteText()), 0);
		setModeListChecked(videoInfo.getRate());
		setBiteText();
		// play() re-runs the full selection with the new rate, so a live stream switched to 200
		// goes through P2P again.
		play(videoInfo.getRate());
	}

}

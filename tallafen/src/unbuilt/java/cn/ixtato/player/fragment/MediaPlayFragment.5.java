package cn.ixtato.player.fragment;

import android.content.res.Configuration;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import cn.ixtato.common.utils.LogUtil;
import cn.ixtato.common.utils.SharedPreferencesUtils;
import cn.ixtato.common.utils.ToastUtil;
import cn.ixtato.player.entity.VdnLiveInfo;
import cn.ixtato.player.entity.VideoInfo;
import cn.ixtato.player.live.timeshift.TimeShiftParams;
import cn.ixtato.player.media.widget.KooVideoView;
import cn.ixtato.player.util.DateUtil;
import cn.ixtato.player.view.KooMediaController;
import cn.ixtato.player.view.MyHorizontalScrollView;
import cn.tallafen.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class MediaPlayFragment extends BaseFragment {
    /**
     * Counts time-shift drags rejected for lack of a time-shift address; it picks the toast text
     * and disables the seek bar after the sixth rejection.
     */
    private int mCountNotSupport;
    private View.OnTouchListener mOnSeekBarTouchListener;

    private KooVideoView mVideoView;// 视频界面
    private KooMediaController mMediaController;
    private ImageButton mBtnVolume;

    /**
     * 手势
     */
    private RelativeLayout mRlRootGesture;
    private LinearLayout mLlVerticalVolume;
    private SeekBar mVsbVolume;

    private RelativeLayout mRlRoot;
    private LinearLayout llLoading;
    private ProgressBar pbProgressBar;

    private TextView mTvBite;
    private ImageButton btnFullScreen;
    private TextView mTvShare;
    private TextView mTvCollect;

    private View.OnClickListener mFullOnClickListener;
    private OnShareListener mOnShareListener;
    private OnCollectListener mOnCollectListener;

    private View.OnClickListener mOnClickListener;

    private LinearLayout ll_bite;
    private ImageButton ibtn_exit;
    private RecyclerView mLvPlayMode;

    /** 时移操作面板 */
    private MyHorizontalScrollView mHsvTimeShift;
    private SeekBar mSeekBarTimeShift;
    private MyHorizontalScrollView.OnScrollListener mOnTimeShiftScrollListener;
    private SeekBar.OnSeekBarChangeListener mOnTimeShiftSeekBarChangerListener;
    private long mTimeShiftBeginTime;
    private TimeShiftParams mTimeShiftParams;
    private int mTimeShiftSeekProgress;
    private long currentPlayTime;
    /**
     * Seek bar position of the live edge; time-shift progress is clamped to it and snaps back to
     * it when time-shift is unavailable.
     */
    private int mTimeShiftSeekSecondaryProgress;

    // 播放前广告区域
    private LinearLayout llAdArea;
    private FrameLayout ll_copyright;
    private boolean isFullScreen;
    private ImageView iv_bacground;
    private ImageView iv_volume;

    private boolean isLiveFlag;
    private boolean isTimeShifting = false;// 是否正在时移
    private int mMaxVolume;

    protected boolean isProgressLarger;
    private View ry_guide;
    private ImageView iv_guide;

    private Handler mHandler;
    private boolean isAdPlayCompletion;
    private View liveControllerView;
    private View vodControllerView;
    private View vodHalfControllerView;
    private RelativeLayout ll_right_program_Content;
    private View rl_download_column;
    private VideoInfo videoInfo;
    private VdnLiveInfo vdnLiveInfo;
    private boolean isDetached;
    private View ll_right_program;
    private TextView tv_top_program;
    private View ll_right_programRigth;
    protected int nowProgress;
    private ImageButton mBtnExit;

    private SeekBar.OnSeekBarChangeListener mOnVerticalVolumeChangeListener;

    private void setFullScreenListener() {
        mFullOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                mMediaController.show();
                int i = v.getId();
                if (i == R.id.ibtn_exit) {
                    if (mMediaController != null) {
                        mMediaController.hideRightWindow();
                        mMediaController.hideDownloadWindow();
                    }
                    // In landscape, exit returns to portrait unless videoInfo.isLandFinish() asks
                    // to close straight from landscape; otherwise the activity finishes with a
                    // fade.
                    if (!isPortraitScreen() && !videoInfo.isLandFinish()) {// 如果是全屏(默认全屏模式退出回到竖屏)
                        setPortrait();
                    } else {
                        mActivity.finish();
                        mActivity.overridePendingTransition(R.anim.base_fade_in, R.anim.base_fade_out);
                    }

                } else if (i == R.id.tv_bite_change) {
                    resetFloatingWindow(2);
                    popupModeView();

                } else if (i == R.id.ibtn_volume) {
                    resetFloatingWindow(0);
                    popupVolumeView();

                } else if (i == R.id.player_button_share) {
                    if (mOnShareListener != null) {
                        mOnShareListener.onShare(videoInfo);
                    }

                } else if (i == R.id.player_button_collect) {
                    if (mOnCollectListener != null) {
                        mOnCollectListener.onCollect(videoInfo);
                    }

                } else if (i == R.id.tv_top_program) {
                    mMediaController.hide();// 隐藏整个全屏controller view

                }
                NBSEventTraceEngine.onClickEventExit();
            }
        };

        mOnTimeShiftScrollListener = new MyHorizontalScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollX) {
                mMediaController.show();
            }
        };

        mOnTimeShiftSeekBarChangerListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Time-shift needs a non-empty hls4 URL; a null vdnLiveInfo, null hls_url or empty
                // hls4 all take the unsupported branch.
                boolean isUsePulishServer = vdnLiveInfo == null
                        || vdnLiveInfo.getHls_url() == null
                        || TextUtils.isEmpty(vdnLiveInfo.getHls_url().getHls4());
                if (isUsePulishServer) {
                    // 无时移地址：回到直播位置并提示不支持时移
                    mSeekBarTimeShift.setProgress(mTimeShiftSeekSecondaryProgress);
                    mTimeShiftSeekProgress = mTimeShiftSeekSecondaryProgress;

                    // Progress is scaled by dpToDate and by 1000 onto mTimeShiftBeginTime, e.g.
                    // progress 30 with dpToDate 10 adds 300000.
                    currentPlayTime = mTimeShiftBeginTime + mTimeShiftSeekProgress * mTimeShiftParams.dpToDate * 1000;
                    setFloatTimePosition(mTimeShiftSeekProgress, DateUtil.getTimeString(currentPlayTime, "HH:mm:ss"));

                    // Escalating hints: the first rejection shows message 1, the second and third
                    // message 2, and every later one message 3.
                    switch (mCountNotSupport) {
                        case 0:
                            ToastUtil.showToast(mContext, R.string.error_not_support_timeshift1, Toast.LENGTH_SHORT);
                            break;
                        case 1:
                        case 2:
                            ToastUtil.showToast(mContext, R.string.error_not_support_timeshift2, Toast.LENGTH_SHORT);
                            break;
                        default:
                            ToastUtil.showToast(mContext, R.string.error_not_support_timeshift3, Toast.LENGTH_SHORT);
                            break;
                    }

                    // Post-increment: the check sees 5 on the sixth rejection, so the bar is
                    // disabled from then on.
                    if (mCountNotSupport++ >= 5) {
                        mSeekBarTimeShift.setEnabled(false);
                    }
                    return;
                }
                // 时移播放
                int progress = seekBar.getProgress();
                // No request when the thumb is released where the drag started (nowProgress) or
                // beyond the live edge.
                if (progress != nowProgress && progress <= mTimeShiftSeekSecondaryProgress) {
                    stopPlayer(false);
                    isTimeShifting = true;
                    llLoading.setVisibility(View.VISIBLE);
                    String playUrl = vdnLiveInfo.getHls_url().getHls4();
                    // begintimeback is appended as a further query parameter if the URL already
                    // has one, otherwise as the first.
                    if (playUrl.indexOf("?") >= 0) {
                        playUrl += "&";
                    } else {
                        playUrl += "?";
                    }
                    // currentPlayTime was computed in onProgressChanged from the clamped progress.
                    playUrl += "begintimeback=" + currentPlayTime;
                    normalPlay(playUrl);
                    mHandler.removeMessages(3);
                    mHandler.removeMessages(1);

                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                //记录当前进度条的位置，如果手拖动时移返回直播条，则不发送时移播放请求
                nowProgress = seekBar.getProgress();
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    mMediaController.show();

                    // Dragging past the live edge pins the thumb there and sets isProgressLarger;
                    // nothing here clears that flag.
                    if (progress >= mTimeShiftSeekSecondaryProgress) {
                        mSeekBarTimeShift.setProgress(mTimeShiftSeekSecondaryProgress);
                        mTimeShiftSeekProgress = mTimeShiftSeekSecondaryProgress;
                        isProgressLarger = true;
                    } else {
                        mTimeShiftSeekProgress = progress;
                    }
                    currentPlayTime = mTimeShiftBeginTime + mTimeShiftSeekProgress * mTimeShiftParams.dpToDate * 1000;
                }
                // Runs for programmatic changes too, so the floating time label follows the last
                // stored progress and time.
                setFloatTimePosition(mTimeShiftSeekProgress, DateUtil.getTimeString(currentPlayTime, "HH:mm:ss"));
            }
        };

        /** 时移界面触摸前告知父类不要拦截点击事件，否则点击不会传给下面的view */
        mOnSeekBarTouchListener = new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        // While the thumb is pressed or dragged the parent scroll view must not
                        // take the gesture, or the seek bar would lose it mid-drag.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        // Hands interception back to the parent once the finger lifts.
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                // Returning false lets the SeekBar still handle the event itself.
                return false;
            }

        };
        mTvBite.setOnClickListener(mFullOnClickListener);
        mBtnVolume.setOnClickListener(mFullOnClickListener);
        mVsbVolume.setOnSeekBarChangeListener(mOnVerticalVolumeChangeListener);
        if (mTvCollect != null) {
            mTvCollect.setOnClickListener(mFullOnClickListener);
        }
        if (mTvShare != null) {
            mTvShare.setOnClickListener(mFullOnClickListener);
        }
        // Time-shift listeners are wired only for live playback, and the touch guard only when
        // videoInfo allows time-shift.
        if (isLiveFlag) {
            mHsvTimeShift.setOnScrollListener(mOnTimeShiftScrollListener);
            mSeekBarTimeShift.setOnSeekBarChangeListener(mOnTimeShiftSeekBarChangerListener);
            if(videoInfo.isTimeShift()){
                mSeekBarTimeShift.setOnTouchListener(mOnSeekBarTouchListener);
            }
        }
        btnFullScreen.setOnClickListener(mOnClickListener);
        mBtnExit.setOnClickListener(mFullOnClickListener);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.i("KooMediaPlay","MediaPlayFragment onConfigurationChanged");
        // Configuration changes may still arrive after the fragment is removed; views must not be
        // touched then.
        if (!isAdded() || isDetached()) return;
        updateMediaController(newConfig);
        initGuide();
        if (mMediaController != null) {
            mMediaController.updateLiveTimeLocation();
        }
        if (ll_copyright.isShown()) {//版权页面
            if (newConfig.orientation == 1) {
                ibtn_exit.setVisibility(View.GONE);
                FrameLayout.LayoutParams iParams = (FrameLayout.LayoutParams) iv_bacground.getLayoutParams();
                iParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                iParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
                iv_bacground.setLayoutParams(iParams);
            } else if (newConfig.orientation == 2) {
                ibtn_exit.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams iParams = (FrameLayout.LayoutParams) iv_bacground.getLayoutParams();
                iParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                iParams.height = getResources().getDisplayMetrics().heightPixels;
                iv_bacground.setLayoutParams(iParams);
            }
        }
    }

    @Override
    protected void findViews(View rootView) {
        super.findViews(rootView);
        ll_bite = (LinearLayout) rootView.findViewById(R.id.ll_bite);
        mLvPlayMode = (RecyclerView) rootView.findViewById(R.id.rv_bite);
        /**
         * guide
         */
        ry_guide = rootView.findViewById(R.id.ry_guide);
        iv_guide = (ImageView) rootView.findViewById(R.id.iv_guide);
        /**
         * 初始化视频控件
         */

        mRlRoot = (RelativeLayout) rootView.findViewById(R.id.rl_root_video);
        mVideoView = (KooVideoView) rootView.findViewById(R.id.cmv_surfaceView);

        llAdArea = (LinearLayout) rootView.findViewById(R.id.ll_ad_area);

        llLoading = (LinearLayout) rootView.findViewById(R.id.ll_loading);
        pbProgressBar = (ProgressBar) rootView.findViewById(R.id.pb_progressBar);
        // 垂直手势和音量调节
        mRlRootGesture = (RelativeLayout) rootView.findViewById(R.id.rl_root_gesture);
        mLlVerticalVolume = (LinearLayout) rootView.findViewById(R.id.ll_vetical_volume);
        iv_volume = (ImageView) rootView.findViewById(R.id.iv_volume);
        mVsbVolume = (SeekBar) rootView.findViewById(R.id.vsb_volume);
        // The volume bar's maximum is whatever mMaxVolume holds when views are found.
        mVsbVolume.setMax(mMaxVolume);
        // 控制界面
        vodHalfControllerView = View.inflate(mContext, R.layout.player_control_halfscreen, null);
        liveControllerView = View.inflate(mContext, R.layout.player_control_live_fullscreen, null);
        vodControllerView = View.inflate(mContext, R.layout.player_control_vod_fullscreen, null);
        initAreaCopyright(rootView);
        ll_right_program = rootView.findViewById(R.id.ll_right_program_main);
        ll_right_programRigth = rootView.findViewById(R.id.ll_right_program);
        ll_right_program_Content = (RelativeLayout) rootView.findViewById(R.id.ll_right_program_Content);
        rl_download_column = rootView.findViewById(R.id.rl_download_column);
        initGuide();
    }

    private void setLoadingLayout() {
        // getResources() throws when the fragment is not attached, so bail out without an
        // activity.
        if (getActivity() == null) {
            return;
        }
        llLoading.setBackgroundColor(getResources().getColor(R.color.transparent));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pbProgressBar.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        pbProgressBar.setLayoutParams(layoutParams);
    }

    private void initGuide() {
        // The guide is never shown before the pre-roll ad has completed.
        if(!isAdPlayCompletion){
            return;
        }
        // Shown only in landscape and only while the stored flag is still "off"; dismissing it
        // stores "on" so it stays hidden afterwards.
        if (SharedPreferencesUtils.getInstance(mContext).getString("paly_guide_show", "off").equals("off")&&!isPortraitScreen()) {
            ry_guide.setVisibility(View.VISIBLE);
        } else {
            ry_guide.setVisibility(View.GONE);
        }
        // Listeners are reassigned on each call, including from onConfigurationChanged, replacing
        // the earlier ones.
        ry_guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                ry_guide.setVisibility(View.GONE);
                SharedPreferencesUtils.getInstance(mContext).putString("paly_guide_show", "on");
                // The guide was just set GONE, so isShown() is false here and the controller
                // reappears when present.
                if (null != mMediaController&&!ry_guide.isShown()) {
                    mMediaController.show();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        iv_guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                ry_guide.setVisibility(View.GONE);
                SharedPreferencesUtils.getInstance(mContext).putString("paly_guide_show", "on");
                if (null != mMediaController&&!ry_guide.isShown()) {
                    mMediaController.show();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void setVolumeHeight(){
        // getResources() needs an attached fragment.
        if (getActivity() == null) {
            return;
        }
        int horzizontalHeight=getResources().getDimensionPixelOffset(R.dimen.volume_height_horizontal);
        int verticalHeight=getResources().getDimensionPixelOffset(R.dimen.volume_height_vertical);
        if (null != mVsbVolume) {
            ViewGroup.LayoutParams layoutParams = mVsbVolume.getLayoutParams();
            // Full screen takes the horizontal dimension, otherwise the vertical one.
            layoutParams.height = isFullScreen?horzizontalHeight:verticalHeight;
            mVsbVolume.setLayoutParams(layoutParams);
        }
    }
}

/*
 * Hosts a panoramic video player inside a fragment, wiring views already in the activity to a
 * UVMediaPlayer and to a VDStatHelper that records playback statistics. On activity creation it
 * reads the VideoInfo argument, finds the views, builds the player over the play-view container,
 * then attaches click and seek handlers. createEnv later initializes the player on the main thread
 * and sets its source. Player state callbacks drive the buffering animation, the seek bar range,
 * the time labels and the statistics, sharing the bufferResume and needBufferAnim flags.
 * Orientation changes switch which toolbar buttons show and resize the video area.
 */
package cn.tallafen.vr;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.ixtato.common.utils.StringUtil;
import cn.ixtato.common.utils.ToastUtil;
import cn.ixtato.player.entity.VideoInfo;
import cn.ixtato.player.fragment.VDStatHelper;
import cn.ixtato.player.util.NetUtil;
import cn.ixtato.player.util.PUtils;
import cn.tallafen.R;
import cn.tallafen.vr.playdata.VRVodPlay;
import cn.ixtato.player.p2p.engine.Const;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.utovr.player.UVEventListener;
import com.utovr.player.UVInfoListener;
import com.utovr.player.UVMediaPlayer;
import com.utovr.player.UVMediaType;
import com.utovr.player.UVReaderType;

public class VRFragment extends BaseVRFragment {
    private VideoInfo videoInfo;
    private static final String TAG = "VR";

    private UVMediaPlayer mMediaplayer = null;

    /**
     * Bound to the main looper, so work posted from createEnv runs on the UI thread whatever
     * thread calls it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private TextView tv_current_time, tv_total_time, tv_video_name;
    private ImageButton ibi_exit, ibtn_fullscreen;
    private RelativeLayout video_content;
    private VDStatHelper vdStatHelper;
    /**
     * Formatted total duration, rebuilt by setInfo only when the duration differs from the seek
     * bar maximum.
     */
    private String videoTimeString = null;
    private PowerManager.WakeLock mWakeLock = null;
    protected ToggleButton screenBtn;
    protected ToggleButton gyroBtn;
    private ToggleButton playpauseBtn;
    protected SeekBar time_Seekbar;
    /**
     * 缓冲动画
     */
    private ImageView imgBuffer;
    /**
     * Starts true and is set true again whenever the buffer animation is shown. State 4 or
     * onLoadCompleted clears it and hides the animation, so each show is hidden once; the initial
     * true lets the first of those hide it even if it was never shown.
     */
    private boolean bufferResume = true;
    /**
     * Stays false until setSource succeeds, so buffering state callbacks show no animation before
     * a source is set.
     */
    private boolean needBufferAnim = false;


    /**
     *VR
     *
     */
    private View ll_copyright;
    private RelativeLayout rlPlayView;

    private String vrpath;

    /**
     * @param videoInfo 视频对象
     */
    public static VRFragment newInstance(VideoInfo videoInfo) {
        VRFragment fragment = new VRFragment();
        Bundle args = new Bundle();
        // The VideoInfo is stored under its class name, the same key onActivityCreated reads it
        // back with.
        args.putSerializable(VideoInfo.class.getName(), videoInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vr, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after the activity's view hierarchy exists, which initView needs because it looks
        // up views through getActivity().findViewById rather than the fragment's own view.
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            videoInfo = (VideoInfo) getArguments().getSerializable(VideoInfo.class.getName());
        }

        // The order matters: initVRMediaPlay needs the activity views, and setListener needs the
        // buttons found by initView and the player built by initVRMediaPlay.
        initView();
        initVRMediaPlay();
        setListener();
        // Only the VOD flag does anything here; the VRVodPlay it builds is not kept in a field.
        switch (videoInfo.getFlag()) {
            case Const.VOD:
                new VRVodPlay(mContext, videoInfo);
                break;
            default:
                break;
        }
        // The stats helper is created after the handlers are attached, but those handlers only use
        // it once a click or player callback fires.
        vdStatHelper = new VDStatHelper(mContext, videoInfo);
        vdStatHelper.initVDStat(videoInfo.getTitle()
                , videoInfo.getVid(), "", "");

    }

    private void initView() {


        ll_copyright = getActivity().findViewById(R.id.ll_copyright);

        tv_video_name = (TextView) getActivity().findViewById(R.id.tv_video_name);

        video_content = (RelativeLayout) getActivity().findViewById(R.id.video_content);
        ibi_exit = (ImageButton) getActivity().findViewById(R.id.ibtn_exit);
        ibtn_fullscreen = (ImageButton) getActivity().findViewById(R.id.ibtn_fullscreen);

        gyroBtn = (ToggleButton) getActivity().findViewById(R.id.video_toolbar_btn_gyro);
        screenBtn = (ToggleButton) getActivity().findViewById(R.id.video_toolbar_btn_screen);
        playpauseBtn = (ToggleButton) getActivity().findViewById(R.id.ibtn_play_pause);
        time_Seekbar = (SeekBar) getActivity().findViewById(R.id.sb_player_seekbar);
        imgBuffer = (ImageView) getActivity().findViewById(R.id.video_imgBuffer);

        tv_current_time = (TextView) getActivity().findViewById(R.id.tv_current_time);
        tv_total_time = (TextView) getActivity().findViewById(R.id.tv_total_time);
    }


    private void initVRMediaPlay() {
        // 创建新的播放器
        // 首先需要创建一个播放的区域 播放控制的按钮
        rlPlayView = (RelativeLayout) getActivity().findViewById(R.id.video_rlPlayView);
        RelativeLayout rlToolbar = (RelativeLayout) getActivity().findViewById(R.id.video_rlToolbar);
        // The player renders into rlPlayView, and its built-in toolbar is bound to rlToolbar.
        mMediaplayer = new UVMediaPlayer(mContext, rlPlayView);
        mMediaplayer.setToolbar(rlToolbar, null, null);
    }

    /**
     * 播放列表 中 实现播放器被创建
     *
     * @param surface 渲染效果的输入面板
     */
    public void createEnv(final Surface surface) {
        // An already initialized player gets the new surface at once, before the posted block
        // runs.
        if (mMediaplayer != null && mMediaplayer.isInited()) {
            mMediaplayer.setSurface(surface);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Initializes the player and attaches both listeners before setSource, so
                    // events raised while loading reach mListener and mInfoListener.
                    mMediaplayer.initPlayer();
                    mMediaplayer.setListener(mListener);
                    mMediaplayer.setSurface(surface);
                    //播放器的状态监听
                    mMediaplayer.setInfoListener(mInfoListener);

                    try {
                        // 指定格式后，不适用播放器提供的自动方式,
                        // 设定视频格式，
                        // 播放mp4
                        mMediaplayer.setSource(UVMediaType.UVMEDIA_TYPE_MP4, vrpath);


                        // Reached only if setSource did not throw. On an IllegalStateException the
                        // flag keeps its old value and buffering shows no animation.
                        needBufferAnim = true;
                    } catch (IllegalStateException ex) {
                        Log.e("utovr", "media setSource failed");
                        ex.printStackTrace();
                    }
                } catch (Exception e) {
                    // Any other failure in initialization or source setup is logged and otherwise
                    // ignored.
                    Log.e("utovr", e.getMessage(), e);
                }
            }
        });
    }

    public void updateProgress(long CurPostion) {

    }


    /**
     * 设置总时长
     */
    public void setInfo() {
        // Without a player the duration stays 0, so a seek bar whose maximum is already 0 is left
        // untouched.
        int temp = 0;
        if (mMediaplayer != null) {
            temp = (int) mMediaplayer.getDuration();
        }
        // Reset only when the duration changes, so repeated state 4 callbacks do not move the bar
        // back to zero. For example, a duration of 90000 against a maximum of 0 sets the maximum
        // to 90000, the progress to 0 and both time labels.
        if (temp != time_Seekbar.getMax()) {
            time_Seekbar.setProgress(0);
            time_Seekbar.setMax(temp);
            videoTimeString = StringUtil.generateTime(temp);
            tv_current_time.setText("00:00");
            tv_total_time.setText(videoTimeString);
        }
    }

    private void setBufferVisibility(boolean Visible) {
        if (Visible) {
            imgBuffer.setVisibility(View.VISIBLE);
            // Makes the view visible before starting its animation; hiding runs in the reverse
            // order.
            PUtils.startImageAnim(imgBuffer, R.drawable.play_buffer_anim);
        } else {
            PUtils.stopImageAnim(imgBuffer);
            imgBuffer.setVisibility(View.GONE);
        }
    }

    private void setListener() {
        ibi_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // In portrait the back button leaves the activity with a fade; in landscape it
                // only returns to portrait.
                if (isPortraitScreen()) {
                    mActivity.finish();
                    mActivity.overridePendingTransition(R.anim.base_fade_in, R.anim.base_fade_out);
                } else {
                    setPortrait();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        ibtn_fullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                setLandscape();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        gyroBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (null != mMediaplayer) {
                    // Flips the player's gyro state, then sets the button from the player so the
                    // two stay in step.
                    mMediaplayer.setGyroEnabled(!mMediaplayer.isGyroEnabled());
                    gyroBtn
                            .setChecked(mMediaplayer.isGyroEnabled());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        screenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (null != mMediaplayer) {
                    boolean dualscreenEnabled = !mMediaplayer
                            .isDualScreenEnabled();
                    // Dual screen forces the gyro on and disables its button so it cannot be
                    // turned off; leaving dual screen turns the gyro off and enables the button
                    // again.
                    mMediaplayer.setDualScreenEnabled(dualscreenEnabled);
                    if (dualscreenEnabled) {
                        mMediaplayer.setGyroEnabled(true);
                        gyroBtn.setChecked(true);
                        gyroBtn.setEnabled(false);
                    } else {
                        mMediaplayer.setGyroEnabled(false);
                        gyroBtn.setChecked(false);
                        gyroBtn.setEnabled(true);
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        playpauseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                ToggleButton btn = (ToggleButton) v;
                // A ToggleButton has already flipped its checked state when onClick runs, so
                // checked means the user asked to pause and unchecked means play.
                if (btn.isChecked()) {
                    // Clicks before the player is initialized change the button but neither the
                    // player nor the statistics.
                    if (mMediaplayer != null && mMediaplayer.isInited()) {
                        mMediaplayer.pause();
                        vdStatHelper.statPause();
                    }
                } else {
                    if (mMediaplayer != null && mMediaplayer.isInited()) {
                        mMediaplayer.play();
                        vdStatHelper.statPlaying();
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        time_Seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mMediaplayer != null && mMediaplayer.isInited()) {
                    // The seek happens only when the drag ends, using the progress as a position
                    // in the same units as getDuration, since setInfo made that the bar's maximum.
                    mMediaplayer.seekTo(seekBar.getProgress());
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait hides the dual-screen and gyro buttons, shows the fullscreen button, drops the
        // fullscreen window flag and sizes the video area with PUtils.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            screenBtn.setVisibility(View.GONE);
            gyroBtn.setVisibility(View.GONE);
            ibtn_fullscreen.setVisibility(View.VISIBLE);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            PUtils.setViewHeight(video_content, PUtils.getPlayViewHeight(mContext));

        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape reverses the portrait setup and stretches the video area to the full
            // display height.
            screenBtn.setVisibility(View.VISIBLE);
            gyroBtn.setVisibility(View.VISIBLE);
            ibtn_fullscreen.setVisibility(View.GONE);
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            PUtils.setViewHeight(video_content, getResources().getDisplayMetrics().heightPixels);
        }
    }

    /**
     * 事件回调
     */
    private UVEventListener mListener = new UVEventListener() {
        @Override
        public void onStateChanged(int playbackState) {
            Log.i("utovr", "+++++++ playbackState:" + playbackState);
            // The playback states are handled as plain numbers: 5 closes the activity, 3 may start
            // the buffer animation, 4 refreshes duration and stats, 1 only logs.
            switch (playbackState) {
                case 5:
                    mActivity.finish();
                    break;
                case 3:
                    // The buffer animation and buffering stat fire only once a source is set and
                    // the player reports that it is playing.
                    if (needBufferAnim && mMediaplayer != null && mMediaplayer.isPlaying()) {
                        bufferResume = true;
                        setBufferVisibility(true);
                        vdStatHelper.statBuffering();
                    }

                    break;
                case 4:
                    // setInfo runs first so the seek bar maximum and total time label match the
                    // duration before the stats read it.
                    setInfo();
                    long duration = 0;
                    if (mMediaplayer != null && !TextUtils.isEmpty(String.valueOf(mMediaplayer.getDuration()))) {
                        // The duration is divided by 1000 before it goes to the stats, so 125000
                        // becomes 125.
                        duration = mMediaplayer.getDuration() / 1000;
                    }
                    vdStatHelper.statInitPlaying(duration);
                    // Hides the animation only if it is marked as showing, keeping the flag and
                    // the view in step.
                    if (bufferResume) {
                        bufferResume = false;
                        setBufferVisibility(false);
                    }

                    break;
                case 1:
                    Log.e("vr", "onStateChanged: 播放暂停" + mMediaplayer.getCurrentPosition());
                    break;

            }
        }

        @Override
        public void onError(Exception e, int ErrType) {
            // Every error first tells the statistics that buffering stopped, whatever its type.
            vdStatHelper.statNoBuffering();

            switch (ErrType) {
                case 1:
                    // Type 1 chooses its message by whether the device has a network connection.
                    if (!NetUtil.isNetConnect(mContext)) {
                        ToastUtil.showToast(mContext, R.string.error_net_exception, ToastUtil.LENGTH_SHORT);
                    } else {
                        ToastUtil.showToast(mContext, "网络超时", ToastUtil.LENGTH_SHORT);
                    }
                    break;
                // Types 2, 3 and 4 share one message; any type not listed gets a generic toast.
                case 2:
                case 3:
                case 4:
                    ToastUtil.showToast(mContext, "检查代码setSource参数UVMediaType是否正确或不支持该视频格式");
                    break;
                case 5:
                    ToastUtil.showToast(mContext, "WriteError");
                    break;
                case 6:
                    ToastUtil.showToast(mContext, "获得数据失败");
                    break;

                default:
                    ToastUtil.showToast(mContext, "onError");
                    break;
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {

        }

        @Override
        public void onRenderTypeChanged(UVReaderType rType) {

        }

        @Override
        public void onGyroCtrl(int cmd, String parameters) {
        }
    };

    private UVInfoListener mInfoListener = new UVInfoListener() {
        @Override
        public void onLoadStarted() {
        }

        @Override
        public void onLoadCompleted() {
            // A finished load also ends any buffer animation still showing, in case state 4 has
            // not yet hidden it.
            if (bufferResume) {
                bufferResume = false;
                setBufferVisibility(false);
            }
            // The buffered position is shown as secondary progress, in the same units as the
            // maximum that setInfo set.
            time_Seekbar.setSecondaryProgress((int) mMediaplayer.getBufferedPosition());
        }

        @Override
        public void onBandwidthSample(int elapsedMs, long bytes, long bitrateEstimate) {
        }

    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}

/*
 * Plays either a live stream or an on-demand video, described by the VideoInfo passed in the
 * intent, full screen through Vitamio's VideoView and a NewMediaController2. onCreate wires the
 * views and listeners, then initData fetches stream details over HTTP; once Vitamio's libraries
 * are ready, toPlayLive or toPlayVideo sets the path, the controller and the listeners. When the
 * player is prepared, findControllerViews binds the controller's buttons and, for on-demand video,
 * shows the duration and favourite state and saves a History row. currentVolume is the shared
 * volume state: the seek bar, the mute button and the volume keys all change it through
 * updateVolume. Phone calls pause and resume playback, and a second back press within two seconds
 * closes the screen.
 */
package cn.tallafen.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.tallafen.R;
import cn.tallafen.base.App;
import cn.tallafen.activity.LauncherActivity;
import cn.tallafen.entity.Fav;
import cn.tallafen.entity.History;
import cn.tallafen.base.entity.VideoInfo;
import cn.tallafen.engine.LiveListenService;
import cn.tallafen.util.AnimationController;
import cn.tallafen.view.ShareViewForPlayer;

import com.tdtzc.utillibary.util.LogUtil;

import io.vov.utils.StringUtils;
import io.vov.vitamio.MediaPlayer;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The listener fields are built once in setListener and read when they fire, so toPlayLive,
 * toPlayVideo and findControllerViews can attach the same instances at any later point.
 */
public class NewPlayer2 extends Activity
{
    private static final String TAG = "NewPlayer";

    private io.vov.vitamio.widget.VideoView svVideoView;
    private ProgressBar pbProgressBar;

    private TelephonyManager mTelephonyManager;

    private AudioManager mAudioManager;

    private NewMediaController2 mediaController;

    private View.OnClickListener mOnClickListener;

    private MediaPlayer.OnCompletionListener mOnCompletionListenr;

    private MediaPlayer.OnPreparedListener mOnPreparedListener;

    private MediaPlayer.OnInfoListener mOnInfoListener;

    private MediaPlayer.OnBufferingUpdateListener mOnBuffringUpdateListner;

    private SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListner;

    private ImageButton mExitButton;

    private ImageButton mJingxuanButton;

    private ImageButton mXuanjiButton;

    private ImageButton mJieshaoButton;

    private ImageButton mPrevButton;

    private ImageButton mNextButton;

    private ImageButton mShareButton;

    private ImageButton mPlayerVolume;

    private TextView mCurrentTime;

    private TextView mEndTime;

    private TextView jianjieText;

    /**
     * Total length in milliseconds, from the response's totalLength times 1000; it is passed to
     * the controller and formatted as the end time.
     */
    private int mVtotalLength;

    private SeekBar mSeekBarvolume;

    private PhoneStateListener mPhoneStateListener;

    private ImageButton mShouChangButton;

    private LinearLayout timedisplay;

    private FrameLayout flLoadingView;

    private ImageView ivEarthLoading;
    private LinearLayout llRootView;

    private App app;
    private FinalHttp finalHttp;

    private VideoInfo videoInfo;

    /**
     * Chapters parsed by getMoreVideoInfo, added in the order they appear in the response and then
     * handed to videoInfo.
     */
    private List<VideoInfo> mSectionList;
    private VideoInfo mCurrentSection;

    /**
     * Copied from videoInfo in onCreate; 1 takes the live path in initData and 0 the on-demand
     * path.
     */
    private int flags;

    private AnimationController animationController = new AnimationController();
    private AnimationDrawable loadingAni;

    /**
     * Highest index of the music stream, also used as the volume seek bar's maximum, so seek bar
     * positions map one to one onto stream indexes.
     */
    private int maxVolume;
    private int currentVolume = 0;//当前音量
    /**
     * Volume saved when the volume button mutes, restored when it is pressed again; it stays 0
     * until the button first mutes.
     */
    private int nowVolume = 0;
    /**
     * True while muted, either by the volume button or by dragging the seek bar to 0.
     */
    private boolean isSilent = false;

    protected ShareViewForPlayer shareView;
    /**
     * Progress values videoInfo gives for its saved section position, read when on-demand playback
     * is set up.
     */
    private int nextSectionProgress;
    private int sectionProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The window feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_player);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Intent it = new Intent(this, LiveListenService.class);
        stopService(it);

        videoInfo = (VideoInfo) getIntent().getSerializableExtra("VideoInfo");
        // With no VideoInfo extra, only the error dialog appears; views and listeners stay null,
        // which is why the lifecycle methods check them first.
        if (videoInfo == null)
        {
            playError();
        }
        else
        {
            // Order matters: setListener must run before initData, because the HTTP callbacks
            // attach the listener fields, and findViews must run before initData, because
            // toPlayLive and toPlayVideo use svVideoView.
            initVariable();
            findViews();
            setListener();
            flags = videoInfo.getFlags();
            initData();
            setPhoneStateListener();

        }
    }

    /**
     * Reads the music stream's limits and re-applies the current level through updateVolume so
     * currentVolume matches the stream; the seek bar does not exist yet, so only the stream and
     * the counter are set.
     */
    private void initVariable()
    {
        app = (App) getApplicationContext();
        finalHttp = app.httpRequest();
        mSectionList = new ArrayList<VideoInfo>();
        mTelephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);

        mAudioManager = (AudioManager) this.getSystemService(AUDIO_SERVICE);
        maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        updateVolume(currentVolume);
    }

    /**
     * Hides a share view that may still be open and registers the call listener again after
     * onPause removed it.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        if (shareView != null)
            shareView.hide();
        if (mTelephonyManager != null && mPhoneStateListener != null)
        {
            mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        // Pauses and stops call-state updates. onResume registers the call listener again, and its
        // idle state restarts playback; the share view closing does too.
        if (svVideoView != null && svVideoView.isPlaying())
        {
            svVideoView.pause();

        }
        if (mTelephonyManager != null && mPhoneStateListener != null)
        {
            mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (svVideoView != null)
        {
            if (mediaController != null) {
                if (mediaController.isShowing()) {
                    mediaController.hide();
                }
            }
            svVideoView.stopPlayback();
        }
        if (mTelephonyManager != null)
        {
            mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    private void initData()
    {
        // With flags 1 and a URL, the response's "iphone" field replaces the URL and becomes the
        // live path. With flags 0 and a pid, the response gives chapters and an HLS URL. A failed
        // request or an unreadable live response shows the error dialog.
        if (flags == 1 && videoInfo.getUrl() != null)
        {
            finalHttp.get(videoInfo.getUrl(), new AjaxCallBack<String>()
            {
                @Override
                public void onSuccess(String result)
                {
                    super.onSuccess(result);
                    try
                    {
                        JSONObject rootJson = new JSONObject(result);
                        videoInfo.setUrl( rootJson.optString("iphone"));
                        // toPlayLive runs only once Vitamio reports its libraries are ready,
                        // either at once or after the background initialization.
                        PlayerInitialize.checkVitamioLibs( NewPlayer2.this ,new PlayerInitialize.OnInitializeListener() {
                            public void onInitializeSuccess() {
                                toPlayLive();
                            }
                        });
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        playError();
                    }
                }

                @Override
                public void onFailure(Throwable t, String strMsg)
                {
                    super.onFailure(t, strMsg);
                    playError();
                }
            });
        }
        else if (flags == 0 && videoInfo.getPid() != null)
        {
            finalHttp.get("http://vdn.api.example/api/getHttpVideoInfo.do?1=1&pid=" + videoInfo.getPid(), new AjaxCallBack<String>()
            {
                @Override
                public void onSuccess(String result)
                {
                    super.onSuccess(result);
                    // getMoreVideoInfo catches its own parse errors, so setup still goes ahead;
                    // toPlayVideo shows the error dialog when videoInfo yields no current section.
                    getMoreVideoInfo(result);
                    PlayerInitialize.checkVitamioLibs( NewPlayer2.this ,new PlayerInitialize.OnInitializeListener() {
                        public void onInitializeSuccess() {
                            toPlayVideo();
                        }
                    });
                }

                @Override
                public void onFailure(Throwable t, String strMsg)
                {
                    super.onFailure(t, strMsg);
                    playError();
                }
            });
        }

    }

    /**
     * Expects a root object holding "hls_url" and a "video" object with a "chapters" array of
     * {url, image, duration} and a "totalLength". A missing "video" or "chapters" throws inside
     * the try, so it is only logged and leaves the sections added up to that point.
     */
    private void getMoreVideoInfo(String result)
    {
        try
        {
            JSONObject rootJson = new JSONObject(result);
            JSONObject video = rootJson.optJSONObject("video");
            String hls = rootJson.optString("hls_url");
            JSONArray chapters = video.optJSONArray("chapters");
            VideoInfo sectionVI = null;
            for (int i = 0; i < chapters.length(); i++)
            {
                JSONObject chapter = chapters.optJSONObject(i);
                // A chapter entry that is not an object still adds sectionVI, which then holds the
                // previous chapter's object, or null for the first index.
                if (chapter != null)
                {
                    sectionVI = new VideoInfo();
                    sectionVI.setUrl(chapter.optString("url"));
                    sectionVI.setImage(chapter.optString("image"));

                    int duration = chapter.optInt("duration");
                    sectionVI.setDuration(duration);
                    mVtotalLength += duration;
                    LogUtil.i(TAG, "分段" + i + "的duration是 -->" + duration);
                }
                mSectionList.add(sectionVI);
            }
            Long totalLength = video.optLong("totalLength");
            // Scaled to the milliseconds the controller and generateTime take; for example, 1500
            // becomes 1500000, stored as an int.
            mVtotalLength = (int) (totalLength*1000);
            videoInfo.setSectionList(mSectionList);
            videoInfo.setDuration(mVtotalLength);
            videoInfo.setHls(hls);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The live path sets no completion listener and no controller duration; an existing controller
     * is reused, so a second call does not build another.
     */
    private void toPlayLive()
    {
        svVideoView.setVideoPath(videoInfo.getUrl());
        if( mediaController == null )
            mediaController = new NewMediaController2( NewPlayer2.this);
        mediaController.setAnimationStyle(R.style.AnimationFade);
        svVideoView.setMediaController(mediaController);
        svVideoView.requestFocus();
        svVideoView.setOnInfoListener(mOnInfoListener);
        svVideoView.setOnPreparedListener(mOnPreparedListener);
    }

    /**
     * Plays the single HLS URL; the current section from videoInfo only decides whether playback
     * is set up at all. The completion listener is set only here, so only on-demand playback
     * closes the screen when it ends.
     */
    private void toPlayVideo()
    {
        nextSectionProgress =  videoInfo.getNextSectionProgress(videoInfo.getSectionListPos());
        sectionProgress = videoInfo.getSectionProgress(videoInfo.getSectionListPos());
        mCurrentSection = videoInfo.getCurrentSection();
        if (mCurrentSection != null)
        {
            svVideoView.setVideoPath(videoInfo.getHls());
            if( mediaController == null )
                mediaController = new NewMediaController2( NewPlayer2.this);
            mediaController.setDuration(mVtotalLength);
            mediaController.setAnimationStyle(R.style.AnimationFade);
            svVideoView.setMediaController(mediaController);
            svVideoView.requestFocus();
            svVideoView.setOnInfoListener(mOnInfoListener);
            svVideoView.setOnPreparedListener(mOnPreparedListener);
            svVideoView.setOnCompletionListener(mOnCompletionListenr);
        }
        else
        {
            playError();
        }

    }

    /**
     * The loading animation starts here, before any request is made, and is stopped by the first
     * buffering-start event.
     */
    private void findViews()
    {
        svVideoView = (io.vov.vitamio.widget.VideoView) findViewById(R.id.surface_view);
        llRootView = (LinearLayout) findViewById(R.id.frame);
        pbProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        flLoadingView = (FrameLayout) findViewById(R.id.loading_view);
        ivEarthLoading = (ImageView) flLoadingView.findViewById(R.id.earthLoading);
        startLoadingViewAni();

    }

    /**
     * Runs from onPrepared, when the controller's view exists, and binds it again on each prepare.
     * Flags 1 hides progress, previous and next, favourite and time; otherwise it shows the total
     * time and favourite icon and saves a History row through app.saveByWhere with an itemID
     * condition.
     */
    private void findControllerViews()
    {
        if (mediaController != null)
        {
            View vv = mediaController.getMview();
            mediaController.setFileName(videoInfo.getTitle());
            mExitButton = (ImageButton) vv.findViewById(R.id.btn_exit);
            mExitButton.setOnClickListener(mOnClickListener);
            mCurrentTime = (TextView) vv.findViewById(R.id.current_time);
            mEndTime = (TextView) vv.findViewById(R.id.total_time);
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
            // On the first binding the change listener is attached afterwards, so these calls do
            // not run onProgressChanged and set the volume again.
            mSeekBarvolume.setProgress(currentVolume);
            mSeekBarvolume.setMax(maxVolume);
            mSeekBarvolume.setOnSeekBarChangeListener(mOnSeekBarChangeListner);
            mShouChangButton = (ImageButton) vv.findViewById(R.id.player_button_shoucang);
            if (videoInfo.getFlags() == 1)
            {
                jianjieText.setText(videoInfo.getBrief() == null ? "暂无简介" : videoInfo.getBrief());
                mediaController.hideProgressBar();
                mediaController.hideNextBtn();
                mediaController.hidePreBtn();
                mJingxuanButton.setVisibility(View.GONE);
                mShouChangButton.setVisibility(View.GONE);
                timedisplay.setVisibility(View.GONE);
            }
            else
            {
                mEndTime.setText(StringUtils.generateTime(mVtotalLength));

                // quotes are doubled so the id cannot break out of the where clause
                if (app.isExistWhere(Fav.class, "itemID='" + String.valueOf(videoInfo.getPid()).replace("'", "''") + "'"))
                {
                    mShouChangButton.setImageResource(R.drawable.player_fav_on);
                }
                else
                {
                    mShouChangButton.setImageResource(R.drawable.player_fav_off);
                }

                History history = new History();
                history.setItemID(videoInfo.getPid());
                history.setItemTitle(videoInfo.getTitle());
                history.setVideoPlayID(videoInfo.getPid());
                history.setItemType("player_flag");
                history.setTimestamp(System.currentTimeMillis());
                app.saveByWhere(history, "itemID='" + String.valueOf(history.getItemID()).replace("'", "''") + "'");
            }
        }
    }

    private void startLoadingViewAni()
    {
        flLoadingView.setVisibility(View.VISIBLE);
        // The image's background must be an AnimationDrawable, or this cast throws.
        loadingAni = (AnimationDrawable) ivEarthLoading.getBackground();
        // 如果该帧动画没播放就播放
        if (!loadingAni.isRunning())
        {
            loadingAni.start();
        }
    }

    /**
     * Acts only while the loading view is on screen, so further buffering events do nothing once
     * it has slid out.
     */
    private void hideLoadingView()
    {
        if (flLoadingView != null  )
        {
            if( flLoadingView.isShown() ){
                if (loadingAni != null && loadingAni.isRunning())
                    loadingAni.stop();
                animationController.slideOut(flLoadingView, 350, 0);
            }
        }
    }

    /**
     * The listeners read fields at the moment they fire, so they work even though the views they
     * touch are found later.
     */
    private void setListener()
    {
        mOnCompletionListenr = new MediaPlayer.OnCompletionListener()
        {
            public void onCompletion(MediaPlayer mp)
            {
                finish();
            }
        };
        mOnPreparedListener = new MediaPlayer.OnPreparedListener()
        {
            public void onPrepared(MediaPlayer mp)
            {
            	// 512 × 1024 gives a buffer size of 524288.
            	svVideoView.setBufferSize( 512*1024 );
                // The controller's views exist once the player is prepared, so binding them has to
                // wait until now.
                findControllerViews();
            }
        };
        mOnInfoListener = new MediaPlayer.OnInfoListener()
        {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra)
            {
                // Every info code returns true, marking it handled; only buffering start changes
                // anything, by removing the loading view.
                switch (what)
                {
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        hideLoadingView();
                        System.out.println("MEDIA_INFO_BUFFERING_START");
                        break;
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                        System.out.println("MEDIA_INFO_BUFFERING_END");
                        break;
                    case MediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
                        System.out.println("MEDIA_INFO_NOT_SEEKABLE");
                        break;
                    default:
                        break;
                }
                return true;
            }
        };

        // Clamps the dragged value to 0..maxVolume; with maxVolume 15, for example, progress 20
        // gives 15, progress 0 mutes, and progress 7 sets 7.
        mOnSeekBarChangeListner = new SeekBar.OnSeekBarChangeListener()
        {
            public void onStopTrackingTouch(SeekBar seekBar)
            {
                // Shows the controller again once the drag ends.
                mediaController.show();
            }

            public void onStartTrackingTouch(SeekBar seekBar)
            {

            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                if (progress >= maxVolume)
                {
                    isSilent = false;
                    updateVolume(maxVolume);
                }
                else if (progress <= 0)
                {
                    isSilent = true;
                    updateVolume(0);
                }
                else
                {
                    isSilent = false;
                    updateVolume(progress);
                }
            }
        };
        mOnClickListener = new View.OnClickListener()
        {
            public void onClick(View v)
            {
                switch (v.getId())
                {
                    // Muting saves currentVolume in nowVolume before setting 0; for example, at
                    // volume 9 one press gives 0 and the next gives 9 again. If the seek bar muted
                    // instead, the restore uses whatever nowVolume last held.
                    case R.id.player_button_Volume:
                        if (mAudioManager != null)
                        {

                            if (isSilent)
                            {
                                isSilent = false;
                                updateVolume(nowVolume);

                            }
                            else
                            {
                                isSilent = true;
                                nowVolume = currentVolume;
                                updateVolume(0);
                            }
                        }
                        break;
                    case R.id.btn_exit:

                        // When getTongjiTitle equals this marker string, LauncherActivity is
                        // started before this screen finishes; the back-key exit does the same.
                        if ("来自消息".equals(videoInfo.getTongjiTitle()))
                        {

                            Intent intent = new Intent();
                            intent.setClass(NewPlayer2.this, LauncherActivity.class);
                            startActivity(intent);

                        }

                        finish();
                        break;

                    case R.id.player_button_share:

                        // The share view is built once and reused; opening it pauses playback if
                        // the video can be paused, and closing it restarts playback and shows the
                        // controller.
                        if (shareView == null)
                        {
                            shareView = new ShareViewForPlayer(NewPlayer2.this,R.layout.share_view_player);
                            shareView.setShareListener(new ShareViewForPlayer.ShareListener()
                            {


                                public void onOpen()
                                {
                                    if (svVideoView.canPause())
                                        svVideoView.pause();
                                }

                                public void onClose()
                                {


                                    svVideoView.start();

                                    if (mediaController != null)
                                        mediaController.show();
                                }
                            });

                        }

                        shareView.show(llRootView);

                        break;
                    default:
                        break;

                }
            }
        };
    }

    /**
     * The dialog cannot close the screen any other way than its button, which dismisses it and
     * finishes the activity; every failure path ends here.
     */
    private void playError()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("播放错误!");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                dialog.dismiss();
                NewPlayer2.this.finish();
            }
        });
        builder.show();
    }

    /**
     * Flag 0 sets the stream with no system UI or sound. The index is not clamped here, so callers
     * keep it within 0..maxVolume; the seek bar and currentVolume are kept equal to what was last
     * set.
     */
    private void updateVolume(int index)
    {
        if (mAudioManager != null)
        {
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
            if (mSeekBarvolume != null)
            {
                mSeekBarvolume.setProgress(index);
            }

            currentVolume = index;
        }
    }

    /**
     * Idle restarts playback, and ringing or off-hook pauses it. Android reports the current state
     * right after listen, so on an idle phone each registration also calls start().
     */
    private void setPhoneStateListener()
    {
        mPhoneStateListener = new PhoneStateListener()
        {
            @Override
            public void onCallStateChanged(int state, String incomingNumber)
            {
                if (state == TelephonyManager.CALL_STATE_IDLE)
                {
                    if (svVideoView != null)
                    {
                        svVideoView.start();
                    }
                }
                else
                {
                    if (svVideoView != null)
                    {
                        svVideoView.pause();
                    }
                }
            }
        };
        mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /** 记录上次按下backbutto时的系统时间 */
    private long exitTime;

    /** 按下backbutton退出 */
    private void pressbackExit()
    {

        // For example, a first press sets exitTime and shows the toast; a second press 1.5 s later
        // closes the screen, while one 2.5 s later shows the toast again and resets the time.
        if ((System.currentTimeMillis() - exitTime) > 2000)
        { // System.currentTimeMillis()无论何时调用，肯定大于2000
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        }
        else
        {

            if (videoInfo != null)
            {

                if ("来自消息".equals(videoInfo.getTongjiTitle()))
                {

                    Intent intent = new Intent(this, LauncherActivity.class);
                    startActivity(intent);

                }

            }

            this.finish();// 否则退出程序

        }
    }

    /**
     * Only back and the volume keys return true; every other key returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean result = false;
        // Requiring repeat count 0 makes a held back key count as one press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            pressbackExit();
            result = true;
        }
        else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
        {

            // The local counter moves one step within 0..maxVolume. The key is consumed here, so
            // the window does not change the volume again.
            if (currentVolume >= 1)
                currentVolume--;
            updateVolume(currentVolume);

             result = true;
        }
        else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP)
        {

            // Steps up by one and stops at maxVolume; at maxVolume 15, a press at 15 stays at 15.
            if (currentVolume < maxVolume)
                currentVolume++;
            updateVolume(currentVolume);

            result = true;
        }
        return result;
    }

}

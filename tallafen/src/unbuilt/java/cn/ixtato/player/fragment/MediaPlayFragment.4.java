package cn.ixtato.player.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import cn.ixtato.common.utils.LogUtil;
import cn.ixtato.common.utils.StatusBarUtil;
import cn.ixtato.common.utils.Utils;
import cn.ixtato.player.cache.DownloadVideoFragment;
import cn.ixtato.player.entity.VideoInfo;
import cn.ixtato.player.media.widget.KooVideoView;
import cn.ixtato.player.view.KooMediaController;
import cn.ixtato.player.view.MyHorizontalScrollView;
import cn.tallafen.R;
import cn.tallafen.util.MyToast;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 说明 : 观看直播，视频的fragment 设计界面
 */
@NBSInstrumented
public class MediaPlayFragment extends BaseFragment {

    private View mLlBottom;
    private KooMediaController mMediaController;
    private View fullScreenControllerView;
    private KooVideoView mVideoView;
    private boolean isFullScreen;

    private int currentTabData;
    private int currentTab;

    private ImageView iv_unicom_flag;
    private ImageView iv_play_download;
    private ImageButton btnFullScreen;
    private ImageButton mBtnExit;
    private LinearLayout ll_bite;
    private ImageView iv_close_video;

    private ImageButton mBtnVolume;
    private LinearLayout mLlBottomRight;
    private LinearLayout mLlVerticalVolume;
    private LinearLayout mLlLeft;
    private ImageView iv_lock;
    private LinearLayout mLlRight;
    private LinearLayout llAdArea;

    private TextView mTvShare;
    private TextView mTvCollect;

    private TextView tv_top_program;
    private boolean isLiveFlag;
    private int adPortheight;
    private boolean isShowHalfScreenExit;
    /**
     * true 播放回看数据
     */
    public boolean isTimeshift = false;

    private VideoInfo videoInfo;
    private String videoTitle;

    private TextView mTvBite, tv_bite_local;
    /**
     * 是否显示竖向音量条,全屏和半屏
     */
    private boolean isShowVerticalVolume;
    private DownloadVideoFragment downloadVideoFragment;
    private LinearLayout mLlTimeShift;
    private LinearLayout mLlTimeShiftEpg;
    private LinearLayout mLlTimeShiftRuler;
    private MyHorizontalScrollView mHsvTimeShift;
    private SeekBar mSeekBarTimeShift;
    private TextView mTvFloatTime;
    private OnCloseListener mOnCloseListener;
    private RelativeLayout rl_timeshift;
    private View tv_timeshift;
    /**
     * 小屏播放的时候是否支持点播全屏
     */
    private boolean mIsSupportPortFullScreen;
    /**
     * 右侧各 tab 对应的 fragment
     */
    private SparseArray<Fragment> mRightFrags;
    private Fragment rightFragment;
    private boolean showCloseView;


    /**
     * Does nothing when the video has no column list item. The fragment is created and committed
     * only on the first call; later calls find the field already set and add nothing.
     */
    private void addDownloadView() {
        if (videoInfo.getCoulmnListItem() == null) {
            return;
        }
        FragmentManager fragMgr = getChildFragmentManager();
        FragmentTransaction fragTran = fragMgr.beginTransaction();
        if (downloadVideoFragment == null) {
            downloadVideoFragment = DownloadVideoFragment.newInstance(1, videoInfo.getCoulmnListItem(), null);
            // It is added to rl_download_column under the tag "downloadVideoFragment".
            if (!downloadVideoFragment.isAdded()) {
                fragTran.add(R.id.rl_download_column, downloadVideoFragment, "downloadVideoFragment");
                fragTran.commit();
            }
        }
    }

    private void setPlayTitle(String title) {
        if (mMediaController != null) {
            mMediaController.setFileName(title);
        }
    }

    /**
     * Runs only while the fragment is attached. The controller views are looked up first because
     * both show methods read the fields set there.
     */
    private void updateMediaController() {
        if (getActivity() != null) {
            findFullScreenControllerViews();
            setFullScreenListener();
            updateMediaController(getResources().getConfiguration());
        }
    }

    /**
     * Portrait switches to the half-screen controller and landscape to the full-screen one. Any
     * other orientation leaves isFullScreen as it was but still refreshes the title, volume height
     * and time-shift area.
     */
    private void updateMediaController(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isFullScreen = false;
            showHalfScreenMediaController();
            if (mMediaController != null) {
                // The vertical volume bar is forced off here only when isShowVerticalVolume is
                // false; otherwise the controller keeps its own setting.
                if (!isShowVerticalVolume) {
                    mMediaController.setShowVerticalVolume(false);
                }
                mMediaController.hideRightWindow();
                mMediaController.hideBackLive();
                mMediaController.hideDownloadWindow();
                mMediaController.setIsShowLock(false);
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isFullScreen = true;
            showFullScreenMediaController();
            if (mMediaController != null) {
                // The same flag decides whether full screen forces the vertical volume bar on.
                if (!isShowVerticalVolume) {
                    mMediaController.setShowVerticalVolume(true);
                }
                // 时移状态下不支持切换码率
                if (isTimeshift && mTvBite != null) {
                    mTvBite.setEnabled(false);
                }
                mMediaController.showBackLive();
                mMediaController.setIsShowLock(true);
            }
            // 时移状态下不支持切换码率
            if (isTimeshift && mTvBite != null) {
                mTvBite.setEnabled(false);
            }
        }
        setPlayTitle(videoTitle);
        setVolumeHeight();
        liveTimeshif(); //对直播时移的特殊处理
    }

    /**
     * 右下角小图的尺寸：屏宽的 2/5，16:9
     */
    private void setViewBottomRightLayout(View iv) {

        // Integer math, so results truncate. For a 1080 px wide screen the width is 432 and the
        // height is 432 * 9 / 16 = 243. Views without layout params are left alone.
        android.view.ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
        if (layoutParams != null) {
            int height = 0;
            layoutParams.width = Utils.screenWidth(mContext) * 2 / 5;
            height = layoutParams.width;
            height = height * 9 / 16;
            layoutParams.height = height;
            iv.setLayoutParams(layoutParams);
        }

    }

    /**
     * 半屏模式下的控制栏
     */
    private void showHalfScreenMediaController() {
        // The status bar is changed only when no ad is playing.
        if (!mVideoView.isAdPlaying()) {
            StatusBarUtil.transparencyBar((Activity) mContext);
            ((Activity) mContext).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }

        setViewHeight(getView(), getPlayViewHeight());

        setAdViewHeight(llAdArea, adPortheight);

        setViewGone(ll_bite);
        setViewGone(mLlVerticalVolume);

        // Leaving full screen drops the selected floating tab.
        currentTab = 0;
        setSelected(mTvBite, false); //码率
        if (btnFullScreen != null) btnFullScreen.setVisibility(View.VISIBLE);
        // Without a controller the method stops here. The bitrate and volume panels above are
        // still hidden.
        if (mMediaController == null) {
            return;
        }

        // With portrait full screen supported, half screen uses the same layout value (4) as full
        // screen; otherwise it uses 2.
        mVideoView.setVideoLayout(mIsSupportPortFullScreen ? 4 : 2);
        /* 隐藏码率 */
        if (mTvBite != null) mTvBite.setVisibility(View.GONE);
        /* 隐藏本地码率 */
        if (tv_bite_local != null) tv_bite_local.setVisibility(View.GONE);
        /* 隐藏音量按钮 */
        if (mBtnVolume != null) mBtnVolume.setVisibility(View.GONE);
        /* 隐藏置顶节目 */
        if (tv_top_program != null) tv_top_program.setVisibility(View.GONE);
        /*设置视频播放关闭按钮*/
        if (iv_close_video != null) iv_close_video.setVisibility(showCloseView ? View.VISIBLE : View.GONE);
        /*判断当前是否需要展示竖屏的返回按钮，如果需要则设置为可见*/
        if (mBtnExit != null) {
            if (isShowHalfScreenExit) {
                mBtnExit.setVisibility(View.VISIBLE);
                updateCollectView(videoInfo.isHasCollected());
            } else {
                mBtnExit.setVisibility(View.GONE);
            }

        }
        //半屏分享显示
        if (mTvShare != null) mTvShare.setVisibility((videoInfo != null && videoInfo.isPortShareable()) ? View.VISIBLE : View.GONE);

        if (mTvCollect != null)
            mTvCollect.setVisibility((videoInfo != null && videoInfo.isPortCollectable()) ? View.VISIBLE : View.GONE);

        // Stays false unless both views exist, so the right view is shown whenever either one is
        // missing.
        boolean isrightGone = false;
        if (mTvShare != null && mTvCollect != null) {
            isrightGone = (mTvShare.getVisibility() == View.GONE) && (mTvCollect.getVisibility() == View.GONE);
        }
        if (mMediaController != null) {
            mMediaController.setShowRightView(!isrightGone);
            mMediaController.setIsShowLock(false);

            // 右侧点播区域 + 分享按钮
            if (mLlRight != null)
                if (mMediaController.isShowing()) {
                    mLlRight.setVisibility((isrightGone) ? View.GONE : View.VISIBLE);
                } else {
                    mLlRight.setVisibility(View.GONE);
                }
            if (mMediaController.mRlTop != null) {
                // Raw pixel heights: 20 in half screen, 900 in full screen.
                mMediaController.mRlTop.getLayoutParams().height = 20;
                Log.e("cxf", "showHalfScreenMediaController height: " + mMediaController.mRlTop.getLayoutParams().height);
            }

        }

        setDownloadIsVisible();
        setUnicomFlagIsVisible();


        // A video taller than it is wide hides the full-screen button and locks orientation, so it
        // never rotates into landscape.
        if (mVideoView.getVideoHeight() > mVideoView.getVideoWidth()) {
            LogUtil.i("KooMediaPlay", "MediaPlayFragment onPrepared 竖屏视频");
            mMediaController.setFullScreenVisible(false);
            disableOrientation();
            return;
        }

    }

    private void setViewGone(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }

    }

    /**
     * 显示全屏，隐藏标题，头标题部分
     */
    private void showFullScreenMediaController() {
        // Both branches apply the same heights; only the non-ad branch hides the system UI.
        if (!mVideoView.isAdPlaying()) {
            StatusBarUtil.hideSystemUI((Activity) mContext);
            int height = getResources().getDisplayMetrics().heightPixels;
            Log.e("KooMediaPlay", "showFullScreenMediaController:height= " + height);
            setViewHeight(getView(), height);
            setAdViewHeight(llAdArea, getResources().getDisplayMetrics().heightPixels);
        } else {
            int height = getResources().getDisplayMetrics().heightPixels;
            Log.e("KooMediaPlay", "showFullScreenMediaController:height= " + height);
            setViewHeight(getView(), height);
            setAdViewHeight(llAdArea, getResources().getDisplayMetrics().heightPixels);
        }

        setViewGone(ll_bite);
        setViewGone(mLlVerticalVolume);

        if (mMediaController == null) {
            return;
        }

        mVideoView.setVideoLayout(4);

        //设置直播的时移区域是否显示
        if (isLiveFlag) {
            if (mLlTimeShift != null) {
                if (videoInfo.isTimeShift()) {
                    mLlTimeShift.setVisibility(View.VISIBLE);
                } else {
                    mLlTimeShift.setVisibility(View.GONE);
                }
            }
        }

        setTextModelColor();
        if (btnFullScreen != null) btnFullScreen.setVisibility(View.GONE);
        if (mBtnVolume != null) mBtnVolume.setVisibility(View.GONE);
        if (mBtnExit != null) mBtnExit.setVisibility(View.VISIBLE);
        // 全屏分享、收藏
        if (mTvShare != null) {
            mTvShare.setVisibility((videoInfo != null && videoInfo.isShareable()) ? View.VISIBLE : View.GONE);
        }
        if (mTvCollect != null) {
            mTvCollect.setVisibility((videoInfo != null && videoInfo.isCollectable()) ? View.VISIBLE : View.GONE);
        }

        boolean isrightGone = false;
        if (mTvShare != null) {
            isrightGone = (mTvShare.getVisibility() == View.GONE) && (mTvCollect.getVisibility() == View.GONE);
        }
        if (mMediaController != null) {
            mMediaController.setShowRightView(!isrightGone);
            mMediaController.setIsShowLock(true);

            // 右侧点播区域 + 分享按钮
            if (mLlRight != null)
                if (mMediaController.isShowing()) {
                    mLlRight.setVisibility((isrightGone) ? View.GONE : View.VISIBLE);
                } else {
                    mLlRight.setVisibility(View.GONE);
                }
            if (mMediaController.mRlTop != null) {
                mMediaController.mRlTop.getLayoutParams().height = 900;
            }
        }

        // Shown for flags 103 and 101 unless the video is HLive or opened from a push. This method
        // never hides it; the half-screen path does.
        if (tv_top_program != null
                && (videoInfo.getFlag() == 103 || videoInfo.getFlag() == 101)
                && !videoInfo.isHLive()
                && !videoInfo.isFromPush()) {
            tv_top_program.setVisibility(View.VISIBLE);
        }

        setDownloadIsVisible();
        //全屏直播显示码率
        showBiteButton();
        if (iv_close_video != null) iv_close_video.setVisibility(View.GONE);
        setUnicomFlagIsVisible();
    }

    /**
     * 设置联通流量免费标示是否可见
     */
    private void setUnicomFlagIsVisible() {

        // Always hidden first, so portrait and a null videoInfo both leave it hidden. It reappears
        // only in landscape when the flag is set and the rate is not 200.
        if (iv_unicom_flag != null) {
            iv_unicom_flag.setVisibility(View.GONE);
        }

        if (isPortraitScreen()) {
            return;
        }
        if (videoInfo != null) {
            if (iv_unicom_flag != null && videoInfo.isShowUnicom() && videoInfo.getRate() != 200) {
                iv_unicom_flag.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置下载按钮是否可见
     */
    private void setDownloadIsVisible() {

        // Portrait always hides the download button. In landscape with a null videoInfo, its
        // visibility is left as it was.
        if (isPortraitScreen()) {
            if (iv_play_download != null) {
                iv_play_download.setVisibility(View.GONE);
            }
            return;
        }

        if (videoInfo != null) {
            if (iv_play_download != null) {
                if (videoInfo.isShowDownload()) {
                    iv_play_download.setVisibility(View.VISIBLE);
                    //根据服务器的标示是否允许下载
                    if (videoInfo.isAllowDownload()) {
                        iv_play_download.setImageResource(R.drawable.ic_play_download);
                        iv_play_download.setEnabled(true);
                    } else {
                        iv_play_download.setImageResource(R.drawable.ic_play_download_disable);
                        iv_play_download.setEnabled(false);
                    }
                } else {
                    iv_play_download.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Needs fullScreenControllerView to be set. showBiteButton and setBiteText run midway and rely
     * only on the two bitrate views found just above them.
     */
    private void findFullScreenControllerViews() {
        iv_unicom_flag = (ImageView) fullScreenControllerView.findViewById(R.id.iv_unicom_flag);
        iv_play_download = (ImageView) fullScreenControllerView.findViewById(R.id.iv_play_download);
        btnFullScreen = (ImageButton) fullScreenControllerView.findViewById(R.id.ibtn_fullscreen);
        mBtnExit = (ImageButton) fullScreenControllerView.findViewById(R.id.ibtn_exit);
        mTvShare = (TextView) fullScreenControllerView.findViewById(R.id.player_button_share);
        mTvCollect = (TextView) fullScreenControllerView.findViewById(R.id.player_button_collect);
        mLlBottom = fullScreenControllerView.findViewById(R.id.ll_bottom);
        mLlBottomRight = (LinearLayout) fullScreenControllerView.findViewById(R.id.ll_bottom_right);
        mTvBite = (TextView) fullScreenControllerView.findViewById(R.id.tv_bite_change);
        tv_bite_local = (TextView) fullScreenControllerView.findViewById(R.id.tv_bite_local);
        //显示码率
        showBiteButton();
        /*根据分辨率进行高码、超清、普清、蓝光等进行切换*/
        setBiteText();
        mBtnVolume = (ImageButton) fullScreenControllerView.findViewById(R.id.ibtn_volume);
        mLlLeft = (LinearLayout) fullScreenControllerView.findViewById(R.id.ll_left);
        iv_lock = (ImageView) fullScreenControllerView.findViewById(R.id.iv_lock);
        mLlRight = (LinearLayout) fullScreenControllerView.findViewById(R.id.ll_right);
        tv_top_program = (TextView) fullScreenControllerView.findViewById(R.id.tv_top_program);
        iv_close_video = (ImageView) fullScreenControllerView.findViewById(R.id.iv_close_video);
        fullScreenControllerView.findViewById(R.id.tv_current_time);
        fullScreenControllerView.findViewById(R.id.tv_total_time);
        //直播时初始化时移控件，否则更新收藏状态
        if (isLiveFlag) {
            //初始化直播时移按钮集合
            mLlTimeShift = (LinearLayout) fullScreenControllerView.findViewById(R.id.ll_time_shift);
            mHsvTimeShift = (MyHorizontalScrollView) mLlTimeShift.findViewById(R.id.hs_timeshift_scrollview);
            mLlTimeShiftEpg = (LinearLayout) mLlTimeShift.findViewById(R.id.ll_timeshift_epg);
            mLlTimeShiftRuler = (LinearLayout) mLlTimeShift.findViewById(R.id.ll_time_shift_ruler);
            mSeekBarTimeShift = (SeekBar) mLlTimeShift.findViewById(R.id.sb_timeshift_progressBar);
            mTvFloatTime = (TextView) mLlTimeShift.findViewById(R.id.tv_timeshit_float_time);
            rl_timeshift = (RelativeLayout) fullScreenControllerView.findViewById(R.id.rl_timeshift);
            tv_timeshift = fullScreenControllerView.findViewById(R.id.tv_timeshift);
        } else {
            // A non-live call with no videoInfo returns here, so the close and unicom click
            // listeners are never attached.
            if (videoInfo == null) {
                return;
            }
            updateCollectView(videoInfo.isHasCollected());
            if (mTvCollect != null) {
                mTvCollect.setVisibility(videoInfo.isCollectable() ? View.VISIBLE : View.GONE);
            }
        }
        // Share and collect always end up hidden here, whatever was set above. The half- and
        // full-screen methods set their visibility again.
        if (mTvCollect != null) {
            mTvCollect.setVisibility(View.GONE);
        }

        if (mTvShare != null) {
            mTvShare.setVisibility(View.GONE);
        }

        if (iv_close_video != null) {
            iv_close_video.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The trace engine calls bracket the click so the instrumented agent can
                    // record it.
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // Without a close listener, the tap does nothing.
                    if (mOnCloseListener != null) {
                        mOnCloseListener.onClose();
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // 流量免费标示点击监听
        if (iv_unicom_flag != null) {
            iv_unicom_flag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    MyToast.showToast(mContext, getResources().getString(R.string.unicom_free_tip));
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

    }

    /**
     * 显示码率按钮
     */
    private void showBiteButton() {
        // Both bitrate labels are hidden first so that at most one shows. Flag 102 shows the local
        // label when it exists; everything else shows the switchable one.
        if (mTvBite != null) mTvBite.setVisibility(View.GONE);
        if (tv_bite_local != null) tv_bite_local.setVisibility(View.GONE);
        if (videoInfo != null && videoInfo.getFlag() == 102 && tv_bite_local != null) {
            tv_bite_local.setVisibility(View.VISIBLE);
        } else {
            if (mTvBite != null) {
                mTvBite.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 隐藏除 ignoreTab 之外的浮层
     *
     * @param ignoreTab 保留的 tab 值
     */

    private void resetFloatingWindow(int ignoreTab) {

        // Valid tabs are 0 to 3; any other value resets nothing. Case 3 falls through into
        // default, which only breaks.
        switch (ignoreTab) {
            case 0:
                resetOparation(2);
                resetOparation(1);
                resetOparation(3);
                break;
            case 1:
                resetOparation(2);
                resetOparation(0);
                resetOparation(3);
                break;
            case 2:
                resetOparation(0);
                resetOparation(1);
                resetOparation(3);
                break;
            case 3:
                resetOparation(2);
                resetOparation(0);
                resetOparation(1);
            default:
                break;
        }

    }

    /**
     * 操作复位
     *
     * @param tab 需要复位的 tab 值
     */
    private void resetOparation(int tab) {
        // 0 is volume, 1 is channel change and 2 is bitrate. Tab 3 and unknown values do nothing.
        // Cases 0 and 2 use mBtnVolume and mTvBite, which findFullScreenControllerViews sets.
        switch (tab) {
            /* 音量 */
            case 0:
                setViewGone(mLlVerticalVolume);
                mBtnVolume.setSelected(false);
                break;
            /* 换台 */
            case 1:
                // The right fragment is hidden and currentTab reset only when a fragment is
                // registered for the current tab. The program button is deselected either way.
                if (mRightFrags != null && mRightFrags.get(currentTab) != null) {
                    // 换台时页需要刷新状态
                    if (mRightFrags.get(currentTab) instanceof cn.ixtato.player.fragment.MediaRightFragment) {
                        MediaRightFragment rightFragment = (MediaRightFragment) mRightFrags.get(currentTabData);
                        rightFragment.onRightHide();
                    }

                    hidePreFrag();
                    currentTab = 0;
                }
                if (tv_top_program != null) {
                    tv_top_program.setSelected(false);
                }
                break;
            /* 码率 */
            case 2:
                setViewGone(ll_bite);
                mTvBite.setSelected(false);
                break;
            default:
                break;
        }
    }
}

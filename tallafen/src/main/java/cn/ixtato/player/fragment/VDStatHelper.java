/*
 * Reports player events to the VideoTracker statistics SDK. initVDStat must come first: it chooses
 * a live or on-demand session from the video's flag, creates the tracker once, fills a
 * VideoInfoStatistics with programme, app and network details, creates one LivePlay or VodPlay and
 * marks it initialized. The stat methods then forward player states to whichever play object
 * exists; most touch only the on-demand one, while statPause covers both and statStop closes and
 * discards them. Before initVDStat, or after statStop, every stat call does nothing because each
 * checks for null.
 */
package cn.ixtato.player.fragment;

import android.content.Context;

import cn.ixtato.player.entity.VideoInfo;
import cn.ixtato.player.entity.VideoInfoStatistics;
import cn.ixtato.player.util.NetUtil;
import cn.ixtato.player.util.PUtils;
import cn.ixtato.player.p2p.engine.Const;

import com.alnonia.videotracker.VideoTracker;
import com.alnonia.videotracker.entity.LiveMetaInfo;
import com.alnonia.videotracker.entity.VodMetaInfo;
import com.alnonia.videotracker.play.LivePlay;
import com.alnonia.videotracker.play.VodPlay;
import com.alnonia.videotracker.provider.ILiveInfoProvider;
import com.alnonia.videotracker.provider.IVodInfoProvider;

/**
 * VD统计sdk初始化及统计接口调用
 */
public class VDStatHelper {

    private Context mContext;
    /**
     * Its flag picks the live or on-demand path and its rate feeds the live bitrate provider, so
     * it must not be null.
     */
    private VideoInfo mVideoInfo;
    /**
     * Obtained lazily from VideoTracker.getInstance and shared by both init paths.
     */
    private VideoTracker mTracker;

    private VideoInfoStatistics mInfoStatistics;

    /**
     * Non-null from initVDStat until statStop; null means no on-demand session and the on-demand
     * calls are skipped.
     */
    private VodPlay mVodPlay;


    /**
     * Same lifecycle as mVodPlay, for live sessions.
     */
    private LivePlay mLivePlay;

    private static final String sdProfileId = "YOUR_SD_PROFILE_ID";

    private static final String vdProfileID = "YOUR_VD_PROFILE_ID";


    /**
     * Only stores its arguments; the SDK is not touched until initVDStat.
     */
    public VDStatHelper(Context context, VideoInfo videoInfo) {
        this.mContext = context;
        this.mVideoInfo = videoInfo;
    }

    /**
     * 开始准备（点播）
     */
    public void statBeginPerparing() {
        // Live sessions get no preparing event.
        if (mVodPlay != null) {
            mVodPlay.beginPerparing();
        }
    }

    /**
     * 停止播放
     */
    public void statStop() {
        // A session is closed only when the flag still matches its kind: preparation ends as
        // failed with empty metadata, the state goes to stopped, play ends, and the reference is
        // dropped so the next initVDStat builds a new play object.
        if (mVodPlay != null && mVideoInfo.getFlag() == Const.VOD) {
            mVodPlay.endPerparing(false, new VodMetaInfo());
            mVodPlay.onStateChanged("stopped");
            mVodPlay.endPlay(false);
            mVodPlay = null;
        }
        if (mLivePlay != null && mVideoInfo.getFlag() == Const.LIVE) {
            mLivePlay.endPerparing(false, new LiveMetaInfo());
            mLivePlay.onStateChanged("stopped");
            mLivePlay.endPlay(false);
            mLivePlay = null;
        }
    }

    /**
     * 播放视频
     */
    public void statPlaying() {
        // On-demand only; a live session gets no playing state here.
        if (mVodPlay != null) {
            mVodPlay.onStateChanged("playing");
        }
    }

    /**
     * 开始播放（点播）
     */
    public void statInitPlaying(long timelong) {

        if (mVodPlay != null) {
            VodMetaInfo vodInfo = new VodMetaInfo();
            // Integer division truncates, so timelong 125500 gives videoDuration 125.
            vodInfo.videoDuration = timelong / 1000;
            // Marks preparation as successful with the duration, then switches straight to
            // playing.
            mVodPlay.endPerparing(true, vodInfo);
            mVodPlay.onStateChanged("playing");
        }
    }

    /**
     * 准备结束，未进入缓冲
     */
    public void statNoBuffering() {
        // Preparation is closed as failed and the state set to else rather than buffering.
        if (mVodPlay != null) {
            mVodPlay.endPerparing(false, new VodMetaInfo());
            mVodPlay.onStateChanged("else");
        }

    }

    /**
     * 暂停播放
     */
    public void statPause() {
        // Unlike statStop, the flag is not checked, so any existing session of either kind is
        // hidden and paused.
        if (mVodPlay != null) {
            mVodPlay.setVisibility(false);
            mVodPlay.onStateChanged("paused");
        }
        if (mLivePlay != null) {
            mLivePlay.setVisibility(false);
            mLivePlay.onStateChanged("paused");
        }
    }

    /**
     * 缓冲中
     */
    public void statBuffering() {
        // Buffering is reported for on-demand sessions only.
        if (mVodPlay != null) {
            mVodPlay.onStateChanged("buffering");
        }
    }

    /**
     * 直播sdk初始化
     */
    private void initLiveVDStat(String p2pPlayId, String channelId) {
        if (mTracker == null) {
            mTracker = VideoTracker.getInstance(vdProfileID, sdProfileId, mContext);
        }

        // The channel ID serves as ID, name and TV channel, while the play ID becomes the URL.
        mInfoStatistics = new VideoInfoStatistics(channelId); //频道名
        mInfoStatistics.VideoID = channelId; //节目ID
        mInfoStatistics.VideoUrl = p2pPlayId;//节目URL
        mInfoStatistics.VideoName = channelId;//节目名称
        mInfoStatistics.VideoTVChannel = channelId;//电视频道名

        mInfoStatistics.VideoTag = "直播";//节目标签
        mInfoStatistics.Cdn = "3rd网宿VIPC";
        mInfoStatistics.extendProperty1 = "央视新闻_Android";//应用名称
        mInfoStatistics.extendProperty2 = "央视新闻_Android_" + PUtils.getVersionName(mContext);//应用名称_版本号
        // Subtype codes map to labels (259 to 4G, 1 to WIFI, 258 to 3G, 257 to 2G); any other code
        // leaves extendProperty3 unassigned.
        switch (NetUtil.getNetSubType(mContext)) {
            case 259:
                mInfoStatistics.extendProperty3 = "4G";
                break;
            case 1:
                mInfoStatistics.extendProperty3 = "WIFI";
                break;
            case 258:
                mInfoStatistics.extendProperty3 = "3G";
                break;
            case 257:
                mInfoStatistics.extendProperty3 = "2G";
                break;
            default:
                break;
        }
        mInfoStatistics.extendProperty7 = "直播";//产品名称

        // An existing live play is kept; only when none exists does the metadata built above reach
        // newLivePlay.
        if (mLivePlay == null) {
            mLivePlay = mTracker.newLivePlay(mInfoStatistics, new ILiveInfoProvider() {
                @Override
                public double getBitrate() {
                    // Read from mVideoInfo each time the tracker polls, so rate changes are seen
                    // without re-initialising.
                    return mVideoInfo.getRate();
                }

                @Override
                public double getFramesPerSecond() {
                    // Frame rate is always reported as 0.
                    return 0;
                }

            });

        }
        // Initialized is sent even when an existing play was reused.
        if (mLivePlay != null) {
            mLivePlay.onStateChanged("initialized");
        }
    }

    /**
     * 视频初始化
     */
    public void initVDStat(String videoTitle, String vid, String videoUrl , String channelId) {
        // Only the LIVE flag takes the live path; every other flag value is tracked as on-demand.
        if (mVideoInfo.getFlag() == Const.LIVE) {
            initLiveVDStat(videoUrl,channelId);
        } else {
            initVodVDStat(videoTitle, vid, videoUrl , channelId);
        }
    }

    /**
     * 视频sdk初始化
     */
    private void initVodVDStat(String videoTitle, String vid, String videoUrl  , String channelId) {
        if (mTracker == null) {
            mTracker = VideoTracker.getInstance(vdProfileID, sdProfileId, mContext);
        }
        // Built with an empty ID, then VideoID is set to vid on the next line.
        mInfoStatistics = new VideoInfoStatistics("");
        mInfoStatistics.VideoID = vid; //节目ID
        mInfoStatistics.VideoUrl = videoUrl;//节目URL
        mInfoStatistics.VideoName = videoTitle;//节目名称
        // Reached from initVDStat's else branch, where the flag was not LIVE, so this normally
        // stores "-".
        mInfoStatistics.VideoTVChannel = mVideoInfo.getFlag() == Const.LIVE ? channelId : "-";//电视频道名
        mInfoStatistics.VideoTag = "VR";//节目标签
        mInfoStatistics.extendProperty1 = "央视新闻_Android";//应用名称
        mInfoStatistics.extendProperty2 = "央视新闻_Android_" + PUtils.getVersionName(mContext);//应用名称_版本号
        switch (NetUtil.getNetSubType(mContext)) {
            case 259:
                mInfoStatistics.extendProperty3 = "4G";
                break;
            case 1:
                mInfoStatistics.extendProperty3 = "WIFI";
                break;
            case 258:
                mInfoStatistics.extendProperty3 = "3G";
                break;
            case 257:
                mInfoStatistics.extendProperty3 = "2G";
                break;
            default:
                break;
        }
        if (mVodPlay == null) {
            // Position, bitrate and frame rate are all reported as 0 for on-demand sessions.
            mVodPlay = mTracker.newVodPlay(mInfoStatistics, new IVodInfoProvider() {
                @Override
                public double getPosition() {
                    return 0;
                }

                @Override
                public double getBitrate() {
                    return 0;
                }

                @Override
                public double getFramesPerSecond() {
                    return 0;
                }

            });


        }
        if (mVodPlay != null) {
            mVodPlay.onStateChanged("initialized");
        }
    }


}

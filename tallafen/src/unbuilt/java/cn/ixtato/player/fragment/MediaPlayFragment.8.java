package cn.ixtato.player.fragment;
import android.media.AudioManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.ixtato.common.utils.AnimController;
import cn.ixtato.common.utils.LogUtil;
import cn.ixtato.common.utils.StringUtil;
import cn.ixtato.common.utils.Utils;
import cn.ixtato.player.adapter.PlayModeAdaper;
import cn.ixtato.player.cache.adapter.PlayBiteAdapter;
import cn.ixtato.player.cache.listeners.OnPlayBiteItemListener;
import cn.ixtato.player.entity.PlayMode;
import cn.ixtato.player.entity.PlayParam;
import cn.ixtato.player.entity.VdnLiveInfo;
import cn.ixtato.player.entity.VideoInfo;
import cn.ixtato.player.media.widget.KooVideoView;
import cn.ixtato.player.view.KooMediaController;
import cn.tallafen.R;

import com.cntv.cbox.player.core.CBoxP2P;
import com.alnonia.videotracker.play.LivePlay;
import com.alnonia.videotracker.play.VodPlay;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 用来播放视频
 */
@NBSInstrumented
public class MediaPlayFragment extends BaseFragment {

    private VideoInfo videoInfo;
    private KooMediaController mMediaController;
    private KooVideoView mVideoView;

    private LinearLayout llLoading;
    private boolean isPlaySuccess;

    private RecyclerView mLvPlayMode;
    private PlayModeAdaper mModeAdapter;
    /**
     * Kept alongside mModeList and rebuilt with it. The list holds the display order, while this
     * holds the same modes keyed by rate for lookup.
     */
    private SparseArray<PlayMode> mModeSparse;
    private List<PlayMode> mModeList;
    public long currentPosition;

    private TextView mTvBite;


    private CBoxP2P mP2pPlugin;

    /*vod*/
    private VodPlay mVodPlay;
    /*live*/
    private LivePlay mLivePlay;
    private boolean isLiveFlag;
    private VdnLiveInfo vdnLiveInfo;
    private String p2pPlayId;
    private boolean mIsTarck;
    private boolean mIsNewVodplay;
    private boolean mIsNewLiveplay;

    //cdn播出的比特率
    private Map<String, String> mLiveCDNBitrate;
    //电视台直播带宽显示的名称
    private Map<String, String> mLiveBitrate;
    private Map<Object, PlayParam> mLivePolicy;
    private List<PlayMode> playModes;
    /**
     * Live modes keyed by bitrate flag, in the order of the channel's bitrate list.
     */
    private LinkedHashMap<String, PlayMode> modelMap;


    /**
     * SeekBar for timeshift
     */
    private SeekBar mSeekBarTimeShift;
    private String channelId;
    private int mCurrentVolume;
    private AudioManager mAudioManager;
    private LinearLayout mLlVerticalVolume;
    private SeekBar mVsbVolume;
    private View mLlBottom;

    /**
     * 是否全屏。
     */
    private boolean isFullScreen;

    /*播放码率*/
    private LinearLayout ll_bite;
    /**
     * for timeshift
     */
    public boolean isTimeshift;

    /**
     * 检查码率是否需要切换。
     * @param nowExceptionRate 上一个异常码率。
     * @param convertRate 当前码率。
     * @return 返回判断结果。
     */
    private boolean isRateAvailable(int nowExceptionRate, int convertRate) {
        // A rate is usable only if it differs from the rate that just failed, exists in
        // mModeSparse, and is not marked as a play exception. indexOfKey is checked first so that
        // get never returns null here.
        return nowExceptionRate != convertRate && mModeSparse.indexOfKey(convertRate) >= 0 && !mModeSparse.get(convertRate).isPlayException();
    }

    private void stopPlayer(boolean playStart) {
        stopPlayer(playStart, true);
        if (mMediaController != null) {
			mMediaController.stopUpdateTimeshiftPlayTime();
		}
    }

    private void stopPlayer(boolean playStart, boolean stopChannel) {
        isPlaySuccess = false;
        if(mVideoView != null){
            // The position is read before stopPlayback. A start from scratch stores 0, while a
            // rate switch keeps the current position in currentPosition.
            currentPosition = playStart ? 0 : mVideoView.getCurrentPosition();
            mVideoView.pause();
            mVideoView.stopPlayback();
        }
        // The p2p channel is stopped only when stopChannel is set. The one-argument overload
        // always passes true and also stops the timeshift time updates.
        if (stopChannel && mP2pPlugin != null) {
            mP2pPlugin.stopChannel();
        }

        // Tracking sessions are ended and dropped only while mIsTarck is set. The mIsNew flags
        // record that the next session starts fresh.
        if (mVodPlay != null && mIsTarck) {
            mVodPlay.onStateChanged("stopped");
            mVodPlay.endPlay();
            mVodPlay = null;
            mIsNewVodplay = true;
        }
        if (mLivePlay != null && mIsTarck) {
            mLivePlay.onStateChanged("stopped");
            mLivePlay.endPlay();
            mLivePlay = null;
            mIsNewLiveplay = true;
        }
    }

    /**
     * 设置时移模式列表。
     */
    private void setTimeShitfMode() {
        if (getActivity()==null) {
            return;
        }
        if (mModeList == null) {
            mModeList = new ArrayList<>();
        } else {
            mModeList.clear();
        }
        mModeAdapter = null;

        if (mModeSparse == null) {
            mModeSparse = new SparseArray<>();
        } else {
            mModeSparse.clear();
        }

        // Timeshift offers one mode at 850 and forces videoInfo to that rate. Because the list has
        // one entry, setTextModelColor disables the rate button.
        PlayMode modeTs = new PlayMode();
        modeTs.setRate(850);
        modeTs.setChecked(true);
        mModeList.add(modeTs);
        mModeSparse.put(850, modeTs);

        videoInfo.setRate(850);
        setBiteText();
        setTextModelColor();

    }
    private String getBiteText(){
        String bite=getString(R.string.player_mode_sd);
        if (getActivity()==null) {
            return bite;
        }
        // Flag 102 always shows "本地", whatever the rate.
        if (videoInfo.getFlag()==102){
            return "本地";
        }
        // Rates not listed below keep the default SD text.
        int modeRate = videoInfo.getRate();
        switch (modeRate) {
            case 205:
                bite= getString(R.string.player_mode_auto);
                break;
            case 2000:
                bite= getString(R.string.player_mode_uhd);
                break;
            case 180:
                bite= getString(R.string.player_mode_ls);
                break;
            case 450:
                bite= getString(R.string.player_mode_sd_vod);
                break;
            case 850:
                bite= getString(R.string.player_mode_hd);
                break;
            case 1200:
                bite= getString(R.string.player_mode_pd);
                break;
            case 200:
                bite= getString(R.string.player_mode_ts);
                break;
        }
        return bite;
    }
    /**
     * 根据当前的码率，初始化码率按钮text
     */
    private void setBiteText() {
        if (mTvBite != null) {
            mTvBite.setText(getBiteText());
        }
    }

    /**
     * 设置点播码率。
     * @param videoInfo 点播视频信息
     */
    private void setVodPlayModeList(VideoInfo videoInfo) {
        if (getActivity()==null) {
            return;
        }
        if (mModeList == null) {
            mModeList = new ArrayList<>();
        } else {
            mModeList.clear();
        }

        if (mModeSparse == null) {
            mModeSparse = new SparseArray<>();
        } else {
            mModeSparse.clear();
        }

        // The single mode takes its rate from videoInfo, so it is always checked.
        int rate = videoInfo.getRate();

        PlayMode mode = new PlayMode();

        if (videoInfo.getFlag()==102){
            mode.setTitle("本地");
        }else{
            mode.setTitle(getBiteText());
        }
        mode.setPlayUrl(videoInfo.getDetailUrl());
        mode.setRate(rate);
        mode.setChecked(rate == videoInfo.getRate());
        mModeList.add(mode);
        mModeSparse.put(rate, mode);
    }

    /**
     * 设置文字颜色
     */
    private void setTextModelColor() {
        if (mTvBite != null) {
            // Exactly one mode disables the button and hides the rate panel. A null or empty list
            // falls through to the enabled branch.
            if (mModeList != null && mModeList.size() == 1) {
                setSelected(mTvBite, true);
                ll_bite.setVisibility(View.GONE);
                mTvBite.setBackground(getResources().getDrawable(R.drawable.bg_bite_gray));
                mTvBite.setTextColor(getResources().getColor(R.color.corlor_666666));
                mTvBite.setCompoundDrawables(null, null, null, null);
                mTvBite.setEnabled(false);
            } else {
                mTvBite.setEnabled(true);
                mTvBite.setBackground(getResources().getDrawable(R.drawable.bg_bite_normal));
                mTvBite.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * 按照分辨率 计算个比率
     *
     * @param sizeString resolution资源描述子
     * @return float
     */
    private float getResolution(String sizeString) {
        // 0.75 is used when the text is empty, has no "=", or has a zero side. The result is
        // height over width, so "x=1280x720" gives 720/1280 = 0.5625.
        float resolution = 0.75f;
        if (!TextUtils.isEmpty(sizeString)) {
            String[] sizeStrings = sizeString.split("=");
            if (sizeStrings != null && sizeStrings.length >= 2) {
                String resolutionSize = sizeStrings[1];
                String[] size = resolutionSize.split("x");
                int width = Utils.strToInt(size[0]);
                int height = Utils.strToInt(size[1]);
                if (width != 0 && height != 0) {
                    resolution = (float) height / width;
                }
            }
        }
        return resolution;
    }

    /**
     * 设置点播码率
     *
     * @param hlsUrl 播放地址
     * @param hlsInfo m3u8 内容
     */
    private void setVodPlayModeList(final String hlsUrl, String hlsInfo) {
        if (getActivity()==null) {
            return;
        }
        if (mModeList == null) {
            mModeList = new ArrayList<>();
        } else {
            mModeList.clear();
        }

        if (mModeSparse == null) {
            mModeSparse = new SparseArray<>();
        } else {
            mModeSparse.clear();
        }

        ByteArrayInputStream bais = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        
        try {
            bais = new ByteArrayInputStream(hlsInfo.getBytes());
            isr = new InputStreamReader(bais);
            br = new BufferedReader(isr);

            // Parses the m3u8 text line by line. Each line holding BANDWIDTH has its second comma
            // field split on "=", and that value divided by 1000 picks a bucket: above 1600 gives
            // 1200, 901 to 1600 gives 850, 601 to 900 gives 450, 301 to 600 gives 180, and 300 or
            // less is dropped. For example, BANDWIDTH=1228800 gives 1228, which lands on 850.
            String line = br.readLine();
            while (line != null) {
                if (line.contains("BANDWIDTH")) {
                    String[] rateInfos = line.split(",");
                    String rateString = rateInfos[1].trim();
                    String[] rateKV = rateString.split("=");
                    int width = Utils.strToInt(rateKV[1]);
                    if (width / 1000 > 1600) {
                        if (mModeSparse.indexOfKey(1200) < 0) {
                            PlayMode modePd = new PlayMode();
                            modePd.setTitle(getString(R.string.player_mode_pd));
                            // The extra readLine takes the URI line that follows the tag, so the
                            // loop's own readLine moves on to the next tag. Only the first stream
                            // above 1600 is kept. A later one is skipped without reading its URI
                            // line, which holds no BANDWIDTH and is passed over.
                            modePd.setPlayUrl(StringUtil.fitVodModeUrl(hlsUrl, br.readLine()));
                            modePd.setRate(1200);
                            modePd.setChecked(videoInfo.getRate() == 1200);
                            mModeList.add(modePd);
                            mModeSparse.put(1200, modePd);
                        }
                    } else if (width / 1000 > 900 && width / 1000 <= 1600) {
                        PlayMode modeHd = new PlayMode();
                        modeHd.setTitle(getString(R.string.player_mode_hd));
                        modeHd.setPlayUrl(StringUtil.fitVodModeUrl(hlsUrl, br.readLine()));
                        modeHd.setRate(850);
                        modeHd.setChecked(videoInfo.getRate() == 850);
                        mModeList.add(modeHd);
                        mModeSparse.put(850, modeHd);
                    } else if (width / 1000 > 600 && width / 1000 <= 900) {
                        PlayMode modeSd = new PlayMode();
                        modeSd.setTitle(getString(R.string.player_mode_sd_vod));
                        modeSd.setPlayUrl(StringUtil.fitVodModeUrl(hlsUrl, br.readLine()));
                        modeSd.setRate(450);
                        modeSd.setChecked(videoInfo.getRate() == 450);
                        mModeList.add(modeSd);
                        mModeSparse.put(450, modeSd);
                    } else if (width / 1000 > 300 && width / 1000 <= 600) {
                        PlayMode modeTs = new PlayMode();
                        modeTs.setTitle(getString(R.string.player_mode_ls));
                        modeTs.setPlayUrl(StringUtil.fitVodModeUrl(hlsUrl, br.readLine()));
                        modeTs.setRate(180);
                        modeTs.setChecked(videoInfo.getRate() == 180);
                        mModeList.add(modeTs);
                        mModeSparse.put(180, modeTs);
                    }
                }
                line = br.readLine();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i("KooMediaPlay", "MediaPlayFragment setVodPlayModeList() e = " + e.getMessage());
        }finally {
            try {
                if (br != null) {
                    br.close();
                }
                if (isr != null) {
                    isr.close();
                }
                if (bais != null) {
                    bais.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        // Sorts the list so the highest rate comes first. mModeSparse needs no sorting, because it
        // is keyed by rate.
        sortModeList(mModeList);

    }

    /**
     * 按码率从高到低对集合进行排序
     *
     * @param list 码率列表
     */
    private void sortModeList(List<PlayMode> list) {
        if (list == null || list.size() <= 0) {
            return;
        }
        // Collections.sort is stable, so modes with equal rates keep their parse order.
        Collections.sort(list, new Comparator<PlayMode>() {
            @Override
            public int compare(final PlayMode object1, final PlayMode object2) {
                if (object1.getRate() > object2.getRate()) {
                    return -1;
                } else if (object1.getRate() < object2.getRate()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
    }

    /**
     * 设置直播码率列表。
     */
    private void setLivePlayModeList() {
        if (getActivity()==null) {
            return;
        }
        if (mModeList == null) {
            mModeList = new ArrayList<>();
        } else {
            mModeList.clear();
        }
        mModeAdapter = null;

        if (modelMap == null) {
            modelMap = new LinkedHashMap<>();
        } else {
            modelMap.clear();
        }

        if (mModeSparse == null) {
            mModeSparse = new SparseArray<>();
        } else {
            mModeSparse.clear();
        }

        if (mLiveBitrate != null && mLiveCDNBitrate != null && mLivePolicy != null&&!TextUtils.isEmpty(channelId)) {
            PlayParam mPlayParam=mLivePolicy.get(channelId);
            //该频道没有码率配置时，只使用 p2p 地址
            if(mPlayParam==null){
                // This is the same single p2p mode at rate 200 as the other two fallbacks, so the
                // live list is never empty.
                PlayMode modeTs = new PlayMode();
                modeTs.setRate(200);
                modeTs.setPlayUrl(p2pPlayId);
                modeTs.setChecked(true);
                mModeList.add(modeTs);
                mModeSparse.put(200, modeTs);
                return ;
            }
            if (vdnLiveInfo != null && vdnLiveInfo.getHls_url()!=null){
                //按码率拼装播放地址
                List<String> bitRates=mPlayParam.getBitrateList();
                // Live modes keep the order of the channel's bitrate list and are not sorted. Each
                // flag maps to a rate: AD 205, PD 200, LD 180, STD 450, HD 850, SD 1200, HSD 2000.
                // Any other flag is still listed and put in modelMap, but it gets no rate and no
                // mModeSparse entry.
                for (String tempflag : bitRates) {
                    PlayMode  modeTs = new PlayMode();
                    modeTs.setBitrate(tempflag);
                    modeTs.setTitle(mLiveBitrate.get(tempflag));
                    // A PD flag without a CDN bitrate entry plays through the p2p id instead of an
                    // hls address.
                    if(mLiveCDNBitrate.get(tempflag)==null&&tempflag.equals("PD")){
                        modeTs.setPlayUrl(p2pPlayId);
                    }else{
                        modeTs.setPlayUrl(getPlayUrl(vdnLiveInfo.getHls_url().getHls1(),tempflag));
                    }
                    mModeList.add(modeTs);
                    modelMap.put(tempflag, modeTs);
                    if (tempflag.equals("AD")) {
                        modeTs.setRate(205);
                        modeTs.setChecked(videoInfo.getRate() ==  205);
                        mModeSparse.put(205, modeTs);
                    } else if (tempflag.equals("PD")) {
                        modeTs.setRate(200);
                        modeTs.setChecked(videoInfo.getRate() == 200);
                        mModeSparse.put(200, modeTs);
                    } else if (tempflag.equals("LD")) {
                        modeTs.setRate(180);
                        modeTs.setChecked(videoInfo.getRate() == 180);
                        mModeSparse.put(180, modeTs);
                    } else if (tempflag.equals("STD")) {
                        modeTs.setRate(450);
                        modeTs.setChecked(videoInfo.getRate() == 450);
                        mModeSparse.put(450, modeTs);
                    } else if (tempflag.equals("HD")) {
                        modeTs.setRate(850);
                        modeTs.setChecked(videoInfo.getRate() == 850);
                        mModeSparse.put(850, modeTs);
                    } else if (tempflag.equals("SD")) {
                        modeTs.setRate(1200);
                        modeTs.setChecked(videoInfo.getRate() == 1200);
                        mModeSparse.put(1200, modeTs);
                    } else if (tempflag.equals("HSD")) {
                        modeTs.setRate(2000);
                        modeTs.setChecked(videoInfo.getRate() == 2000);
                        mModeSparse.put(2000, modeTs);
                    }
                }
            }else{//没有 hls 地址时只使用 p2p 地址
                PlayMode modeTs = new PlayMode();
                modeTs.setRate(200);
                modeTs.setPlayUrl(p2pPlayId);
                modeTs.setChecked(true);
                mModeList.add(modeTs);
                mModeSparse.put(200, modeTs);
            }
        } else {//参数不全时只使用 p2p 地址，保证列表不为空
            PlayMode modeTs = new PlayMode();
            modeTs.setRate(200);
            modeTs.setPlayUrl(p2pPlayId);
            modeTs.setChecked(true);
            mModeList.add(modeTs);
            mModeSparse.put(200, modeTs);
        }
    }

    /**
     * 拼装码率地址
     * @param hlsurl1 hls 地址
     * @param flag 码率标识
     * @return 拼装后的地址
     */
    private String getPlayUrl(String hlsurl1,String flag){

        // An empty hls address gives "". A missing map or a missing entry gives the bare address.
        // Otherwise the entry is appended after "&", so "u?a=1" with "b=2" becomes "u?a=1&b=2".
        if (TextUtils.isEmpty(hlsurl1)){
            return "";
        }
        if(mLiveCDNBitrate==null){
            return hlsurl1;
        }
        String rateUrl = "";
        try {
            rateUrl = mLiveCDNBitrate.get(flag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(TextUtils.isEmpty(rateUrl)){
            return hlsurl1;
        }
        return new StringBuilder(hlsurl1).append("&").append(rateUrl).toString();
    }

    /**
     * 设置码率view选中回显数值。
     *
     * @param rateId for {@link PlayMode#setRate(int)}
     */
    private void setModeListChecked(int rateId) {
        // Exactly the modes whose rate equals rateId end up checked, and all others are cleared.
        // mModeList must not be null.
        for (PlayMode playMode : mModeList) {
            if (playMode.getRate() == rateId) {
                playMode.setChecked(true);
            } else {
                playMode.setChecked(false);
            }
        }
        if (isFullScreen) {
            initPlayBite();//全屏模式下，如果切换了码率，下次点击按钮显示全屏码率view时刷新数据
        }
    }

    /**
     * 切换码率view状态。
     */
    private void popupModeView() {
        if (ll_bite.isShown()) {
            ll_bite.setVisibility(View.GONE);
            setSelected(mTvBite, false);
            if (mMediaController != null) {
                mMediaController.show();
            }
        } else {
            // The controller is hidden while the rate panel is open and shown again when the panel
            // closes.
            if (mMediaController != null) {
                mMediaController.hide();
            }
            ll_bite.setVisibility(View.VISIBLE);
            if(mModeList==null||mModeList.size()==0){
                return;
            }
            // A single mode closes the panel again right after it was opened and disables the
            // button, so there is nothing to choose.
            if (mModeList.size() == 1) {
                setSelected(mTvBite, true);
                ll_bite.setVisibility(View.GONE);
                mTvBite.setBackground(getResources().getDrawable(R.drawable.bg_bite_gray));
                mTvBite.setTextColor(getResources().getColor(R.color.gray));
                mTvBite.setEnabled(false);
            } else {
                mTvBite.setEnabled(true);
                mTvBite.setBackground(getResources().getDrawable(R.drawable.bg_bite_normal));
                initPlayBite();
                setSelected(mTvBite, true);
            }
        }
    }
    /**
     * 获取高清的model
     *
     * @return 高清码率，没有时返回 null
     */
    private PlayMode getHd() {
        if (mModeList == null || mModeList.size() == 0) {
            return null;
        }
        for (PlayMode playMode : mModeList) {
            // The match is by title text, not by rate, so live titles taken from mLiveBitrate must
            // read exactly "高清".
            if ("高清".equals(playMode.getTitle())) {
                return playMode;
            }
        }
        return null;
    }

    PlayBiteAdapter playBiteAdapter;

    /**
     * 初始化adapter
     */
    private void initPlayBite() {
        if(videoInfo==null)
            return;
        int selectedbite = getSelectedBite();
        // The adapter is built once and then only refreshed. It works on playModes, a copy of
        // mModeList made on each call, so a rebuilt mModeList does not show until this runs again.
        // playModes must already exist.
        if (playBiteAdapter == null) {
            playModes.clear();
            playModes.addAll(mModeList);
            playBiteAdapter = new PlayBiteAdapter(mContext, playModes, new OnPlayBiteItemListener() {
                @Override
                public void onItemClick(PlayMode playMode) {
                    // Picking the rate already playing does nothing.
                    if (videoInfo.getRate() == playMode.getRate()) {
                        return;
                    }
                    mTvBite.setTag(playMode.getRate());
                    ll_bite.setVisibility(View.GONE);
                    setSelected(mTvBite, false);
                    if (mMediaController != null) {
                        mMediaController.clear();
                    }

                    // The player is stopped before videoInfo takes the new rate, so the saved
                    // position belongs to the old stream.
                    stopPlayer(false);

                    videoInfo.setRate(playMode.getRate());

                    llLoading.setVisibility(View.VISIBLE);
                    mTvBite.setText(playMode.getTitle());
                    setModeListChecked(playMode.getRate());
                    if (isLiveFlag) {
                        // In live mode, timeshift seeking is turned off while the p2p rate 200
                        // plays.
                        mSeekBarTimeShift.setEnabled(videoInfo.getRate() != 200);
                    }
                    play(playMode.getRate());

                    // The timeshift flag is cleared only after play has been started with the new
                    // rate.
                    isTimeshift = false;

                }
            });
            playBiteAdapter.setSelectedBite(selectedbite);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            mLvPlayMode.setLayoutManager(layoutManager);
            mLvPlayMode.setAdapter(playBiteAdapter);
        } else {
            playModes.clear();
            playModes.addAll(mModeList);
            playBiteAdapter.setSelectedBite(selectedbite);
            playBiteAdapter.notifyDataSetChanged();
        }
    }

    private int getSelectedBite() {

        // videoInfo must not be null here.
        return videoInfo.getRate();
    }

    /**
     * 切换音量view显示状态。
     */
    private void popupVolumeView() {
        if (mLlVerticalVolume.isShown()) {
            AnimController.getInstance().scaleOut(mLlVerticalVolume, 200, 0);
        } else {
            // The slider is synced to the current music volume each time the panel opens.
            mCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            mVsbVolume.setProgress(mCurrentVolume);
            setVolumeImage();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlVerticalVolume.getLayoutParams();
            // Places the volume panel 10 px above the bottom bar, so a 120 px bar gives a margin
            // of 130.
            layoutParams.bottomMargin = mLlBottom.getHeight() + 10;
            mLlVerticalVolume.setLayoutParams(layoutParams);
            mLlVerticalVolume.setVisibility(View.VISIBLE);
            AnimController.getInstance().scaleIn(mLlVerticalVolume, 200, 0);
        }
    }

    public void setVolume(int vol) {
        if (mAudioManager != null) {
            // FLAG_SHOW_UI also brings up the system volume UI. The slider and the cached volume
            // change only when AudioManager exists, but the icon is updated in every case.
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, vol, AudioManager.FLAG_SHOW_UI);
            if (mVsbVolume != null) {
                mVsbVolume.setProgress(vol);
            }
            mCurrentVolume = vol;
        }
        setVolumeImage();
    }
}

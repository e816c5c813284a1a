package cn.tallafen.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseArray;

import cn.ixtato.common.utils.NetRequestUtils;
import cn.ixtato.common.utils.SharedPreferencesUtils;
import cn.ixtato.player.entity.PlayMode;
import cn.ixtato.player.entity.PlayParam;
import cn.ixtato.player.entity.VdnLiveInfo;
import cn.ixtato.player.util.ParseUtil;
import cn.ixtato.player.util.VdnEncrypt;
import cn.tallafen.R;
import cn.tallafen.base.App;
import cn.tallafen.base.BaseAutoLayoutActivity;
import cn.tallafen.entity.LiveItem;
import cn.tallafen.util.LogUtil;
import cn.tallafen.util.MainConfig;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class VR360BaseActivity extends BaseAutoLayoutActivity {

    protected static final String TAG = "VR360PlayerActivity";
    /**
     * Only an intent whose "type" extra equals this value can enter the live path in iscctvLive.
     */
    protected static final int TYPE_VR_LIVE = 4;
    protected static final int TYPE_VR_VOD = 5;

    // 是否是中央的直播
    protected boolean iscctvLive = false;
    protected Context mContext;
    private String channelId;
    /**
     * Set by iscctvLive from the "vrpath" extra, so it stays null until that call; onCreate copies
     * it into p2pPlayId.
     */
    private String url;
    /**
     * Signed VDN request URL; initDataSuccess compares the incoming url against it to tell the
     * second reply from the policy reply.
     */
    private String videoLiveUrl;
    /**
     * Policy config URL; initDataSuccess also uses it to recognise the first reply.
     */
    private String policyUrl;
    private String p2pPlayId;
    /**
     * Channel id to PlayParam, parsed from the policy's "channel_info"/"channel" data and looked
     * up with channelId.
     */
    private Map<Object, PlayParam> mLivePolicy;
    private VdnLiveInfo vdnLiveInfo;
    /**
     * Bitrate flag to URL suffix, read from "cdnbitrate_info"; getPlayUrl appends the suffix to
     * the HLS base URL.
     */
    private Map<String, String> mLiveCDNBitrate;
    /**
     * Bitrate flag to display title, read from "bitrate_info".
     */
    private Map<String, String> mLiveBitrate;
    // 虚拟码率 -> 播放信息 映射
    private SparseArray<PlayMode> mModeSparse;
    /**
     * Bitrate flag to PlayMode, used to pick the channel's priority flag; entries are overwritten
     * per flag and never removed.
     */
    private LinkedHashMap<String, PlayMode> modelMap = new LinkedHashMap<>();
    // 当前播放的码率
    protected int currentRate = -1;
    private String live_url;
    private LiveItem liveItem;
    private App app;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        app = (App) mContext.getApplicationContext();
        // iscctvLive must run first: it fills url, which the next line copies into p2pPlayId;
        // before that call url is null.
        iscctvLive = iscctvLive();
        if (iscctvLive) {
            p2pPlayId = url;
            channelId = getChannelId(p2pPlayId);
            //获取直播策略配置文件
            policyUrl = getLivePolicyUrl();
            // Only the policy request is issued here; the VDN request is chained from its success
            // handler because it needs the parsed policy.
            initData(policyUrl);
        }
    }


    /**
     * Issues one GET and routes the reply to initDataSuccess; a blank body, an exception while
     * handling it, or a network failure all go to initDataFailed with code 5032, and a null or
     * empty url stops with only a log line.
     */
    private void initData(final String url) {
        if (url == null || TextUtils.isEmpty(url)) {
            LogUtil.i(TAG, "initData url = null");
            return;
        }

        NetRequestUtils.getInstance().requestGet(url,
                new NetRequestUtils.NetRequestCallback() {
                    @Override
                    public void onRequestSuccess(String result) {
                        try {
                            if (result == null || "".equals(result.trim())) {
                                initDataFailed(url, 5032, getString(R.string.server_data_null));
                                return;
                            }

                            initDataSuccess(url, result);
                        } catch (Exception e) {
                            e.printStackTrace();
                            initDataFailed(url, 5032, getString(R.string.server_data_null));
                        }
                    }

                    @Override
                    public void onRequestFailure(Exception ex) {
                        ex.printStackTrace();
                        initDataFailed(url, 5032, "onRequestFailure");
                    }
                }
        );

    }

    /**
     * 获取数据成功
     *
     * @param url
     * @param result
     */
    private void initDataSuccess(String url, String result) {
        // Two-stage handler. Policy reply: parse the channel map and both bitrate maps, then build
        // and sign the VDN URL and request it. VDN reply: stop unless "ack" is "yes", stop when
        // "public" is "0" (absent counts as "1"), parse the HLS info, build the modes and start
        // the channel's priority flag. Any exception is reported through initDataFailed.
        JSONObject jsonObject;

        try {

            // String equality on the URL selects the stage, so the second stage runs only if the
            // signed VDN URL differs from policyUrl.
            if (url.equals(policyUrl)) {
                // 获取直播码率数据
                jsonObject = NBSJSONObjectInstrumentation.init(result);
                mLivePolicy = ParseUtil.parseDataToMap(jsonObject, "channel_info", "channel", PlayParam.class);
                mLiveCDNBitrate = getCdnBitrate(jsonObject);
                mLiveBitrate = getBitrate(jsonObject);

                if (!TextUtils.isEmpty(p2pPlayId)) {
                    // The VDN URL is the stored or default prefix plus p2pPlayId; VdnEncrypt then
                    // rewrites it, and the rewritten string is what the second stage must match.
                    videoLiveUrl = getVdnUrl(p2pPlayId);
                    videoLiveUrl = VdnEncrypt.VdnEncrypt(mContext, videoLiveUrl);
                    //请求真实地址
                    initData(videoLiveUrl);
                }
            } else if (url.equals(videoLiveUrl)) {

                jsonObject = NBSJSONObjectInstrumentation.init(result);

                if (!isVdnEncryptSuccess(jsonObject)) {
                    return;
                }

                String isPublic = jsonObject.optString("public", "1");
                if (isPublic.equals("0")) {
                    return;
                }

                vdnLiveInfo = ParseUtil.parseDataToEntity(jsonObject, VdnLiveInfo.class);
                if (vdnLiveInfo == null) {
                    return;
                }

                // Both the policy map and this channel's entry are required; setLivePlayModeList
                // reads the same entry.
                if (mLivePolicy == null || mLivePolicy.get(channelId) == null) {
                    return;
                }

                setLivePlayModeList();

                // PlayParam包含当前所有的码率现象
                PlayParam playParam = mLivePolicy.get(channelId);

                // The priority value is used as a bitrate flag key into modelMap, which
                // setLivePlayModeList has just filled; a flag the channel does not list yields
                // null and nothing plays.
                PlayMode defaultPlayModel = modelMap.get(playParam.getPriority());

                if (defaultPlayModel != null) {
                    playStart(defaultPlayModel);
                } else {
                    LogUtil.i(TAG, "没有优先的码率" + "=" + playParam.getPriority());
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
            initDataFailed(url, 5032, getString(R.string.server_data_null));
        }

    }

    private void initDataFailed(String url, int errorNo, String strMsg) {
    }


    /**
     * Records the mode's numeric rate in currentRate before playing, so a later playException
     * knows which rate failed.
     */
    private void playStart(PlayMode playMode) {

        if (playMode == null) {
            return;
        }

        currentRate = playMode.getRate();

        play(playMode.getPlayUrl());
    }

    // 开始播放
    protected void play(String playUrl) {
        // Hook for subclasses; in this class it only logs the URL.
        LogUtil.i(TAG, "playStart cctv13 直播地址" + "playUrl" + "=" + playUrl);
    }

    /**
     * Entry point for a playback failure: hands the rate last started by playStart to convertPlay.
     */
    protected void playException() {
        LogUtil.i(TAG, "playException cctv13 直播地址" + "currentRate" + "=" + currentRate);
        convertPlay(currentRate);
    }

    private void playError(int errNo, int errMsgId) {
        LogUtil.i(TAG, "playError" + getString(errMsgId));
    }

    // 异常处理，切换播放流
    private void convertPlay(int nowExceptionRate) {

        // Marks the failing rate's mode, then tries 450, 850, 205 and 200 in that order, taking
        // the first that is present, is not the failing rate and is not yet marked. Example: 450
        // fails and is marked, so 850 starts. If 850 then fails, 450 is marked and 850 is the
        // current rate, so 205 is tried. Rates 180, 1200 and 2000 are never chosen here.
        if (mModeSparse == null) {
            LogUtil.i(TAG, "MediaPlayFragment convertPlay() mModeSparse == null ....");
            playError(503, R.string.error_exception);
            return;
        }

        if (mModeSparse.get(nowExceptionRate) != null) {
            mModeSparse.get(nowExceptionRate).setPlayException(true);
            //nowExceptionRate 是异常 直接播放下一条
        }

        // Size counts every stored mode, including ones already marked as failed; with one or none
        // there is nothing to switch to.
        if (mModeSparse.size() <= 1) {
            LogUtil.i(TAG, "convertPlay() mModeSparse.size() <= 1 ....");
            playError(503, R.string.error_exception);
            return;
        }

        PlayMode playMode;

        if (isRateAvailable(nowExceptionRate, 450)) {
            playMode = mModeSparse.get(450);
            playStart(playMode);
            return;
        }

        if (isRateAvailable(nowExceptionRate, 850)) {
            playMode = mModeSparse.get(850);
            playStart(playMode);
            return;
        }

        if (isRateAvailable(nowExceptionRate, 205)) {
            playMode = mModeSparse.get(205);
            playStart(playMode);
            return;
        }

        if (isRateAvailable(nowExceptionRate, 200)) {
            playMode = mModeSparse.get(200);
            playStart(playMode);
            return;
        }

        LogUtil.i(TAG, "convertPlay() covert failed...");
        playError(503, R.string.error_exception);
    }


    /**
     * 初始化码率集合
     */
    private void setLivePlayModeList() {
        // Clearing rebuilds the rate table from scratch, which also drops failure marks left by
        // earlier convertPlay calls.
        if (mModeSparse == null) {
            mModeSparse = new SparseArray<>();
        } else {
            mModeSparse.clear();
        }

        if (modelMap == null) {
            modelMap = new LinkedHashMap<>();
        }

        // Each input is required; an early return leaves mModeSparse empty, so a later convertPlay
        // reports an error.
        if (mLiveBitrate == null) {
            return;
        }

        if (mLiveCDNBitrate == null) {
            return;
        }

        if (mLivePolicy == null) {
            return;
        }

        if (TextUtils.isEmpty(channelId)) {
            return;
        }

        if (vdnLiveInfo == null) {
            return;
        }


        // 当前直播频道的码率数据
        PlayParam playParam = mLivePolicy.get(channelId);
        if (playParam == null) {
            return;
        }

        // 获取当前数据所支持的码率
        List<String> bitRates = playParam.getBitrateList();
        // 根据码率组装播放信息
        for (String tempflag : bitRates) {
            // Each listed flag gets one PlayMode holding the flag, its title from mLiveBitrate and
            // its play URL.
            PlayMode modeTs = new PlayMode();
            modeTs.setBitrate(tempflag);
            modeTs.setTitle(mLiveBitrate.get(tempflag));
            // 各个码率的播放地址
            modelMap.put(tempflag, modeTs);
            // 直播地址逐个赋值
            if (mLiveCDNBitrate.get(tempflag) == null && tempflag.equals("PD")) {
                // cdn为空且是PD的情况，拿p2p的地址
                modeTs.setPlayUrl(p2pPlayId);
            } else {
                modeTs.setPlayUrl(getPlayUrl(vdnLiveInfo.getHls_url().getHls1(), tempflag));
            }

            // 码率占位
            if (tempflag.equals("AD")) {
                // Each known flag maps to a fixed rate that is both stored on the mode and used as
                // its key in mModeSparse; a flag outside these seven stays in modelMap but gets no
                // rate key, so convertPlay cannot reach it.
                modeTs.setRate(205);
                mModeSparse.put(205, modeTs);
            } else if (tempflag.equals("PD")) {
                modeTs.setRate(200);
                mModeSparse.put(200, modeTs);
            } else if (tempflag.equals("LD")) {
                modeTs.setRate(180);
                mModeSparse.put(180, modeTs);
            } else if (tempflag.equals("STD")) {
                modeTs.setRate(450);
                mModeSparse.put(450, modeTs);
            } else if (tempflag.equals("HD")) {
                modeTs.setRate(850);
                mModeSparse.put(850, modeTs);
            } else if (tempflag.equals("SD")) {
                modeTs.setRate(1200);
                mModeSparse.put(1200, modeTs);
            } else if (tempflag.equals("HSD")) {
                modeTs.setRate(2000);
                mModeSparse.put(2000, modeTs);
            }

        }

    }

    //该码率是否可用：不是当前异常码率，存在该码率，且未出现过异常
    private boolean isRateAvailable(int nowExceptionRate, int convertRate) {
        // indexOfKey is checked before get, so isPlayException is only called on a stored mode.
        return   nowExceptionRate != convertRate
                && mModeSparse.indexOfKey(convertRate) >= 0
                && !mModeSparse.get(convertRate).isPlayException();
    }

    /**
     * Alternative start: only when MainConfig is enabled and has a "live_url" entry, fetch it,
     * read the P2P path from the reply's "data" object, derive the channel id and continue with
     * requestData; failures are only printed.
     */
    private void getLiveUrl() {//加载直播地址
        if (MainConfig.isEnable()) {
            if (MainConfig.getConfigData("live_url") != null) {
                live_url = MainConfig.getConfigData("live_url");
                NetRequestUtils.getInstance().requestGet(live_url, new NetRequestUtils.NetRequestCallback() {
                    @Override
                    public void onRequestSuccess(final String response) {
                        try {
                            JSONObject jsonbject = NBSJSONObjectInstrumentation.init(response);
                             liveItem = ParseUtil.parseDataToEntity(jsonbject, "data", LiveItem.class);
                            p2pPlayId = liveItem.getP2pUrl();
                            channelId = getChannelId(p2pPlayId);
                            requestData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onRequestFailure(Exception ex) {
                    }
                });
            }


        }


    }

    private void requestData() {
        // Same policy parsing as the first stage of initDataSuccess, but chained straight to
        // requestLiveData with a local VDN URL, leaving the policyUrl and videoLiveUrl fields
        // untouched.
        String policyUrl=getLivePolicyUrl();
        NetRequestUtils.getInstance().requestGet(policyUrl, new NetRequestUtils.NetRequestCallback() {
            @Override
            public void onRequestSuccess(String response) {
                try {
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(response);
                    mLivePolicy = ParseUtil.parseDataToMap(jsonObject, "channel_info", "channel", PlayParam.class);
                    mLiveCDNBitrate = getCdnBitrate(jsonObject);
                    mLiveBitrate = getBitrate(jsonObject);
                    if (!TextUtils.isEmpty(p2pPlayId)) {
                        String videoLiveUrl = getVdnUrl(p2pPlayId);
                        videoLiveUrl = VdnEncrypt.VdnEncrypt(mContext, videoLiveUrl);

                        requestLiveData(videoLiveUrl);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }


            }

            @Override
            public void onRequestFailure(Exception ex) {
            }
        });
    }

    /**
     * Applies the same ack, public and channel checks as the second stage of initDataSuccess, then
     * builds the play URL for the channel's priority flag and logs it, without building the rate
     * table or starting playback.
     */
    private void requestLiveData(String videoLiveUrl) {
        NetRequestUtils.getInstance().requestGet(videoLiveUrl, new NetRequestUtils.NetRequestCallback() {
            @Override
            public void onRequestSuccess(String response) {

                try {
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(response);



                    if (!isVdnEncryptSuccess(jsonObject)) {
                        return;
                    }

                    String isPublic = jsonObject.optString("public", "1");
                    if (isPublic.equals("0")) {
                        return;
                    }

                    vdnLiveInfo = ParseUtil.parseDataToEntity(jsonObject, VdnLiveInfo.class);
                    if (vdnLiveInfo == null) {
                        return;
                    }

                    if (mLivePolicy == null || mLivePolicy.get(channelId) == null) {
                        return;
                    }
                    PlayParam playParam = mLivePolicy.get(channelId);




                    String urlPlay = getPlayUrl(vdnLiveInfo.getHls_url().getHls1(), playParam.getPriority());
                    LogUtil.i(TAG, "playUrl=" + urlPlay);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onRequestFailure(Exception ex) {

            }
        });
    }

    /**
     * 获取频道id
     *
     * @return
     */
    private String getChannelId(String p2pUrl) {

        // Both prefixes are 16 characters long, so one length serves either; the prefix followed
        // by "15" gives "15". Any other input gives null.
        if (p2pUrl == null || !(p2pUrl.startsWith("pa://cctv_p2p_hd") || p2pUrl.startsWith("pd://cctv_p2p_hd"))) {
            return null;
        }

        int length = "pa://cctv_p2p_hd".length();

        return p2pUrl.substring(length);
    }

    /**
     * Empty base gives "", no CDN map or no suffix for the flag gives the base unchanged,
     * otherwise base + "&" + suffix; e.g. "h?a=1" with suffix "b=2" becomes "h?a=1&b=2".
     */
    private String getPlayUrl(String hls1, String bitrate) {

        if (TextUtils.isEmpty(hls1)) {
            return "";
        }

        if (mLiveCDNBitrate == null) {
            return hls1;
        }

        String hdUrl = "";

        try {
            hdUrl = mLiveCDNBitrate.get(bitrate);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (TextUtils.isEmpty(hdUrl)) {
            return hls1;
        }

        StringBuilder sb = new StringBuilder(hls1);
        sb.append("&");

        sb.append(hdUrl);

        return sb.toString();
    }

    /**
     * A reply counts as accepted only when its "ack" field is exactly "yes"; a missing field
     * defaults to "no".
     */
    private boolean isVdnEncryptSuccess(JSONObject response) {

        if (response == null) {
            return false;
        }

        String ack = response.optString("ack", "no");

        if (ack.equals("yes")) {
            return true;
        }

        return false;
    }

    /**
     * 获取数据请求地址
     *
     * @param p2pPlayId
     * @return
     */
    private String getVdnUrl(String p2pPlayId) {

        // A prefix saved under "getLiveInfo" takes precedence; the id is appended to it directly,
        // so the stored value has to end where the channel parameter begins.
        String vdnPre = SharedPreferencesUtils.getInstance(mContext.getApplicationContext()).getString(
                "getLiveInfo");

        if (TextUtils.isEmpty(vdnPre)) {
            return "http://vdn.example/api2/live.do?client=androidapp&channel=" + p2pPlayId;
        }
        return vdnPre + p2pPlayId;
    }


    /**
     * getString throws when "bitrate_info" is absent; that is caught and null is returned, as it
     * is for an empty value.
     */
    private Map<String, String> getBitrate(JSONObject response) {
        try {
            if (!TextUtils.isEmpty(response.getString("bitrate_info"))) {
                String cdnbitrate_info = response.getString("bitrate_info");
                return ParseUtil.parseDataToMap(cdnbitrate_info);

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }


    /**
     * Same as getBitrate for the "cdnbitrate_info" key; a null result makes getPlayUrl return the
     * base URL.
     */
    private Map<String, String> getCdnBitrate(JSONObject response) {
        try {
            if (!TextUtils.isEmpty(response.getString("cdnbitrate_info"))) {
                String cdnbitrate_info = response.getString("cdnbitrate_info");
                return ParseUtil.parseDataToMap(cdnbitrate_info);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * When MainConfig is enabled, its "pandroid_new_url" value is returned as is, and a null or
     * empty value makes initData log and stop; otherwise, or on an exception, the fixed default
     * address is returned.
     */
    private String getLivePolicyUrl() {
        try {
            if (MainConfig.isEnable()) {
                return MainConfig.getConfigData("pandroid_new_url");
            }
            return "http://player.example/liveconfig/live_000.app";
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "http://player.example/liveconfig/live_000.app";
    }
    // 是否是中央的直播
    private boolean iscctvLive() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle.getInt("type", 0) == TYPE_VR_LIVE) {
                url = bundle.getString("vrpath");
                LogUtil.i(TAG, "vrpath=" + url);
                if (url != null && url.startsWith("pa://")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Builds the selectable play modes for a live channel using two GET requests chained through the
 * inherited initData hooks. requestData first derives the channel id, the p2p address and the
 * encrypted live-info url from the video info, then requests the live policy document. When the
 * policy reply arrives, initDataSuccess stores the per-channel policy and the two bitrate maps,
 * then requests the live-info url. When that reply arrives, it builds the mode list and default
 * mode from the stored state and passes them to the listener. Failures go to the inherited hook,
 * which only logs, so the listener is only ever called with onSuccess.
 */
package cn.ixtato.player.playdata;

import android.content.Context;
import android.text.TextUtils;

import cn.ixtato.common.utils.SharedPreferencesUtils;
import cn.ixtato.player.entity.PlayMode;
import cn.ixtato.player.entity.PlayParam;
import cn.ixtato.player.entity.VdnLiveInfo;
import cn.ixtato.player.entity.VideoInfo;
import cn.ixtato.player.util.ParseUtil;
import cn.ixtato.player.util.VdnEncrypt;
import cn.tallafen.util.MainConfig;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LivePlay extends BasePlay {

    private Map<Object, PlayParam> mLivePolicy;
    private Map<String, String> mLiveCDNBitrate;
    private Map<String, String> mLiveBitrate;
    private String videoLiveUrl;
    private String channelId;
    private String p2pPlayId;
    private VdnLiveInfo vdnLiveInfo;
    /**
     * Receives the finished mode list; it is set in requestData before any request starts.
     */
    private OnPlayListener onPlayListener;

    public LivePlay(Context context, VideoInfo vInfo) {
        super(context, vInfo);
    }

    public void requestData(OnPlayListener onPlayListener) {
        this.onPlayListener = onPlayListener;
        // getParam must run first because the second request and both mode-building steps read the
        // fields it sets.
        getParam();
        initData(getLivePolicyUrl());
    }



    @Override
    protected void initDataSuccess(String url, JSONObject response) {
        super.initDataSuccess(url, response);
        try {
            // Which request replied is decided by comparing urls, so getLivePolicyUrl must return
            // the same value here as it did when the request was made.
            if (url.equals(getLivePolicyUrl())) {
                mLivePolicy = ParseUtil.parseDataToMap(response, "channel_info", "channel", PlayParam.class);
                mLiveCDNBitrate = getCdnBitrate(response);
                mLiveBitrate = getBitrate(response);
                // The second request is made only when getParam produced a live-info url, which
                // requires a p2p address; without one, the listener is never called.
                if (!TextUtils.isEmpty(videoLiveUrl)) {
                    initData(videoLiveUrl);
                }
            } else {
                if (url.equals(videoLiveUrl)) {
                    // A reply whose "ack" is not "yes" ends the chain silently, and the listener
                    // is not notified.
                    boolean flag = isVdnEncryptSuccess(response);
                    if (!flag) {
                        return;
                    }
                    response.optString("public", "1");
                    vdnLiveInfo = ParseUtil.parseDataToEntity(response, VdnLiveInfo.class);
                    // mLivePolicy must already be filled by the policy reply, because both helpers
                    // read it.
                    List<PlayMode> playModes = getPlayMode();
                    PlayMode defaultPlayModel = getDefaultPlayMode(playModes);
                    if (onPlayListener != null) {
                        onPlayListener.onSuccess(playModes, defaultPlayModel);
                    }
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Returns the first mode whose bitrate equals the channel policy's priority value, or null
     * when the channel has no policy entry or no mode matches.
     */
    private PlayMode getDefaultPlayMode(List<PlayMode> playModes) {
        PlayMode pm = null;
        PlayParam tempPar = mLivePolicy.get(channelId);
        if (tempPar != null) {
            for (PlayMode mode : playModes) {
                if (mode.getBitrate().equals(tempPar.getPriority())) {
                    return mode;
                }
            }
        }
        return pm;
    }

    /**
     * True only when "ack" is exactly "yes"; a missing key defaults to "no", and a null object
     * gives false.
     */
    private boolean isVdnEncryptSuccess(JSONObject o) {
        if (o == null) {
            return false;
        }
        String ack = o.optString("ack", "no");
        if (ack.equals("yes")) {
            return true;
        }
        return false;
    }


    private void getParam() {
        channelId = videoInfo.getChannelId();
        p2pPlayId = videoInfo.getP2pUrl();
        if (!TextUtils.isEmpty(channelId) && TextUtils.isEmpty(p2pPlayId)) {
            p2pPlayId = "pa://cctv_p2p_hd" + channelId;
        } else if(TextUtils.isEmpty(channelId) && !TextUtils.isEmpty(p2pPlayId)){
            channelId = getChannelId(p2pPlayId);
        }

        if (!TextUtils.isEmpty(p2pPlayId)) {
            videoLiveUrl = getVdnUrl(p2pPlayId);
            videoLiveUrl= VdnEncrypt.VdnEncrypt(mContext,videoLiveUrl);
        }
    }

    /**
     * A prefix stored under "getLiveInfo" overrides the built-in address; in both cases the p2p
     * address is appended directly.
     */
    private String getVdnUrl(String p2pPlayId) {
        String vdnPre = SharedPreferencesUtils.getInstance(mContext.getApplicationContext()).getString("getLiveInfo");
        if (TextUtils.isEmpty(vdnPre)) {
            return "http://vdn.live.video.example/api2/live.do?client=androidapp&channel=" + p2pPlayId;
        } else {
            return vdnPre + p2pPlayId;
        }
    }

    /**
     * Returns null for a null address or one without either known prefix.
     */
    private String getChannelId(String p2pUrl) {
        String channelId = null;
        if (p2pUrl == null) {
            return channelId;
        }
        // Strips the plain or DRM prefix (both the same length); null when the address has neither.
        if (!p2pUrl.startsWith("pa://cctv_p2p_hd") && !p2pUrl.startsWith("pd://cctv_p2p_hd")) {
            return channelId;
        }
        channelId = p2pUrl.substring("pa://cctv_p2p_hd".length());
        return channelId;
    }

    /**
     * Uses the configured "pandroid_new_url" when MainConfig is enabled, and falls back to the
     * built-in address if reading the config throws.
     */
    private String getLivePolicyUrl() {
        try {
            boolean isAlyst = MainConfig.isEnable();
            if (isAlyst) {
                return MainConfig.getConfigData("pandroid_new_url");
            }
            return "http://player.cdn.example/liveconfig/news_000.app";
        } catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
            return "http://player.cdn.example/liveconfig/news_000.app";
        }
    }

    /**
     * getString throws when "cdnbitrate_info" is absent; that is caught, so a missing or empty
     * entry both yield null, and callers must treat null as "no CDN suffixes".
     */
    private Map<String, String> getCdnBitrate(JSONObject responseObject) {
        Map<String, String> map = null;
        try {
            if (TextUtils.isEmpty(responseObject.getString("cdnbitrate_info"))) {
                return map;
            } else {
                String cdnbitrate_info = responseObject.getString("cdnbitrate_info");
                map = ParseUtil.parseDataToMap(cdnbitrate_info);
                return map;
            }
        } catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
            return map;
        }

    }

    /**
     * Same handling as getCdnBitrate, for "bitrate_info"; its values become mode titles, keyed by
     * bitrate flag.
     */
    private Map<String, String> getBitrate(JSONObject responseObject) {
        Map<String, String> map = null;
        try {
            if (TextUtils.isEmpty(responseObject.getString("bitrate_info"))) {
                return map;
            } else {
                String cdnbitrate_info = responseObject.getString("bitrate_info");
                map = ParseUtil.parseDataToMap(cdnbitrate_info);
                return map;
            }
        } catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
            return map;
        }

    }

    /**
     * Appends "&" and the CDN value for this bitrate flag. For example, playUrl "h.m3u8?a=1" with
     * "HD" mapped to "b=2" gives "h.m3u8?a=1&b=2". An empty playUrl gives "", and a missing map or
     * entry leaves the url unchanged.
     */
    private String getPlayUrl(String playUrl, String tempPar) {
        if (TextUtils.isEmpty(playUrl)) {
            return "";
        }
        if (mLiveCDNBitrate == null) {
            return playUrl;
        }
        String hdUrl = "";
        try {
            hdUrl = mLiveCDNBitrate.get(tempPar);
        } catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);

        }
        if (TextUtils.isEmpty(hdUrl)) {
            return playUrl;
        } else {
            StringBuilder sb = new StringBuilder(playUrl);
            sb.append("&");
            sb.append(hdUrl);
            return sb.toString();
        }

    }

    /**
     * Without a policy entry for the channel, it returns a single checked mode at rate 200 that
     * plays the p2p address. Otherwise it adds one mode per bitrate flag in policy order.
     */
    private List<PlayMode> getPlayMode() {

        List<PlayMode> mModeList = new ArrayList<>();
        PlayParam param = mLivePolicy.get(channelId);

        if (param == null) {
            PlayMode modeTs = new PlayMode();
            modeTs.setRate(200);
            modeTs.setPlayUrl(p2pPlayId);
            modeTs.setChecked(true);
            mModeList.add(modeTs);
            return mModeList;
        } else {
            String playUrl = "";
            List<String> bitRates = param.getBitrateList();

            for (String tempflag : bitRates) {
                PlayMode modeTs = new PlayMode();
                modeTs.setBitrate(tempflag);
                modeTs.setTitle(mLiveBitrate == null ? null : mLiveBitrate.get(tempflag));
                // A "PD" flag with no CDN suffix plays the p2p address; every other flag plays the
                // first HLS url from the live info, with its CDN suffix appended.
                if ((mLiveCDNBitrate == null || mLiveCDNBitrate.get(tempflag) == null) && tempflag.equals("PD")) {
                    modeTs.setPlayUrl(p2pPlayId);
                } else {
                    playUrl = getPlayUrl(vdnLiveInfo.getHls_url().getHls1(), tempflag);
                    modeTs.setPlayUrl(playUrl);
                }
                mModeList.add(modeTs);
                // Each known flag maps to a fixed rate, and the mode is checked when that rate
                // equals the video info's rate. For example, with rate 850 and flags [LD, HD],
                // only HD is checked. Unknown flags leave rate and checked state as PlayMode sets
                // them.
                if (tempflag.equals("AD")) {
                    modeTs.setRate(205);
                    modeTs.setChecked(videoInfo.getRate() == 205);
                } else if (tempflag.equals("PD")) {
                    modeTs.setRate(200);
                    modeTs.setChecked(videoInfo.getRate() == 200);
                } else if (tempflag.equals("LD")) {
                    modeTs.setRate(180);
                    modeTs.setChecked(videoInfo.getRate() == 180);
                } else if (tempflag.equals("STD")) {
                    modeTs.setRate(450);
                    modeTs.setChecked(videoInfo.getRate() == 450);
                } else if (tempflag.equals("HD")) {
                    modeTs.setRate(850);
                    modeTs.setChecked(videoInfo.getRate() == 850);
                } else if (tempflag.equals("SD")) {
                    modeTs.setRate(1200);
                    modeTs.setChecked(videoInfo.getRate() == 1200);
                } else if (tempflag.equals("HSD")) {
                    modeTs.setRate(2000);
                    modeTs.setChecked(videoInfo.getRate() == 2000);
                }
            }

        }
        return mModeList;
    }
}

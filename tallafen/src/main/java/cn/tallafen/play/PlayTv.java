/*
 * Plays a TV channel's audio as background listening and keeps the notification title in step with
 * the current program. playStart either closes an active player or fetches a live policy, takes
 * the channel id from the configured listen URL and encrypts that URL. A DRM policy for the
 * channel switches the URL scheme before encryption. initNetData then requests the current-program
 * info and the stream-address JSON. From the stream JSON, an HLS address is played, and an FLV
 * address only supplies a server timestamp to ControllerUI before start() saves the address and
 * launches the listening service. liveNowTitle, finalAudioUrl and listenLiveNewUrl are shared
 * fields rewritten by the network callbacks.
 */
package cn.tallafen.play;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.ixtato.common.utils.NetRequestUtils;
import cn.ixtato.player.encry.ControllerUI;
import cn.ixtato.player.encry.EncryUtils;
import cn.ixtato.player.entity.PlayParam;
import cn.ixtato.player.media.player.IJKManager;
import cn.ixtato.player.util.ParseUtil;
import cn.ixtato.player.util.VdnEncrypt;
import cn.tallafen.R;
import cn.tallafen.activity.TvPlusListenActivity;
import cn.tallafen.base.App;
import cn.tallafen.base.BaseActivity;
import cn.tallafen.engine.ListenTVHelper;
import cn.tallafen.engine.ListenTvNotificationManager;
import cn.tallafen.engine.ListenTvService;
import cn.tallafen.entity.Program;
import cn.tallafen.util.LogUtil;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.ObserverManager;
import cn.tallafen.util.SharedPrefUtils;

import com.alnonia.mobiledissector.MobileAppTracker;

import java.util.Map;

import net.tsz.afinal.FinalHttp;

import org.json.JSONObject;

/**
 * @Description:电视+广播播放
 */
public class PlayTv extends PlayBase {

    private static final String TAG = "ListenTv";
    /**
     * Set by setTitle to the first five characters of the start time, two spaces, then the program
     * title; an empty title leaves the previous value in place.
     */
    public String nowPlayTitle;
    private App app;
    private FinalHttp finalHttp;
    /**
     * openPage casts this to BaseActivity, so it must be an activity whenever openPage is called.
     */
    private Context mContext;
    /**
     * 听电视播放地址
     */
    private String finalAudioUrl;
    private ListenTVHelper listenTVHelper;
    /**
     * Starts as "" rather than null so the equals() in fillData and the isEmpty checks work when
     * the config is disabled.
     */
    private String liveNowUrl = "";
    /**
     * 听电视新接口链接(用来获取听电视真正播放接口)
     */
    private String listenLiveNewUrl;
    /**
     * 配置的听电视新接口链接(未加密)
     */
    private String listenLiveBaseUrl;
    /**
     * 当前直播节目标题
     */
    private String liveNowTitle;
    /**
     * 直播策略
     */
    private Map<Object, PlayParam> mLivePolicy;
    /**
     * 频道id
     */
    private String channelId;
    /**
     * p2p ID
     */
    private String p2pPlayId;

    /**
     * Restores the last played address from preferences so play and playPause can build a Program
     * before any new fetch; the config URLs are loaded only when MainConfig is enabled, otherwise
     * the listen URLs stay null.
     */
    public PlayTv(Context context) {
        this.mContext = context;
        app = (App) context.getApplicationContext();
        finalHttp = app.httpRequest();
        listenTVHelper = new ListenTVHelper(context, app, finalHttp);
        finalAudioUrl = SharedPrefUtils.getInstance(context).getString("finalAudioUrl");
        if (MainConfig.isEnable()) {
            liveNowUrl = MainConfig.getConfigData("live_now_url");//获取当前播放信息链接
            listenLiveNewUrl = MainConfig.getConfigData("newlisten_url");//获取听电视房间名，和频道id链接
            // Keeps the unencrypted configured value, because requestData overwrites
            // listenLiveNewUrl with the encrypted form and getChannelId and getVdnUrl need the
            // original.
            listenLiveBaseUrl = listenLiveNewUrl;
        }
    }


    /**
     * Routes a response by comparing the request URL with the known fields; each caller passes the
     * field it requested, so matching works only while that field still holds the same string.
     */
    private void fillData(String url, String res) {
        if (liveNowUrl.equals(url)) {
            try {
                JSONObject jsonbject = new JSONObject(res);
                @SuppressWarnings("unused")
                String liveNowEndTime = jsonbject.optString("n");
                String liveNowStartTime = jsonbject.optString("s");
                liveNowTitle = jsonbject.optString("t");
                setTitle(liveNowTitle, liveNowStartTime);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.i(TAG, "liveNowUrl 解析失败");
            }
        } else if (listenLiveNewUrl.equals(url)) {
            try {
                JSONObject jsonbject = new JSONObject(res);
                // Only a response whose "ack" is "yes" goes on to playback; anything else is
                // dropped without a log.
                if (!isVdnEncryptSuccess(jsonbject)) {
                    return;
                }

                jsonbject.optString("public", "1");
                // A missing hls_url or flv_url object ends in an exception that the catch below
                // logs, so no playback starts.
                String hls6 = jsonbject.optJSONObject("hls_url").optString("hls6");
                String flv5 = jsonbject.getJSONObject("flv_url").getString("flv5");
                EnprytionAndStartListen(hls6, flv5);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.i(TAG, "listenLiveNewUrl 解析失败");
            }
        }
    }

    /**
     * "ack" defaults to "no", so a response without the key counts as failure.
     */
    private boolean isVdnEncryptSuccess(JSONObject response) {
        if (response == null) {
            return false;
        } else if (response.optString("ack", "no").equals("yes")) {
            return true;
        }
        return false;
    }
    /**
     * Playback waits for the server time: with no FLV address the timestamp is reset to 0 and the
     * HLS address starts at once; otherwise start runs only inside the EncryUtils callback, after
     * the timestamp is set.
     */
    private void EnprytionAndStartListen(String hls6, String flv5) {
        if (TextUtils.isEmpty(flv5)) {
            ControllerUI.getInstance().setServerTimeStamp(0L);
            start(hls6);
        } else {
            EncryUtils.dealEncryptData(flv5, new EncryUtils.DealServerTimeInterface() {
                @Override
                public void dealServerTime(long servertime) {
                    ControllerUI.getInstance().setServerTimeStamp(servertime);
                    start(hls6);
                }
            });
        }
    }


    /**
     * 播放电视
     */
    private void startListenTv() {
        play();
    }


    /**
     * Acts as a toggle: a live, playing service player is closed; a paused player or no player at
     * all leads to a fresh fetch of the policy and stream address.
     */
    private void play() {
        if (ListenTvService.player != null) {
            LogUtil.i(TAG, "播放器 cn.ixtato.player 不为空");
            Program program = new Program();
            liveNowTitle = TextUtils.isEmpty(liveNowTitle) ? mContext.getString(R.string.app_name) : liveNowTitle;
            program.setPtitle(liveNowTitle);
            program.setProgram(finalAudioUrl.hashCode());
            program.setLiveUrl(finalAudioUrl);
            if (!ListenTvService.player.isPlaying()) {
                requestData();
            } else {
                playClose();
            }
        } else {
            requestData();
        }
    }

    /**
     * Uses the configured policy URL when MainConfig is enabled, else a fixed address; an
     * exception while reading the config also falls back to the fixed address.
     */
    private String getLivePolicyUrl() {
        try {
            if (MainConfig.isEnable()) {
                return MainConfig.getConfigData("pandroid_new_url");
            } else {
                return "http://player.example/liveconfig/live_000.app";
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return "http://player.example/liveconfig/live_000.app";
        }
    }

    private void requestData() {
        // DRM is reset on every fetch so that only getVdnUrl, for a channel the current policy
        // marks as DRM, turns it back on.
        IJKManager.getInstance(mContext).setDrm(false);
        NetRequestUtils.getInstance().requestGet(getLivePolicyUrl(), new NetRequestUtils.NetRequestCallback() {
            @Override
            public void onRequestSuccess(String msg) {
                try {
                    JSONObject response = new JSONObject(msg);
                    // The policy map is keyed by channel id, which is read from the unencrypted
                    // base URL because the encrypted one no longer holds the marker prefix.
                    mLivePolicy = ParseUtil.parseDataToMap(response, "channel_info", "channel", PlayParam.class);
                    channelId = getChannelId(listenLiveBaseUrl);
                    listenLiveNewUrl = getVdnUrl();//加密之后的url
                    // The suffix is added once; e.g. "…?k=v" becomes "…?k=v&client=androidapp",
                    // and a URL that already contains it is left unchanged.
                    if (!TextUtils.isEmpty(listenLiveNewUrl) && !listenLiveNewUrl.contains("&client=androidapp")) {
                        listenLiveNewUrl = listenLiveNewUrl + "&client=androidapp";
                    }
                    // Runs only after the policy parses; a failed policy request only logs, so
                    // nothing plays.
                    initNetData();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.i(TAG, "getLivePolicyUrl 解析异常");
                }
            }

            @Override
            public void onRequestFailure(Exception e) {
                e.printStackTrace();
                LogUtil.i(TAG, "onRequestFailure: getLivePolicyUrl");
            }
        });
    }

    private String getVdnUrl() {
        if (mLivePolicy == null || mLivePolicy.size() == 0 || TextUtils.isEmpty(channelId)) {
            return "";
        }
        PlayParam playParam = mLivePolicy.get(channelId);
        String baseUrl = listenLiveBaseUrl;
        /*
         * drm直播+p2p直播 策略
         */
        if (playParam != null && playParam.isDrm()) {
            IJKManager.getInstance(mContext).setDrm(true);
            LogUtil.i(TAG, "getVdnUrl...使用drm播放器");
            if (baseUrl.contains("pa://cctv_p2p_hd")) {
                baseUrl = baseUrl.replace("pa://cctv_p2p_hd", "pd://cctv_p2p_hd");
            }
        }
        // The field is replaced here, but each call begins from the configured value, not the
        // rewritten one.
        listenLiveNewUrl = VdnEncrypt.VdnEncrypt(mContext, baseUrl);
        return listenLiveNewUrl;
    }

    //截取播放频道
    private String getChannelId(String listenLiveNewUrl) {
        String channel = "cctv13";
        if (TextUtils.isEmpty(listenLiveNewUrl) || !listenLiveNewUrl.contains("pa://cctv_p2p_hd")) {
            return channel;
        }
        int beginIndex = listenLiveNewUrl.indexOf("pa://cctv_p2p_hd") + "pa://cctv_p2p_hd".length();
        channel = listenLiveNewUrl.substring(beginIndex);
        return channel;
    }

    /**
     * The stream request is not gated on the title request; each response is handed to fillData
     * with the field it was sent to.
     */
    private void initNetData() {
        LogUtil.i(TAG, "重新获取听电视url...");
        if (!TextUtils.isEmpty(liveNowUrl)) {
            LogUtil.i(TAG, "onRequest start: liveNowUrl");
            NetRequestUtils.getInstance().requestGet(liveNowUrl, new NetRequestUtils.NetRequestCallback() {
                @Override
                public void onRequestSuccess(String response) {
                    LogUtil.i(TAG, "onRequestSuccess: liveNowUrl");
                    fillData(liveNowUrl, response);
                }

                @Override
                public void onRequestFailure(Exception e) {
                    LogUtil.i(TAG, "onRequestFailure: liveNowUrl");
                }
            });
        }

        LogUtil.i(TAG, "onRequest start: listenLiveNewUrl");
        if (!TextUtils.isEmpty(listenLiveNewUrl)) {
            NetRequestUtils.getInstance().requestGet(listenLiveNewUrl, new NetRequestUtils.NetRequestCallback() {
                @Override
                public void onRequestSuccess(String response) {
                    LogUtil.i(TAG, "onRequestSuccess: listenLiveNewUrl");
                    fillData(listenLiveNewUrl, response);
                }

                @Override
                public void onRequestFailure(Exception e) {
                    LogUtil.i(TAG, "onRequestFailure: listenLiveNewUrl");
                }
            });
        }
    }


    /**
     * 更新听电视通知栏标题
     */
    public void updateTitle() {
        // Refreshes only the title, using the same parsing as fillData's first branch; request
        // failures and parse errors are ignored.
        if (!TextUtils.isEmpty(liveNowUrl)) {
            NetRequestUtils.getInstance().requestGet(liveNowUrl, new NetRequestUtils.NetRequestCallback() {
                @Override
                public void onRequestSuccess(String res) {
                    try {
                        JSONObject jsonbject = new JSONObject(res);
                        @SuppressWarnings("unused")
                        String liveNowEndTime = jsonbject.optString("n");
                        String liveNowStartTime = jsonbject.optString("s");
                        liveNowTitle = jsonbject.optString("t");
                        setTitle(liveNowTitle, liveNowStartTime);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRequestFailure(Exception e) {

                }
            });
        }
    }


    /**
     * An empty address still replaces finalAudioUrl but is neither saved nor played; a non-empty
     * one is persisted so the constructor can restore it next time.
     */
    private void start(String mediaUrl) {
        // 保存当前播放链接
        finalAudioUrl = mediaUrl;
        if (finalAudioUrl.length() > 0) {

            // 保存听电视播放源
            SharedPrefUtils.getInstance(mContext).putString("finalAudioUrl", finalAudioUrl);
            /*数据统计 打开听电视*/
            MobileAppTracker.trackEvent("开启听电视", "", "电视+听电视", 15, "", "", mContext);
            listenTVHelper.startListenTvService(liveNowTitle, finalAudioUrl);
        }
    }

    /*send play、pause广播*/
    private void sendPlayPauseBr(Context context, boolean isPlaying) {
        // isPlaying false tells receivers of this action that playback stopped and a replay
        // control should be shown.
        Intent intent = new Intent("cn.tallafen.receiver.LISTENTV_PAUSE");
        intent.putExtra("isPlaying", isPlaying);
        context.sendBroadcast(intent);
    }

    /**
     * Example: s "20:00:00" and t "News" give "20:00  News". A start time shorter than five
     * characters throws inside substring, and the catch skips the observer notice; an empty title
     * still notifies, with the old value.
     */
    private void setTitle(String liveNowTitle, String liveNowStartTime) {
        try {
            if (!TextUtils.isEmpty(liveNowTitle)) {
                nowPlayTitle = String.format("%s  %s", liveNowStartTime.substring(0, 5), liveNowTitle);
            }
            ObserverManager.getInstance().notifyTitleChange(nowPlayTitle);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void playStart() {
        LogUtil.i(TAG, "playStart: ");
        // Video observers are told to stop before audio playback is requested, so the two don't
        // play at once.
        ObserverManager.getInstance().notifyStopVideoViewChanged();
        startListenTv();
    }

    @Override
    public void playPause() {
        // The static player is paused, stopped, released and set to null, so the next play() sees
        // no player and goes straight to requestData; the Program carries the title and address
        // for the notification update.
        if (ListenTvService.player != null) {
            Program program = new Program();
            liveNowTitle = TextUtils.isEmpty(liveNowTitle) ? mContext.getString(R.string.app_name) : liveNowTitle;
            program.setPtitle(liveNowTitle);
            program.setProgram(finalAudioUrl.hashCode());
            program.setLiveUrl(finalAudioUrl);
            // 数据统计 关闭听电视
            MobileAppTracker.trackEvent("关闭听电视", "", "电视+听电视", 15, "", "", mContext);
            ListenTvService.player.pause();
            ListenTvService.player.stop();
            ListenTvService.player.release();
            ListenTvService.player = null;
            // 播放暂停，显示重新播放
            sendPlayPauseBr(mContext, false);
            ListenTvNotificationManager.getInstance(mContext, program).updateNotification(false);
            if (listenTVHelper != null) {
                listenTVHelper.stopTimerService();
            }
        }
    }

    @Override
    public void playClose() {
        // Stops the listening service through the helper; unlike playPause, the static player is
        // not touched here.
        if (listenTVHelper != null) {
            listenTVHelper.stopLiveService();
        }
    }

    @Override
    public void openPage() {
        // The fade transition needs mContext to be a BaseActivity; any other context fails the
        // cast after the activity has been started.
        Intent intent = new Intent(mContext, TvPlusListenActivity.class);
        mContext.startActivity(intent);
        ((BaseActivity) mContext).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public int getCurrentPlayType() {
        return 2;
    }

}

package cn.ixtato.player.playdata;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import cn.ixtato.common.utils.LogUtil;
import cn.ixtato.common.utils.NetRequestUtils;
import cn.ixtato.common.utils.SharedPreferencesUtils;
import cn.ixtato.common.utils.StringUtil;
import cn.ixtato.common.utils.Utils;
import cn.ixtato.player.entity.PlayMode;
import cn.ixtato.player.entity.VideoInfo;
import cn.ixtato.player.p2p.engine.Const;
import cn.tallafen.R;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VRVodPlay extends BaseVRPlay {


    /**
     * Holds the HLS url from the latest reply; after filtering, it is the maxbr-free address that
     * was reported.
     */
    private String videoVodHlsUrl;

    public VRVodPlay(Context mContext, VideoInfo videoInfo) {
        super(mContext, videoInfo);
    }

    @Override
    public void requestData(OnPlayInteractionListener onPlayInteractionListener) {
        super.requestData(onPlayInteractionListener);
        // With no video info, no request is made and the listener is not called.
        if (mVideoInfo == null) {
            return;
        }
        String videoVodPlayUrl = getVodUrl(mVideoInfo.getVid());
        LogUtil.i(TAG, " onRequest videoVodPlayUrl=" + videoVodPlayUrl);
        NetRequestUtils.getInstance().requestGet(videoVodPlayUrl, new NetRequestUtils.NetRequestCallback() {
            @Override
            public void onRequestSuccess(String response) {
                try {
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(response);
                    // A missing "public" key defaults to "1", so only an explicit "0" counts as
                    // restricted.
                    String publicy = jsonObject.optString("public", "1");
                    if (publicy.equals("0")) {
                        mOnPlayInteractionListener.onAreaCopyright(true);
                    } else {
                        // onAreaCopyright(false) is sent before the url is checked, so the
                        // listener may receive it and then onRequestError.
                        mOnPlayInteractionListener.onAreaCopyright(false);
                        videoVodHlsUrl = jsonObject.optString("hls_url");
                        LogUtil.i(TAG, " onRequestSuccess videoVodHlsUrl=" + videoVodHlsUrl);
                        if (TextUtils.isEmpty(videoVodHlsUrl)) {
                            LogUtil.i(TAG, " onRequestSuccess get vod hls_url is null.....");
                            mOnPlayInteractionListener.onRequestError();
                            return;
                        }
                        // The video info keeps the unfiltered url; only the copy passed to the
                        // listener has maxbr removed.
                        mVideoInfo.setHls_url(videoVodHlsUrl);
                        LogUtil.i(TAG, " requestGet videoVodHlsUrl=" + videoVodHlsUrl);
                        videoVodHlsUrl = filterMaxbr(videoVodHlsUrl);
                        LogUtil.i(TAG, "过滤maxbr后的 videoVodHlsUrl=" + videoVodHlsUrl);
                        mOnPlayInteractionListener.onRequestSuccess(videoVodHlsUrl);
                    }
                } catch (JSONException e) {
                    ThrowableExtension.printStackTrace(e);
                    LogUtil.i(TAG, " onRequest error.....");
                    mOnPlayInteractionListener.onRequestError();
                }
            }

            @Override
            public void onRequestFailure(Exception e) {
                LogUtil.i(TAG, " onRequestFailure ");
                mOnPlayInteractionListener.onRequestError();
            }
        });
    }

    /**
     * A prefix stored under "getHttpVideoInfo" replaces the built-in address; the video id is
     * appended directly.
     */
    private String getVodUrl(String vId) {
        String vodPre = SharedPreferencesUtils.getInstance(mContext.getApplicationContext()).getString("getHttpVideoInfo");
        if (TextUtils.isEmpty(vodPre)) {
            return "http://vdn.apps.video.example/api/getHttpVideoInfo.do?pid=" + vId;
        } else {
            return vodPre + vId;
        }
    }

    // 去掉 url 中的 maxbr 参数
    private String filterMaxbr(String vurl) {
        // Traced example: "a.m3u8?maxbr=2000&x=1" splits into path and "maxbr=2000&x=1". The maxbr
        // pair is skipped and x=1 is kept, giving "a.m3u8?x=1".
        if (TextUtils.isEmpty(vurl)) {
            return "";
        }
        String[] urls = vurl.split("[?]");
        // An address with no "?" has no query and is returned unchanged.
        if (urls.length == 1) {
            return urls[0];
        }
        StringBuilder sb = new StringBuilder(urls[0]);
        String[] params = urls[1].split("&");
        int len = params.length;
        String tempData = "";
        for (int i = 0; i < len; i++) {
            tempData = params[i];
            // A parameter is dropped if "maxbr" appears anywhere in its key or value.
            if (!tempData.contains("maxbr")) {
                // "?" is added only before the first kept parameter, so removing every parameter
                // leaves no dangling "?".
                if (sb.indexOf("?") < 0) {
                    sb.append("?");
                }
                sb.append(tempData);
                if (i != len - 1) {
                    sb.append("&");
                }
            }
        }
        return sb.toString();
    }

    /**
     * Reads the playlist text line by line. Each line containing BANDWIDTH selects a tier, and the
     * line after it is taken as that variant's uri, combined with hlsUrl.
     */
    private void setVodPlayModeList(String hlsUrl, String hlsInfo) {

        if (mContext == null) {
            return;
        }
        // Clearing the reused array keeps modes from an earlier playlist out of the new result.
        if (mModeSparse == null) {
            mModeSparse = new SparseArray<PlayMode>();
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
            String line = br.readLine();
            while (line != null) {
                if (line.contains("BANDWIDTH")) {
                    String[] rateInfos = line.split(",");
                    String urlSubfix = "";
                    float resolution = 0;
                    // Takes the text after "=" in the second comma field. For
                    // "PROGRAM-ID=1,BANDWIDTH=850000,…" that is 850000, and 850000/1000 = 850
                    // falls in the HD tier.
                    int width = Utils.strToInt(rateInfos[1].trim().split("=")[1]);
                    // Integer division sets the tier edges: 1600999/1000 is 1600, which is PD,
                    // while 1601000 is UHD. Only the first UHD entry is kept; in every other tier
                    // a later entry replaces an earlier one.
                    if (width / 1000 > 1600) {
                        if (mModeSparse.indexOfKey(Const.PLAYER_MODE_UHD) < 0) {
                            PlayMode modeUhd = new PlayMode();
                            modeUhd.setTitle(mContext.getString(R.string.player_mode_uhd));
                            urlSubfix = br.readLine();
                            modeUhd.setPlayUrl(StringUtil.fitVodModeUrl(hlsUrl, urlSubfix));
                            modeUhd.setRate(Const.PLAYER_MODE_UHD);
                            modeUhd.setChecked(mVideoInfo.getRate() == Const.PLAYER_MODE_UHD ? true : false);
                            mModeSparse.put(Const.PLAYER_MODE_UHD, modeUhd);
                        }
                    } else if (width / 1000 > 900 && width / 1000 <= 1600) {
                        PlayMode modePd = new PlayMode();
                        modePd.setTitle(mContext.getString(R.string.player_mode_pd));
                        urlSubfix = br.readLine();
                        modePd.setPlayUrl(StringUtil.fitVodModeUrl(hlsUrl, urlSubfix));
                        modePd.setRate(Const.PLAYER_MODE_PD);
                        modePd.setChecked(mVideoInfo.getRate() == Const.PLAYER_MODE_PD ? true : false);
                        mModeSparse.put(Const.PLAYER_MODE_PD, modePd);
                    } else if (width / 1000 > 600 && width / 1000 <= 900) {
                        PlayMode modeHd = new PlayMode();
                        modeHd.setTitle(mContext.getString(R.string.player_mode_hd));
                        urlSubfix = br.readLine();
                        modeHd.setPlayUrl(StringUtil.fitVodModeUrl(hlsUrl, urlSubfix));
                        modeHd.setRate(Const.PLAYER_MODE_HD);
                        modeHd.setChecked(mVideoInfo.getRate() == Const.PLAYER_MODE_HD ? true : false);
                        mModeSparse.put(Const.PLAYER_MODE_HD, modeHd);
                    } else if (width / 1000 > 300 && width / 1000 <= 600) {
                        PlayMode modeSd = new PlayMode();
                        modeSd.setTitle(mContext.getString(R.string.player_mode_sd_vod));
                        urlSubfix = br.readLine();
                        modeSd.setPlayUrl(StringUtil.fitVodModeUrl(hlsUrl, urlSubfix));
                        modeSd.setRate(Const.PLAYER_MODE_SD);
                        modeSd.setChecked(mVideoInfo.getRate() == Const.PLAYER_MODE_SD ? true : false);
                        mModeSparse.put(Const.PLAYER_MODE_SD, modeSd);
                    } else if (width / 1000 <= 300) {
                        // The third comma field is read as RESOLUTION; without it, resolution
                        // stays 0 and the TS mode is added.
                        if (rateInfos.length >= 3) {
                            String[] squares = line.split(",");
                            resolution = getResolution(squares[2]);
                        }
                        // Variants whose height/width is exactly 2/3, such as 480x320, are not
                        // offered as a TS mode.
                        if (resolution != (float) 2 / 3) {
                            PlayMode modeTs = new PlayMode();
                            modeTs.setTitle(mContext.getString(R.string.player_mode_ts));
                            urlSubfix = br.readLine();
                            modeTs.setPlayUrl(StringUtil.fitVodModeUrl(hlsUrl, urlSubfix));
                            modeTs.setRate(Const.PLAYER_MODE_TS);
                            modeTs.setChecked(mVideoInfo.getRate() == Const.PLAYER_MODE_TS ? true : false);
                            mModeSparse.put(Const.PLAYER_MODE_TS, modeTs);
                        }
                    }
                }
                line = br.readLine();
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            LogUtil.i(TAG, "MediaPlayFragment setVodPlayModeList() e = " + e.getMessage());
        } finally {
            // Readers are closed from the outermost wrapper inward; one IOException skips the
            // remaining closes.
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
                ThrowableExtension.printStackTrace(e);
            }

        }

    }

    /**
     * Returns height divided by width. For example, "RESOLUTION=640x360" gives 360/640 = 0.5625.
     * It returns 0.75 for empty input, a missing "=", or a zero dimension.
     */
    private float getResolution(String resolution) {
        if (TextUtils.isEmpty(resolution)) {
            return 0.75f;
        }
        String[] whs = resolution.split("=");
        if (whs != null && whs.length >= 2) {
            String[] wh = whs[1].split("x");
            int w = Utils.strToInt(wh[0]);
            int h = Utils.strToInt(wh[1]);
            // 宽高无效时返回默认比例
            if (w == 0 || h == 0) {
                return 0.75f;
            }
            return (float) h / (float) w;
        }
        return 0.75f;
    }


    /**
     * Orders modes from highest to lowest rate. Collections.sort is stable, so equal rates keep
     * their order, and a null or empty list is left alone.
     */
    private void sortModeList(List<PlayMode> modeList) {
        if (modeList != null && modeList.size() > 0) {
            Collections.sort(modeList, new Comparator<PlayMode>() {

                @Override
                public int compare(PlayMode lhs, PlayMode rhs) {
                    if (lhs.getRate() > rhs.getRate()) {
                        return -1;
                    } else if (lhs.getRate() < rhs.getRate()) {
                        return 1;
                    } else {
                        return 0;
                    }
                }

            });
        }
    }
}

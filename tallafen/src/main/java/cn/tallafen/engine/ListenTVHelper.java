/*
 * Starts background listening to a live TV audio stream by resolving its stream address and
 * handing it to ListenTvService. startListenTv reads a cached address from shared preferences,
 * requests the current programme title, and then either starts the service with the cached address
 * at once or requests a fresh address, which loadNewUrl parses, caches and plays. The title and
 * address fields are shared between these calls and the request callbacks, and stopLiveService
 * stops both the playback and timer services.
 */
package cn.tallafen.engine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.ixtato.common.utils.NetRequestUtils;
import cn.tallafen.R;
import cn.tallafen.base.App;
import cn.tallafen.entity.Program;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.SharedPrefUtils;

import net.tsz.afinal.FinalHttp;

import org.json.JSONObject;

public class ListenTVHelper {


    private Context context;
    private App app;
    private FinalHttp finalHttp;
    private String finalAudioUrl = "";
    private String liveNowUrl = "";
    private String listenLiveNewUrl = "";
    private String liveNowTitle = "";

    public ListenTVHelper(Context context, App app, FinalHttp finalHttp) {
        this.context = context;
        this.app = app;
        this.finalHttp = finalHttp;
    }

    public void startListenTv() {
        finalAudioUrl = SharedPrefUtils.getInstance(context).getString("finalAudioUrl");
        // Nothing is requested or played when the config is disabled, even if a cached address
        // exists.
        if (!MainConfig.isEnable()) return;
        liveNowUrl = MainConfig.getConfigData("live_now_url");
        listenLiveNewUrl = MainConfig.getConfigData("newlisten_url");
        if (!TextUtils.isEmpty(listenLiveNewUrl)) listenLiveNewUrl = listenLiveNewUrl + "&client=androidapp";
        loadNewUrl(liveNowUrl);
        // With a cached address the service starts before the title response may have arrived; an
        // empty liveNowTitle then makes startListenTvService fall back to the app name.
        if (!TextUtils.isEmpty(finalAudioUrl)) {
            startListenTvService(liveNowTitle, finalAudioUrl);
        } else {
            loadNewUrl(listenLiveNewUrl);
        }
    }


    private void loadNewUrl(String url) {
        NetRequestUtils.getInstance().requestGet(url, new NetRequestUtils.NetRequestCallback() {
            @Override
            public void onRequestSuccess(String result) {
                // Responses are routed by comparing the requested url with the two fields, so if
                // both urls are equal only the title branch runs.
                if (liveNowUrl.equals(url)) {
                    try {
                        JSONObject jsonbject = new JSONObject(result);
                        liveNowTitle = jsonbject.optString("t");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (listenLiveNewUrl.equals(url)) {
                    try {
                        JSONObject hlsJsonObj = new JSONObject(result)
                                .optJSONObject("hls_url");
                        finalAudioUrl = hlsJsonObj.optString("hls6");
                        // Caching the hls6 address lets the next startListenTv skip this request.
                        SharedPrefUtils.getInstance(context).putString("finalAudioUrl", finalAudioUrl);
                        startListenTvService(liveNowTitle, finalAudioUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onRequestFailure(Exception e) {
                e.printStackTrace();

            }
        });
    }


    public void startListenTvService(String liveNowTitle, String listenTvUrl) {
        if (listenTvUrl != null && listenTvUrl.length() > 0) {
            Intent liveService = new Intent(context,ListenTvService.class);
            Program program = new Program();
            program.setPtitle(TextUtils.isEmpty(liveNowTitle) ? context.getString(R.string.app_name) : liveNowTitle);
            // The programme id is the url's hashCode, so the same stream address always gives the
            // same id.
            program.setProgram(listenTvUrl.hashCode());
            program.setLiveUrl(listenTvUrl);
            liveService.putExtra("programInfo", program);
            context.startService(liveService);
        }
    }


    /**
     * 停止直播收听
     */
    public void stopLiveService(){
        Intent liveService = new Intent(context,ListenTvService.class);
        context.stopService(liveService);//停止播放
        stopTimerService();//停止计时
        SharedPrefUtils.getInstance(context).putInt("listentv_checkid", 0);
    }

    /**
     * 停止计时器
     */
    public void stopTimerService(){
        Intent service = new Intent(context,TimerService.class);
        context.stopService(service);
    }
}

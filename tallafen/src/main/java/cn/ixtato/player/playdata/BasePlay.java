/*
 * Fetches a JSON document with an HTTP GET and hands the outcome to two hook methods that
 * subclasses override. initData rejects a null or blank url through initDataFailed before any
 * request is made. Otherwise it parses the response body into a JSONObject and passes it to
 * initDataSuccess, or reports a parse error. The requested url is passed back to both hooks, so
 * one subclass can run several requests and tell their replies apart.
 */
package cn.ixtato.player.playdata;

import android.content.Context;

import cn.ixtato.common.utils.LogUtil;
import cn.ixtato.common.utils.NetRequestUtils;
import cn.ixtato.player.entity.VideoInfo;
import cn.tallafen.R;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class BasePlay {


    protected String TAG = "MeidaPlay";
    protected VideoInfo videoInfo;
    protected Context mContext;

    public BasePlay(Context context, VideoInfo vInfo) {
        this.videoInfo = vInfo;
        this.mContext = context;

    }

    /**
     * Default does nothing; subclasses override it to consume the parsed response for the given
     * url.
     */
    protected void initDataSuccess(String url,JSONObject o) {
    }

    /**
     * Default only logs, so a subclass that does not override it gets no failure signal.
     */
    protected void initDataFailed(String url,String strMsg) {
       LogUtil.i(TAG, "initDataFailed" + strMsg);
    }

    protected void initData(final String url) {
        if (url==null) {
            initDataFailed(url, "url为空");
            return;
        }
        if (url.trim().length()==0) {
            initDataFailed(url, mContext.getString(R.string.request_url_null));
            return;
        }
        // The callback captures the final url, so each reply is reported against the address that
        // was actually requested.
        NetRequestUtils.getInstance().requestGet(url, new NetRequestUtils.NetRequestCallback() {
            @Override
            public void onRequestSuccess(String response) {
                try {
                    initDataSuccess(url, NBSJSONObjectInstrumentation.init(response));
                } catch (JSONException e) {
                    ThrowableExtension.printStackTrace(e);
                    initDataFailed(url, "json解析异常");
                }
            }

            @Override
            public void onRequestFailure(Exception e) {
                initDataFailed(url, url + "地址请求失败");
            }
        });
    }




}

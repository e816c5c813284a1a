/*
 * Lets the article page ask native code to play a video. execute matches "playVideo" without
 * regard to case, parses the page's JSON into a VideoInfo with fastjson and passes it to
 * FeedsDetailViewModel.playVideo.
 */
package com.calteno.open.news.detail.js;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.js.pojo.Result;
import com.calteno.open.news.detail.FeedsDetailViewModel;
import com.calteno.open.news.detail.pojo.VideoInfo;

import unnamed.Logger4;
import unnamed.VideoJsBridge2;

public class CustomVideoJsPlugin extends VideoJsBridge2 {

    private static transient IpChange $ipChange;

    public final static String TAG = "CustomVideoJsPlugin";

    private FeedsDetailViewModel mViewModel;

    public CustomVideoJsPlugin(FeedsDetailViewModel viewModel) {
        mViewModel = viewModel;
    }

    private void playVideo(PluginContext context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "20511")) {
            ipChange.ipc$dispatch("20511", new Object[]{this, context});
            return;
        }

        String jsParams = context.getPageUrl();
        try {
            // A parse failure is reported through AssertUtil.reportFatal and skips playVideo, yet
            // the page still receives a success result below.
            VideoInfo videoInfo = JSON.parseObject(jsParams, VideoInfo.class);
            mViewModel.playVideo(videoInfo);
        } catch (Exception e) {
            AssertUtil.reportFatal(e);
        }
        context.success(Result.success().toJSONObject());
    }

    @Override
    public boolean execute(@NonNull String method, @NonNull PluginContext pageContext) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "20484")) {
            return (boolean) ipChange.ipc$dispatch("20484", new Object[]{this, method, pageContext});
        }

        Logger4.i(TAG, "execute-method:" + method + ",jsParams = " + pageContext.getPageUrl());

        // Any other method name returns false, so it is not treated as handled here.
        if ("playVideo".equalsIgnoreCase(method)) {
            playVideo(pageContext);
            return true;
        }
        return false;
    }
}

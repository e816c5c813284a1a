/*
 * JavaScript bridge plugin registered as TOCVideoJSBridge that handles only the playVideo action.
 * It parses the call's page URL string as JSON into VideoInfo, hands it to the feeds view model,
 * and answers the page with success.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.js.pojo.Result;
import com.calteno.unified.web.pojo.VideoInfo;
import com.calteno.unified.web.style.FeedsDetailViewModel;

/**
 * 视频js bridge 具体的实现类
 *
 */
public class VideoPlayJsPlugin extends VideoJsBridge2 {

    public static final String TAG = "k25";
    public FeedsDetailViewModel viewModel;

    public VideoPlayJsPlugin(FeedsDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @NonNull
    @Override
    public String jsClassName() {
        return "TOCVideoJSBridge";
    }

    @Override
    public boolean execute(@NonNull String action, @NonNull PluginContext pluginContext) {
        Logger4.log(TAG, "execute-method:" + action + ",jsParams = " + pluginContext.getPageUrl());
        // The action match ignores case; any other action returns false, leaving it unhandled
        // here.
        if ("playVideo".equalsIgnoreCase(action)) {
            playVideo(pluginContext);
            return true;
        }
        return false;
    }

    public final void playVideo(PluginContext pluginContext) {
        String params = pluginContext.getPageUrl();
        try {
            VideoInfo info = JSON.parseObject(params, VideoInfo.class);
            viewModel.playVideo(info);
        } catch (Exception e) {
            AssertUtil.reportFatal(e);
        }
        // Runs after the try block, so a parse or playback failure is reported as fatal, yet the
        // page still gets a success result.
        pluginContext.success(Result.success().toJSONObject());
    }


}

/*
 * Answers two page calls about the interaction area of a web-styled detail page. execute routes
 * "setInteractionVisibility" to a handler that parses an InteractionUiState for
 * BaseWebStyleViewModel. It routes "nativeUIInfo" to a handler that reports the largest height the
 * web view may take, in dp.
 */
package com.calteno.open.news.detail.js;

import android.util.Log;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.news.detail.BaseWebStyleViewModel;
import com.calteno.open.news.detail.pojo.InteractionUiState;
import com.calteno.open.news.detail.utils.ArticleUtils;

import org.json.JSONObject;

import unnamed.DimenResourceIds4;
import unnamed.DisplayUtils3;
import unnamed.JsonUtils;
import unnamed.Logger4;
import unnamed.ResHelper;
import unnamed.TocInteractionJsBridge;

public class CustomInteractionJsPlugin extends TocInteractionJsBridge {

    private static transient IpChange $ipChange;

    public static final String NAME = "TOCInteractionJSBridge";

    private final static String TAG = "CustomInteractionJsPlugin";

    /**
     * Set only by the second constructor and used only by setInteractionUiState.
     */
    private BaseWebStyleViewModel mViewModel;

    public CustomInteractionJsPlugin() {
    }

    public CustomInteractionJsPlugin(BaseWebStyleViewModel mViewModel) {
        this.mViewModel = mViewModel;
    }

    private void nativeUIInfo(PluginContext context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "20245")) {
            ipChange.ipc$dispatch("20245", new Object[]{this, context});
            return;
        }

        JSONObject result = new JSONObject();

        try {
            int deviceHeight = DisplayUtils3.getResourcesHeight();
            // The maximum is the screen height minus the cover height and the toolbar dimension,
            // e.g. 2000 − 600 − 150 = 1250 px, which is then converted to dp for the page.
            int maxHeight = deviceHeight - ArticleUtils.getCoverHeight() -
                    ResHelper.getDimenAsInt(DimenResourceIds4.web_container_tool_bar_height);
            maxHeight = ResHelper.pxToDp(maxHeight);
            Logger4.i(TAG, "webViewMaxHeight = " + maxHeight);
            result.put("webViewMaxHeight", maxHeight);
        } catch (Exception e) {
            // On failure the key is left out and the empty result is still sent below.
            Logger4.w(TAG, Log.getStackTraceString(e));
        }
        context.success(result);
    }

    private void setInteractionUiState(PluginContext context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "20255")) {
            ipChange.ipc$dispatch("20255", new Object[]{this, context});
            return;
        }

        InteractionUiState state = JsonUtils.fromJson(context.getPageUrl(), InteractionUiState.class);
        // When parsing yields null, the method returns without touching the view model or calling
        // success.
        if (state == null) {
            return;
        }
        mViewModel.setInteractionVisibility(state);
        context.success(new JSONObject());
    }

    @Override
    public boolean execute(@NonNull String method, @NonNull PluginContext pageContext) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "20182")) {
            return (boolean) ipChange.ipc$dispatch("20182", new Object[]{this, method, pageContext});
        }

        Logger4.i(TAG, "execute-method:" + method + ",jsParams = " + pageContext.getPageUrl());

        if ("setInteractionVisibility".equalsIgnoreCase(method)) {
            setInteractionUiState(pageContext);
            return true;
        } else if ("nativeUIInfo".equalsIgnoreCase(method)) {
            nativeUIInfo(pageContext);
            return true;
        }
        return false;
    }
}

/*
 * Handles two interaction calls from the page. "setInteractionVisibility" hands a parsed
 * InteractionUiState to the shared view model. "nativeUIInfo" replies with the height left for the
 * web view, in dp. Only the view-model constructor sets mViewModel, which setInteractionVisibility
 * relies on.
 */
package com.calteno.unified.web.js;

import android.util.Log;

import androidx.annotation.NonNull;

import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.unified.web.pojo.InteractionUiState;
import com.calteno.unified.web.style.FeedsDetailViewModel;
import com.calteno.unified.web.utils.ArticleUtils;

import org.json.JSONObject;

import unnamed.DimenResIds2;
import unnamed.DisplayUtils3;
import unnamed.JsonUtils;
import unnamed.Logger4;
import unnamed.ResHelper;
import unnamed.TocInteractionJsBridge;

public class CustomInteractionJsPlugin extends TocInteractionJsBridge {

  private static final String TAG = CustomInteractionJsPlugin.class.getSimpleName();
  private FeedsDetailViewModel mViewModel;

  public static final String NAME = "TOCInteractionJSBridge";


  @Override
  public boolean execute(@NonNull String method, @NonNull PluginContext ctx) {
    Logger4.info(TAG, "execute-method:" + method + ",jsParams = " + ctx.getPageUrl());

    if ("setInteractionVisibility".equalsIgnoreCase(method)) {
      setInteractionUiState(ctx);
      return true;
    }

    if ("nativeUIInfo".equalsIgnoreCase(method)) {
      nativeUIInfo(ctx);
      return true;
    }
    return false;
  }

  public CustomInteractionJsPlugin(FeedsDetailViewModel viewModel) {
    mViewModel = viewModel;
  }

  public CustomInteractionJsPlugin() {
  }

  private void nativeUIInfo(PluginContext ctx) {
    JSONObject jsonObject = new JSONObject();
    try {
      // Available height in px is the resource height minus the aspect height minus the toolbar
      // height, converted to dp; for example, 2400 - 600 - 144 leaves 1656 px before conversion.
      int webViewMaxHeight = ResHelper.pxToDp(DisplayUtils3.getResourcesHeight()
          - ArticleUtils.getAspectHeight()
          - ResHelper.getDimenAsInt(DimenResIds2.web_container_tool_bar_height));
      Logger4.info(TAG, "webViewMaxHeight = " + webViewMaxHeight);
      jsonObject.put("webViewMaxHeight", webViewMaxHeight);
    } catch (Exception e) {
      // On failure the reply is an empty object, still sent as success.
      Logger4.warn(TAG, Log.getStackTraceString(e));
    }
    ctx.success(jsonObject);

  }

  private void setInteractionUiState(PluginContext ctx) {
    InteractionUiState state = JsonUtils.fromJson(ctx.getPageUrl(), InteractionUiState.class);
    // Unparsable params return without replying to the page.
    if (state == null) {
      return;
    }
    mViewModel.setInteractionVisibility(state);
    ctx.success(new JSONObject());
  }
}

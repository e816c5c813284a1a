/*
 * Tags each seerPageView report from a feeds detail page with a read id that is fixed per plugin
 * instance. Every call, tagged or not, is then passed to the SeerJsPlugin superclass.
 */
package com.calteno.unified.web.js;

import androidx.annotation.NonNull;

import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.js.SeerJsPlugin;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger4;

/**
 * feeds详情seer插件
 */
public class FeedsDetailSeerJsPlugin extends SeerJsPlugin {
  public static final String TAG = FeedsDetailSeerJsPlugin.class.getSimpleName();

  private String mReadId;

  public FeedsDetailSeerJsPlugin(IParamGenerator paramGenerator) {
    super(paramGenerator);
    // Joins a random UUID with the creation time in milliseconds; the id never changes for this
    // instance.
    mReadId = UUID.randomUUID() + "_" + System.currentTimeMillis();
  }

  @Override
  public boolean execute(@NonNull String method, @NonNull PluginContext ctx) {
    Logger4.info(TAG, "execute-method:" + method + ",params = " + ctx.getPageUrl());
    if ("seerPageView".equalsIgnoreCase(method)) {
      try {

        // biz_args is itself a JSON string, so it is parsed, given read_id, and written back as a
        // string. The rewritten params then replace the context's string before super runs. Any
        // JSON error leaves the params unchanged.
        JSONObject params = new JSONObject(ctx.getPageUrl());
        JSONObject bizArgs = new JSONObject(params.getString("biz_args"));
        bizArgs.put("read_id", mReadId);
        params.put("biz_args", bizArgs.toString());

        ctx.setPageUrl(params.toString());

      } catch (JSONException e) {
        // do nothing
      }
    }

    return super.execute(method, ctx);
  }
}

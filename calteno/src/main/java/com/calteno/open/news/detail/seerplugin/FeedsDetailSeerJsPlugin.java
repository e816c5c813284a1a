/*
 * Extends the Seer JS plugin so that every "seerPageView" call carries this instance's read id
 * inside its biz_args. The payload travels in the PluginContext page-URL slot as a JSON string
 * whose "biz_args" value is itself a JSON string. execute parses both layers, lets an optional
 * updater edit the inner object, adds read_id, serializes both layers back, and then passes the
 * call to the parent. Other methods pass through unchanged.
 */
package com.calteno.open.news.detail.seerplugin;

import androidx.annotation.NonNull;

import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.js.SeerJsPlugin;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger;

/**
 * readId包含于biz_args参数中，所以在这个插件重写execute方法来设置这个字段
 */
public class FeedsDetailSeerJsPlugin extends SeerJsPlugin {

    public static final String LOG_TAG = FeedsDetailSeerJsPlugin.class.getSimpleName();

    public String readId;
    public IUpdateBizArgs bizArgsUpdater;

    public FeedsDetailSeerJsPlugin() {
    }

    public FeedsDetailSeerJsPlugin(IParamGenerator paramGenerator, IUpdateBizArgs bizArgsUpdater) {
        super(paramGenerator);
        this.bizArgsUpdater = bizArgsUpdater;
        // The id is a random UUID, "_" and the current millis, fixed for the plugin's lifetime, so
        // all page views from one instance share it; the no-argument constructor leaves both
        // readId and the updater null.
        readId = UUID.randomUUID() + "_" + System.currentTimeMillis();
    }

    @Override
    public boolean execute(@NonNull String method, @NonNull PluginContext params) {
        Logger.log(LOG_TAG, "execute-method:" + method + ",params = " + params.getPageUrl());
        // The method name is matched case-insensitively.
        if ("seerPageView".equalsIgnoreCase(method)) {
            // Any JSONException, such as a page URL that is not JSON or a missing "biz_args", is
            // swallowed before setPageUrl runs, so the parent still receives the original payload.
            try {
                JSONObject dataObject = new JSONObject(params.getPageUrl());
                JSONObject bizObject = new JSONObject(dataObject.getString("biz_args"));
                if (bizArgsUpdater != null) {
                    // The updater runs before read_id is written, so any read_id it sets is
                    // overwritten.
                    bizArgsUpdater.updateBizArgs(bizObject);
                }

                bizObject.put("read_id", readId);
                // biz_args is written back as a string rather than a nested object, matching how
                // it was read.
                dataObject.put("biz_args", bizObject.toString());
                params.setPageUrl(dataObject.toString());

            } catch (JSONException e) {
            }
        }
        return super.execute(method, params);
    }

    public interface IUpdateBizArgs {

        void updateBizArgs(JSONObject bizArgsObject);
    }
}

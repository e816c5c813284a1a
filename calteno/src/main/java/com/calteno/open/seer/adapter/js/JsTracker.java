/*
 * Bridges tracking messages from web content into the native tracker. Each message is parsed with
 * GsonUtil on the calling thread. If parsing fails, the message is dropped; otherwise the work is
 * posted to the UI thread through ThreadPool. Page messages become a SeerPageInfo whose definition
 * is typed "web_view" and tagged with the container id, then go to onJsPageLoaded or
 * onJsPageUpdate according to the action. Track messages become an event chosen by the model's
 * eventId and passed to track. init keeps no state.
 */
package com.calteno.open.seer.adapter.js;

import android.content.Context;
import android.text.TextUtils;

import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.AbstractEvent;
import com.calteno.open.seer.adapter.event.model.PageDefinition;
import com.calteno.open.seer.adapter.event.model.SeerPageInfo;
import com.calteno.open.seer.adapter.js.model.JsPageUpdateModel;
import com.calteno.open.seer.adapter.js.model.JsTrackModel;
import com.calteno.open.seer.adapter.js.wrapper.SeerJsEventWrapper;
import com.calteno.open.seer.port.SeerConfig;
import com.calteno.open.seer.service.IModule;
import com.calteno.open.seer.util.GsonUtil;
import com.calteno.open.seer.util.ThreadPool;
import com.calteno.open.seer.util.UrlUtil;

import java.util.Map;

import org.json.JSONObject;

public class JsTracker implements IJsTracker, IModule {

    public static final String TAG = "JsTracker";

    @Override
    public void init(Context context, SeerConfig config) {
    }

    @Override
    public void pageUpdate(final String containerId, JSONObject message) {
        final JsPageUpdateModel model = GsonUtil.parse(message.toString(), JsPageUpdateModel.class);
        // A null model means the JSON did not parse, so nothing is posted.
        if (model == null) return;
        ThreadPool.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                runPageUpdate(containerId, model);
            }
        });
    }

    public final void runPageUpdate(String containerId, JsPageUpdateModel model) {
        // Any action other than these two strings reports nothing.
        switch (model.action) {
            case "page_loaded":
                SeerPageInfo pageInfo1 = createPageInfo(model);
                // The container id is set after building because createPageInfo only sees the
                // model.
                pageInfo1.getPageDefinition().setContainerId(containerId);
                Seer.getTracker().onJsPageLoaded(pageInfo1);
                break;
            case "page_update":
                SeerPageInfo pageInfo2 = createPageInfo(model);
                pageInfo2.getPageDefinition().setContainerId(containerId);
                Seer.getTracker().onJsPageUpdate(pageInfo2);
                break;
        }
    }

    public final SeerPageInfo createPageInfo(JsPageUpdateModel model) {
        PageDefinition definition = new PageDefinition();
        definition.setBusiness(model.bizType);
        definition.setPage(model.bizPage);
        definition.setPageType("web_view");
        // When bizArgs yields no map, no URL or read id is set and create receives null args.
        Map args = GsonUtil.parseHashMap(model.bizArgs);
        if (args != null) {
            String pageUrl = (String) args.get("page_url");
            String readId = (String) args.get("read_id");
            if (!TextUtils.isEmpty(pageUrl)) {
                definition.setPageUrl(pageUrl);
                // An explicit read_id arg wins; otherwise it falls back to the read_id query
                // parameter of page_url.
                if (TextUtils.isEmpty(readId)) {
                    readId = UrlUtil.getQueryParameter(pageUrl, "read_id");
                }
            }
            // Runs even when page_url is empty, so readId may be null or the arg as given.
            definition.setReadId(readId);
        }
        return SeerPageInfo.create(args, definition);
    }

    @Override
    public void track(String eventId, JSONObject message) {
        final JsTrackModel model = GsonUtil.parse(message.toString(), JsTrackModel.class);
        if (model == null) return;
        ThreadPool.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                runTrackEvent(model);
            }
        });
    }

    public final void runTrackEvent(final JsTrackModel model) {
        // Unknown event ids still produce an event, whose id is the given name.
        final AbstractEvent event = SeerJsEventWrapper.createEvent(model.eventId);
        event.handleJsModel(model);
        Seer.getTracker().track(event);
    }
}

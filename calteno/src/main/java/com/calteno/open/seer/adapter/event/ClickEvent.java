/*
 * Click event on a module element that can also carry the arguments of the page it leads to. From
 * a JS model it reads nextBizArgs as JSON and keeps it only when the string and the parsed map are
 * both non-empty; isRedirect reports whether such a map is present.
 */
package com.calteno.open.seer.adapter.event;

import android.text.TextUtils;

import com.calteno.open.seer.adapter.event.EventConstant.EventId;
import com.calteno.open.seer.adapter.js.model.JsTrackModel;
import com.calteno.open.seer.port.config.LogCategory;
import com.calteno.open.seer.util.CollectionUtil;
import com.calteno.open.seer.util.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class ClickEvent extends AbstractElementEvent {

    public Map<String, String> nextPageBizArgs;
    public String nextBizPage;
    public String nextBizType;

    @Override
    public String eventId() {
        return EventId.CLICK;
    }

    @Override
    public LogCategory defaultLogCategory() {
        // Same as the base default, stated explicitly.
        return LogCategory.Normal;
    }

    public String getNextBizPage() {
        return nextBizPage;
    }

    public String getNextBizType() {
        return nextBizType;
    }

    public Map<String, String> getNextPageBizArgs() {
        return nextPageBizArgs;
    }

    @Override
    public void handleJsModel(JsTrackModel model) {
        super.handleJsModel(model);
        String n = model.nextBizArgs;
        if (!TextUtils.isEmpty(n)) {
            HashMap<String, String> args = GsonUtil.parseHashMap(n);
            if (!CollectionUtil.isEmpty(args)) {
                setNextPageBizArgs(args);
            }
        }
    }

    public boolean isRedirect() {
        // True once any next-page map has been stored, even an empty one passed through the
        // setter.
        return null != nextPageBizArgs;
    }

    public ClickEvent setNextBizPage(String nextBizPage) {
        this.nextBizPage = nextBizPage;
        return this;
    }

    public ClickEvent setNextBizType(String nextBizType) {
        this.nextBizType = nextBizType;
        return this;
    }

    public ClickEvent setNextPageBizArgs(Map<String, String> nextPageBizArgs) {
        // The first map is kept by reference, so later calls putAll into that same caller-supplied
        // map; for example {a:1} then {a:2,b:3} leaves {a:2,b:3}.
        if (null == this.nextPageBizArgs) {
            this.nextPageBizArgs = nextPageBizArgs;
        } else {
            this.nextPageBizArgs.putAll(nextPageBizArgs);
        }
        return this;
    }
}

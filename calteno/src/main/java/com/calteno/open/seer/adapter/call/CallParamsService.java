/*
 * Keeps one process-wide call record: mark copies source, sub-source and numeric type from a
 * CallEvent into the shared CallModel, and get serializes that model to JSON with Gson.
 */
package com.calteno.open.seer.adapter.call;

import com.calteno.open.seer.adapter.event.CallEvent;
import com.calteno.open.seer.util.GsonUtil;

public class CallParamsService {

    public static CallParamsService instance;

    static {
        // Created eagerly when the class loads, so getInstance never returns null.
        instance = new CallParamsService();
    }

    public CallModel callModel;

    private CallParamsService() {
        callModel = new CallModel();
    }

    public static CallParamsService getInstance() {
        return instance;
    }

    public String get() {
        return GsonUtil.toJson(callModel);
    }

    public void mark(CallEvent callEvent) {
        callModel.appCall.source = callEvent.getSource();
        callModel.appCall.subSource = callEvent.getSubSource();
        callModel.appCall.type = callEvent.getType().type;

    }

}

package com.calteno.open.seer.adapter.js;

import org.json.JSONObject;

/**
 * Takes the events and page updates that web pages send through the JS bridge.
 */
public interface IJsTracker {
    void track(String eventId, JSONObject message);

    void pageUpdate(String containerId, JSONObject message);
}

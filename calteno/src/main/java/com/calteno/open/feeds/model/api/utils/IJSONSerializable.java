package com.calteno.open.feeds.model.api.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A feed bean that reads its fields from the server's JSON and writes them back for the caches.
 */
public interface IJSONSerializable {

    void parseFrom(JSONObject jobj);

    JSONObject serializeTo() throws JSONException;
}

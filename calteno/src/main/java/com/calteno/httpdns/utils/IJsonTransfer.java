package com.calteno.httpdns.utils;

import org.json.JSONObject;

/**
 * A record that writes itself as JSON for the local cache.
 */
public interface IJsonTransfer {
    JSONObject toJsonObject();
}

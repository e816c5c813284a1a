package com.calteno.open.seer.adapter.js.model;

/**
 * An event sent from a web page; the args are JSON text.
 */
public class JsTrackModel {
    public String eventId;
    public String eventArgs;
    public String bizArgs;
    public String nextBizArgs;
    public String bizPage;
    public String bizType;
    public int category;
}

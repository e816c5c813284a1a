package com.calteno.open.seer.adapter.js.model;

/**
 * A page change sent from a web page: action is page_loaded or page_update; bizArgs is JSON text.
 */
public class JsPageUpdateModel {
    public String action;
    public String bizPage;
    public String bizType;
    public String bizArgs;
}

/*
 * Stand-in for Alibaba's PopLayer library (not served by any registry), written from its callers in this module.
 */
package com.alibaba.poplayer.trigger;

/** The page event that triggered a request: the page uri and the page's params. */
public class Event {
    public final String curPage;
    public final String curPageUrl;

    public Event(String curPage, String curPageUrl) {
        this.curPage = curPage;
        this.curPageUrl = curPageUrl;
    }
}

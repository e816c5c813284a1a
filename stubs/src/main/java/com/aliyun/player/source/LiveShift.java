package com.aliyun.player.source;

/** Stand-in for the Aliyun engine's time-shift live source (the engine is not rebuilt): the stream and its time line URL. */
public class LiveShift {
    private String url;
    private String timeLineUrl;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTimeLineUrl() {
        return timeLineUrl;
    }

    public void setTimeLineUrl(String timeLineUrl) {
        this.timeLineUrl = timeLineUrl;
    }
}

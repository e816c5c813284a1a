package com.aliyun.player.source;

/** Stand-in for the Aliyun engine's URL source (the engine is not rebuilt). */
public class UrlSource {
    private String uri;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}

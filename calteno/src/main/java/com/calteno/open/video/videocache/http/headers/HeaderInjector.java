package com.calteno.open.video.videocache.http.headers;

import java.util.Map;

/** Gives the extra request headers for a video URL that the cache proxy fetches. */
public interface HeaderInjector {
    Map<String, String> addHeaders(String url);
}

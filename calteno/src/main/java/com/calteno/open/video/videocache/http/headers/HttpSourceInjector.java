/*
 * Maps a given URL to the URL that is actually requested.
 */
package com.calteno.open.video.videocache.http.headers;

public interface HttpSourceInjector {

    String getRealUrl(String toUrl);
}

/*
 * Enumerates three video kinds for the cache: MP4, M3U8, and UNKNOWN as the remaining case.
 */
package com.calteno.open.video.videocache;

public enum VideoType {
    MP4, M3U8, UNKNOWN
}

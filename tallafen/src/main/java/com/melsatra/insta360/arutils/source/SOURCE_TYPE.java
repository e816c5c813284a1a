package com.melsatra.insta360.arutils.source;

/** The kinds of panorama source. */
public enum SOURCE_TYPE {
    IMAGE, VIDEO, LIVE_STREAM, BITMAP, TEXTURE, UNKNOWN
}

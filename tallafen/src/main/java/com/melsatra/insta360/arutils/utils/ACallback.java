package com.melsatra.insta360.arutils.utils;

/** Called when a background job is done. */
public interface ACallback {
    void callback();
}

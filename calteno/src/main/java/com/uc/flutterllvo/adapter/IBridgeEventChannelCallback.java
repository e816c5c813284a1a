/*
 * Receives bridge events as a numeric code paired with a string value.
 */
package com.uc.flutterllvo.adapter;

public interface IBridgeEventChannelCallback {
    public void eventChannel(int code, String eventValue);
}

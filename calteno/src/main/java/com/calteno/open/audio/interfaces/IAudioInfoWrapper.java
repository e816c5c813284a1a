/*
 * Declares a wrapper that receives audio-info callbacks and also takes scene changes, business
 * arguments, business lookup and release.
 */
package com.calteno.open.audio.interfaces;

import com.calteno.open.audio.outer.constant.Business;

import java.util.Map;

public interface IAudioInfoWrapper extends IAudioInfoCallback {

    void sceneChange(String scene);

    Business getBusiness();

    void release();

    void setBizArgs(Map<String,String> bizArgs);
}

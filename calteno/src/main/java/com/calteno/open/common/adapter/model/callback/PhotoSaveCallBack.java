/*
 * Receives a gallery save result: a URI string with a local flag, or failure.
 */
package com.calteno.open.common.adapter.model.callback;

public interface PhotoSaveCallBack {

    void savePhotoSuccess(String imgInfo, boolean isLocalImage);

    void savePhotoFailure();
}

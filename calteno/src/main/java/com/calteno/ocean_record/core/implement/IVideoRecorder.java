/*
 * Declares what a video recorder offers: binding a SurfaceView for preview, starting and stopping
 * preview and recording, combining recorded parts, taking a picture, and controlling camera, focus
 * and light. It also covers applying filters, pasters and beauty, and deleting recorded parts;
 * destroy is documented as the call to make once the recorder is no longer used.
 */
package com.calteno.ocean_record.core.implement;

import android.view.SurfaceView;

import com.calteno.ocean_record.bean.Filter;
import com.calteno.ocean_record.bean.Paster;
import com.calteno.ocean_record.bean.RecordFocusMode;
import com.calteno.ocean_record.bean.RecordInfo;
import com.calteno.ocean_record.callback.RecordCallback;

public interface IVideoRecorder {

    void init();

    void setDisplayView(SurfaceView surfaceView);

    void resizePreviewSize(int width, int height);

    void setRecordRotation(int rotation);

    void startPreview();

    void start();

    void stop();

    void combine();

    void stopPreview();

    void takePicture(String path, float rate);

    void setFocusMode(RecordFocusMode mode);

    /**
     * 设置焦点
     * @param x view x
     * @param y view y
     */
    void setFocusPoint(float x, float y);

    void switchCamera();

    void switchLight(int light);

    void applyFilter(Filter filter);

    void applyPaster(Paster paster);

    void applyBeauty(int value);

    void setRecordCallback(RecordCallback callback);

    void setRecordInfo(RecordInfo recordInfo);

    int deleteLastPart();

    void deleteAllPart();

    long getRecordDuration();

    /**
     * called when not use
     */
    void destroy();
}

package com.calteno.ocean_record.callback;

/** What a recorder reports to the record channel (written: the calls the channel answers). */
public interface RecordCallback {
    void onCombineStart();

    void onCombineProgress(int progress);

    void onCombineFinish(String path);

    void onCombineError(int errorCode);

    void onPictureBack(String path, int width, int height);

    void onRecordStart();

    void onRecordProgress(long time);

    void onRecordError(int errorCode);

    void onRecordFinish();

    void onReachMax();

    void onReachMin();
}

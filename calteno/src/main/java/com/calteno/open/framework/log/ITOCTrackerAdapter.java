package com.calteno.open.framework.log;

/** Where TrackerLogger2 hands its traces and uploads (TlogTracker). */
public interface ITOCTrackerAdapter {

    void doTrace(int level, String module, String tag, String message);

    void doUpload(String module, String message);
}

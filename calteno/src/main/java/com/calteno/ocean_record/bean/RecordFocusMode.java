package com.calteno.ocean_record.bean;

/** How the recorder's camera focuses (written): once at a point, or continuously. */
public enum RecordFocusMode {
    FOCUS_MODE_AUTO, FOCUS_MODE_CONTINUE
}

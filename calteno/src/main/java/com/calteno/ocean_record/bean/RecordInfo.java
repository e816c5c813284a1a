package com.calteno.ocean_record.bean;

/**
 * A recording's settings (written; the recorders and the record channel use them): the video's size,
 * bitrate in kbit/s and frame rates, the shortest and longest recording in milliseconds, and the
 * file it is written to.
 */
public class RecordInfo {
    public int videoWidth;
    public int videoHeight;
    public int videoBitrate;
    public int fps;
    public int encoderFps;
    public int minDuration;
    public int maxDuration;
    public String outPath;
}

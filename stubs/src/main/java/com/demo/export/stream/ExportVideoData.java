/*
 * Stand-in for the AliRTC filter SDK's frame export (com.demo.export.stream, served by no registry): it takes each
 * local camera frame with the filter's colour rates; there is no camera here, so no frame comes and nothing is done.
 */
package com.demo.export.stream;

public class ExportVideoData {
    private static final ExportVideoData INSTANCE = new ExportVideoData();

    public static ExportVideoData getInstance() {
        return INSTANCE;
    }

    public void onYUVData(String id, long dataY, long dataU, long dataV, int format, int width, int height,
                          int strideY, int strideU, int strideV, int rotate, long timestamp,
                          float rateY, float rateU, float rateV, float dataFilterY, float dataFilterU, float dataFilterV) {
    }
}

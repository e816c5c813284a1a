/*
 * Holds the log tag constant for the pop layer video view.
 */
package com.alibaba.android.r.poplayer.view.videoview

const val TAG = "PopLayerVideoView"

/* Stand-in for the Aliyun short-video SDK's camera choice (the SDK is not served). */
package com.aliyun.svideosdk.common.struct.recorder;

public enum CameraType { BACK }

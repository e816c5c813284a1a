/* Stand-in for the Aliyun short-video SDK's codec choice (the SDK is not served). */
package com.aliyun.svideosdk.common.struct.encoder;

public enum VideoCodecs { H264_HARDWARE }

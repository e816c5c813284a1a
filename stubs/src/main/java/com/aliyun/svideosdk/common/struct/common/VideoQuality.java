/* Stand-in for the Aliyun short-video SDK's video quality (the SDK is not served). */
package com.aliyun.svideosdk.common.struct.common;

public enum VideoQuality { HD }

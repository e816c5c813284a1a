/* Stand-in for the Aliyun short-video SDK's flash modes (the SDK is not served). */
package com.aliyun.svideosdk.common.struct.recorder;

public enum FlashType { OFF, ON, TORCH }

/* Stand-in for the Aliyun short-video SDK's registration settings (the SDK is not served): the defaults, nothing set. */
package com.aliyun.svideosdk.common;

public class AlivcSdkConfig {
}

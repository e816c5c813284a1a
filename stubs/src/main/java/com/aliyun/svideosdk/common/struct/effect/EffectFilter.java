/* Stand-in for the Aliyun short-video SDK's filter (the SDK is not served): the filter resource's path. */
package com.aliyun.svideosdk.common.struct.effect;

public class EffectFilter {
    public final String path;

    public EffectFilter(String path) {
        this.path = path;
    }
}

/* Stand-in for the Aliyun SDK's picture size (the SDK is not served). */
package com.aliyun.common.utils;

public class Size {
    private int width;

    public int getWidth() {
        return width;
    }
}

/*
 * Stand-in for the falcon effect engine's detection listener (com.elverix.falcon2, a native effect engine no
 * registry serves).
 */
package com.elverix.falcon2.base;

public interface OnDetectListener {
    void onDetect(Object detection);

    boolean isNeedOriginImage();
}

/*
 * Stand-in for the Alipay scan engine (com.alipay.mobile.mascanengine, not served by any registry here): reads the
 * codes in a still picture.
 */
package com.alipay.mobile.mascanengine;

import android.graphics.Bitmap;

public interface MaPictureEngineService {
    /** The codes found in the bitmap, or null when it holds none. */
    MultiMaScanResult processMultiMa(Bitmap bitmap, int type, boolean flag);
}

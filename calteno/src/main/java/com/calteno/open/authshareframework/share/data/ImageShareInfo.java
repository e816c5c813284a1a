/*
 * Holds an image to share, given as a link, a local file path or an in-memory bitmap.
 */
package com.calteno.open.authshareframework.share.data;

import android.graphics.Bitmap;

/**
 * 分享图片
 */
public class ImageShareInfo extends BaseShareInfo {
    public String url;
    public String localPath;
    public Bitmap bitmap;

    /**
     * Shallow copy: the bitmap and the bizArgs map stay the same objects as in the original. A
     * null original gives an empty instance.
     */
    public static ImageShareInfo copy(ImageShareInfo old) {
        ImageShareInfo imageInfo = new ImageShareInfo();
        if (old != null) {
            imageInfo.localPath = old.localPath;
            imageInfo.url = old.url;
            imageInfo.bitmap = old.bitmap;
            imageInfo.bizArgs = old.bizArgs;
        }
        return imageInfo;
    }
}

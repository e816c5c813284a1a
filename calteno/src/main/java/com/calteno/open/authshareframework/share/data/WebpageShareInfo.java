/*
 * Describes a web page to share: its link, title and description. The thumbnail can be a link, a
 * bitmap or a resource id, and a flag asks for the link to be shortened.
 */
package com.calteno.open.authshareframework.share.data;

import android.graphics.Bitmap;

import androidx.annotation.IdRes;

/**
 * 分享网页
 */
public class WebpageShareInfo extends BaseShareInfo {

    /**
     * <p/>
     * 标题
     */
    public String title;
    /**
     * <p/>
     * 描述
     */
    public String description;
    /**
     * <p/>
     * 链接
     */
    public String url;
    /**
     * <p/>
     * 缩略图
     */
    public String thumbUrl;
    /**
     * <p/>
     * 缩略图
     */
    public Bitmap thumbBitmap;

    /**
     * <p/>
     * 缩略图资源id
     */
    public @IdRes
    int thumbResId;

    /**
     * <p/>
     * 是否转短链接
     */
    public boolean shouldShortenUrl;

    /**
     * Copies every field, but the bitmap and the bizArgs map are the same objects as in the
     * original, so a change made through one copy shows in the other. A null original gives a
     * fresh instance with default values: thumbResId 0, shouldShortenUrl false and null
     * references.
     */
    public static WebpageShareInfo copy(WebpageShareInfo old) {
        WebpageShareInfo pageInfo = new WebpageShareInfo();
        if (old != null) {
            pageInfo.url = old.url;
            pageInfo.title = old.title;
            pageInfo.description = old.description;
            pageInfo.thumbBitmap = old.thumbBitmap;
            pageInfo.thumbResId = old.thumbResId;
            pageInfo.shouldShortenUrl = old.shouldShortenUrl;
            pageInfo.thumbUrl = old.thumbUrl;
            pageInfo.bizArgs = old.bizArgs;
        }
        return pageInfo;
    }

}

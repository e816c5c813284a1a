/*
 * Carries what a share action needs: title, link, image address, item type and an optional bitmap,
 * with web-style sharing as the default. The static factory builds one from an Item and a link.
 */
package cn.tallafen.entity;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.Serializable;

public class ShareData implements Serializable {

    public static enum ShareTypeEnum {
        WEB, // based on web
        IMAGE, // shared as bitmap
    }

    public ShareTypeEnum shareType = ShareTypeEnum.WEB;

    public String shareTitle;
    public String shareUrl;
    public String shareImgUrl;
    public String shareItemType;
    /**
     * transient keeps the bitmap out of Java serialization, so a deserialized ShareData always has
     * shareBitmap null.
     */
    public transient Bitmap shareBitmap;

    public ShareData() {
    }

    public ShareData(String shareTitle, String shareUrl,
                     String shareImgUrl, String shareItemType) {
        this.shareTitle = shareTitle;
        this.shareUrl = shareUrl;
        this.shareImgUrl = shareImgUrl;
        this.shareItemType = shareItemType;
    }

    public String getShareContent(){
        // Joins title and link with two spaces; a null field appears as the text null.
        return shareTitle + "  "  + shareUrl;
    }

    public static ShareData getShareDataVarItem(String url, Item item) {
        // A null item yields null, not an empty ShareData.
        if (item == null) {
            return null;
        }
        ShareData share = new ShareData();
        share.shareTitle = item.getItemTitle();
        share.shareUrl = url;

        // prefer the dedicated share image, fall back to the item image
        String shareImageUrl = item.getSharedImageUrl();
        // When neither image is available the address becomes the empty string rather than null.
        share.shareImgUrl = (!TextUtils.isEmpty(shareImageUrl))
                ? shareImageUrl : ((item.getItemImage() != null) ? item
                .getItemImage().getImgUrl1() : "");

        share.shareItemType = item.getItemType();
        return share;
    }

    public String toString(){
        return "ShareData: shareTitle=" + shareTitle + ", shareUrl=" + shareUrl + ", shareImgUrl=" + shareImgUrl
                + ", shareItemType=" + shareItemType;
    }
}

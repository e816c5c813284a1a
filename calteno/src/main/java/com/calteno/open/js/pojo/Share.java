/*
 * Describes a share request mapped with Gson through the serialized names: a type, a platform,
 * type-specific extra info and stat info. isValid() checks the extra info for the chosen type. The
 * getters turn the request into a WebpageShareInfo for links, an image source for images, and a
 * module name and bizArgs map taken from stat.
 */
package com.calteno.open.js.pojo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.calteno.open.authshareframework.share.data.WebpageShareInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

import unnamed.JsonUtils;
import unnamed.StringUtils5;

public class Share {

    @SerializedName("shareType")
    public String shareType;

    @SerializedName("sharePlatform")
    public String sharePlatform;

    @SerializedName("extraShareInfo")
    public ExtraShareInfo extraShareInfo;

    @NonNull
    public WebpageShareInfo toWebpageShareInfo() {
        // Only the link type fills the info; any other type returns an empty WebpageShareInfo.
        // extraShareInfo is dereferenced without a null check, a case that isValid() rejects.
        final WebpageShareInfo webpageShareInfo = new WebpageShareInfo();
        if (Type.LINK.equals(shareType)) {
            webpageShareInfo.title = extraShareInfo.title;
            webpageShareInfo.url = extraShareInfo.shareUrl;
            webpageShareInfo.description = extraShareInfo.description;
            webpageShareInfo.thumbUrl = extraShareInfo.imageUrl;
            webpageShareInfo.bizArgs = getBizArgs();
        }
        return webpageShareInfo;
    }

    @Nullable
    public Map<String, String> getBizArgs() {
        // stat.bizArgs is a JSON string parsed by JsonUtils.toStringMap; a missing stat gives null
        // here rather than an empty map.
        return stat != null ? JsonUtils.toStringMap(stat.bizArgs) : null;
    }

    @SerializedName("stat")
    public StatInfo stat;

    /**
     * @return 图片分享时返回 imageUrl，为空则返回 imageData，否则为 null
     */
    public String getImageSource() {
        if (Type.IMAGE.equals(shareType)) {
            String url = extraShareInfo.imageUrl;
            return StringUtils5.isEmpty(url) ? extraShareInfo.imageData : url;
        }
        return null;
    }

    @NonNull
    public String getModule() {
        // A missing stat and a null module both give "".
        String module = stat != null ? stat.module : null;
        return module == null ? "" : module;
    }

    public static class StatInfo {

        @SerializedName("module")
        public String module;

        @SerializedName("bizArgs")
        public String bizArgs;

    }

    public static class ExtraShareInfo {

        @SerializedName("title")
        public String title;

        @SerializedName("shareUrl")
        public String shareUrl;

        @SerializedName("description")
        public String description;

        @SerializedName("imageUrl")
        public String imageUrl;

        @SerializedName("imageData")
        public String imageData;

    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Type {

        String LINK = "link";
        String IMAGE = "image";

    }

    public boolean isValid() {
        // For link, shareUrl must be non-empty; for image, either imageUrl or imageData must be;
        // any other type, including null, is invalid.
        if (extraShareInfo == null) {
            return false;
        }

        if (Type.LINK.equals(shareType)) {
            return StringUtils5.isNotEmpty(extraShareInfo.shareUrl);
        } else if (Type.IMAGE.equals(shareType)) {
            return StringUtils5.isNotEmpty(extraShareInfo.imageUrl) || StringUtils5.isNotEmpty(extraShareInfo.imageData);
        }
        return false;
    }

}

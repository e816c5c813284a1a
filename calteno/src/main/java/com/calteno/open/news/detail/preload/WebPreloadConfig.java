/*
 * Holds web-page preload settings that Gson fills from the "data_preload" and "document_preload"
 * JSON keys, and answers null-safe questions about them by delegating to the nested parts. Data
 * preload applies to a given URL only when its enable flag is 1 and the URL matches one of its URL
 * patterns. Document preload only reports its enable flag and exposes its URL entries. The nested
 * classes compare by field values, so lists of them can be compared with equals.
 */
package com.calteno.open.news.detail.preload;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.core.util.ObjectsCompat;

import com.google.gson.annotations.SerializedName;
import com.calteno.open.framework.util.UrlPattern;

import java.util.Arrays;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.StringUtils;

@Keep
public class WebPreloadConfig {

    @SerializedName("data_preload")
    public DataPreload dataPreload;
    @SerializedName("document_preload")
    public DocumentPreload documentPreload;

    @Nullable
    public List<PreloadUrl> getPreloadUrls() {
        // Returns null both when document_preload is absent and when its list is absent, so
        // callers must check for null.
        return documentPreload != null ? documentPreload.preloadUrls : null;
    }

    public boolean isDataPreloadEnable(@Nullable String url) {
        return dataPreload != null && dataPreload.isDataPreloadEnable(url);
    }

    public boolean isDocumentPreloadEnable() {
        return documentPreload != null && documentPreload.enable == 1;
    }

    @Keep
    public static class DataPreload {

        @SerializedName("enable")
        public int enable = 1;
        @SerializedName("urls")
        public List<String> urls = Arrays.asList(
                "https://content-static.news.example/snow-book/index.html",
                "https://content-static.news.example/snow-book/video.html");

        public boolean isDataPreloadEnable(@Nullable String url) {
            // Any enable value other than 1, including 0, disables data preload, and a null or
            // empty URL list disables it before any matching runs.
            if (enable != 1 || CollectionUtils.isCollectionEmpty(urls)) {
                return false;
            }
            return UrlPattern.matchesPattern(0, url, urls);
        }
    }

    @Deprecated
    @Keep
    public static class DocumentPreload {

        public int enable;
        @SerializedName("preload_urls")
        public List<PreloadUrl> preloadUrls;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            DocumentPreload that = (DocumentPreload) o;
            // ObjectsCompat.equals accepts null lists, and List.equals compares the entries in
            // order with PreloadUrl.equals.
            return enable == that.enable && ObjectsCompat.equals(preloadUrls, that.preloadUrls);
        }

        @Override
        public int hashCode() {
            return ObjectsCompat.hash(enable, preloadUrls);
        }
    }

    @Keep
    public static class PreloadUrl {

        public String url;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            PreloadUrl that = (PreloadUrl) o;
            return ObjectsCompat.equals(url, that.url);
        }

        @Override
        public int hashCode() {
            return ObjectsCompat.hash(url);
        }

        /**
         * An entry counts only when its url is non-empty.
         */
        public boolean isValid() {
            return StringUtils.isNotEmpty(url);
        }
    }
}

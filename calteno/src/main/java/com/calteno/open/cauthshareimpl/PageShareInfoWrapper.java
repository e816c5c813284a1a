/*
 * Wraps webpage share data together with poster view state and a flag for showing the plugin list,
 * built by copying fields from an existing share info. Both copy overloads return null for null
 * input. The three-argument form delegates to the two-argument one and then overrides the flag,
 * which otherwise stays true.
 */
package com.calteno.open.cauthshareimpl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.authshareframework.share.data.WebpageShareInfo;

import unnamed.PosterShareInfo;
import unnamed.PosterViewState;

public class PageShareInfoWrapper extends CWebPageShareInfo {

    /**
     * 是否需要展示分享列表
     */
    public boolean needShowPluginList = true;

    public PosterViewState posterShareParams;

    /**
     * Fields are assigned by reference rather than cloned, so the bitmap and bizArgs objects are
     * shared with the source. Item id and type carry over only when the source is a
     * CWebPageShareInfo. The source tag is not copied and stays at its CLIENT default.
     */
    public static PageShareInfoWrapper copy(WebpageShareInfo shareInfo, PosterViewState viewState) {
        PageShareInfoWrapper shareInfoWrapper = null;
        if (shareInfo != null) {
            shareInfoWrapper = new PageShareInfoWrapper();
            shareInfoWrapper.url = shareInfo.url;
            shareInfoWrapper.title = shareInfo.title;
            shareInfoWrapper.description = shareInfo.description;
            shareInfoWrapper.thumbBitmap = shareInfo.thumbBitmap;
            shareInfoWrapper.thumbResId = shareInfo.thumbResId;
            shareInfoWrapper.shouldShortenUrl = shareInfo.shouldShortenUrl;
            shareInfoWrapper.thumbUrl = shareInfo.thumbUrl;
            shareInfoWrapper.bizArgs = shareInfo.bizArgs;
            shareInfoWrapper.posterShareParams = viewState;
            shareInfoWrapper.copyOpTaskInfo(shareInfo);
        }

        return shareInfoWrapper;
    }

    public static PageShareInfoWrapper copy(WebpageShareInfo shareInfo,
                                            PosterViewState viewState,
                                            boolean needShowPluginList) {
        PageShareInfoWrapper shareInfoWrapper = copy(shareInfo, viewState);
        if (shareInfoWrapper != null) {
            shareInfoWrapper.needShowPluginList = needShowPluginList;
        }
        return shareInfoWrapper;
    }

    @Nullable
    public final PosterShareInfo getPosterShareInfo() {
        // Returns null when no poster view state was supplied; otherwise returns the state's
        // helper.
        return posterShareParams == null ? null : posterShareParams.helper;
    }

    @NonNull
    @Override
    public String toString() {
        // Leaves out item id, item type and bizArgs; the poster part prints as null when absent.
        return "PageShareInfoWrapper{" +
                "url='" + url + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", thumbUrl='" + thumbUrl + '\'' +
                ", posterShareInfo='" + getPosterShareInfo() + '\'' +
                '}';
    }
}

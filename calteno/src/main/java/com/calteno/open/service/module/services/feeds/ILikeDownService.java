/*
 * Contract to download a list of (type, URL) pairs, reporting through a listener either a
 * string-keyed map on success or a type string on failure.
 */
package com.calteno.open.service.module.services.feeds;

import android.util.Pair;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Map;

public interface ILikeDownService {

    void download(@NonNull List<Pair<Integer, String>> urls, LikeDownloadListener likeDownloadListener);

    interface LikeDownloadListener {

        void onSuccess(Map<String, Object> likeMap);

        void onFail(String type);
    }

    /**
     * Valid values for each pair's Integer type: IMAGE is 0 and LOTTIE is 1, checked by lint at
     * compile time only.
     */
    @IntDef(value = {
            LikedDownType.IMAGE,
            LikedDownType.LOTTIE
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface LikedDownType {
        int IMAGE = 0;
        int LOTTIE = 1;
    }

}

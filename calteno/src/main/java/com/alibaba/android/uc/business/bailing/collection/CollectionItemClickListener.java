/*
 * Callback for a tapped collection row, giving the row's position and its video.
 */
package com.alibaba.android.uc.business.bailing.collection;

import androidx.annotation.NonNull;

import com.alibaba.android.uc.business.bailing.bean.VideoData;

public interface CollectionItemClickListener {
    void onItemClick(int index, @NonNull VideoData videoData);
}

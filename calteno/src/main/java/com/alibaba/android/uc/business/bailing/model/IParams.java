/*
 * Exposes the channel id, never null, and optional trans params to models.
 */
package com.alibaba.android.uc.business.bailing.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface IParams {
    @NonNull
    String getChannelId();
    @Nullable
    String getTransParams();
}

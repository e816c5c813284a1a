/*
 * Placeholder user info that has no real user. It returns an empty, non-null group list, device id
 * "0" and user id 0.
 */
package com.alibaba.android.agua.base;

import androidx.annotation.Nullable;

import com.alibaba.android.agua.export.base.adapter.IUserInfoGetter;

import java.util.Collections;
import java.util.List;

public class DefaultUserInfoGetter implements IUserInfoGetter {
    @Nullable
    @Override
    public List<Long> groupIds() {
        return Collections.emptyList();
    }

    @Override
    public String deviceId() {
        return "0";
    }

    @Override
    public long userId() {
        return 0;
    }
}

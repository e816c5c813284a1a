/*
 * Callback handed the old state holder, possibly null, and the non-null new one.
 */
package com.calteno.open.hybrid.style.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.StateHolder2;

public interface IBizConfigChangedListener {
    void onBizConfigChanged(@Nullable StateHolder2 oldConfig, @NonNull StateHolder2 newConfig);
}

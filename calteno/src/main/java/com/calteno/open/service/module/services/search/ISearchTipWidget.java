/*
 * Declares a search-tip view component: the host takes its View, binds a LifecycleOwner, starts
 * exposure polling, may register a close-click listener, and signals hide and destroy.
 */
package com.calteno.open.service.module.services.search;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public interface ISearchTipWidget {
    @NonNull
    View getView();

    void setLifecycleOwner(@NonNull LifecycleOwner lifecycleOwner);

    void pollingExposure();

    void setOnCloseClickListener(@Nullable View.OnClickListener onCloseClickListener);

    void onHide();

    void onDestroy();
}

/*
 * Factory contract returning a never-null AbsSimpleFeedsListView for a context and view type.
 */
package com.calteno.open.service.module.services.feeds;

import android.content.Context;

import androidx.annotation.NonNull;

public interface IFeedsListViewProviderService {

    @NonNull
    AbsSimpleFeedsListView createSimpleFeedsListView(@NonNull Context context, int viewType);
}

/*
 * Fetch outcome callbacks: successes arrive together as a list, while each failure names one asset
 * with its result info.
 */
package com.calteno.open.service.module.services.assets;

import androidx.annotation.NonNull;

import java.util.List;

import unnamed.AssetInfo;
import unnamed.ResultInfo;

public interface OnFetchAssetListener {

    void onSuccess(@NonNull List<AssetInfo> info);

    void onFailure(@NonNull AssetInfo info, @NonNull ResultInfo msg);

}

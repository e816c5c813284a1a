/*
 * Per-type hooks the asset service is given at init, each meant to run on a worker thread to
 * transform, process or validate cached asset info.
 */
package com.calteno.open.service.module.services.assets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import unnamed.AssetInfo;

public interface IAssetAnalyzer {

    /**
     * May return null, so callers must handle a transform that yields no asset.
     */
    @WorkerThread
    @Nullable
    AssetInfo transformAsset(@NonNull AssetInfo info);

    @WorkerThread
    boolean processAsset(@NonNull AssetInfo info);

    @WorkerThread
    boolean isValidCacheAsset(@NonNull AssetInfo info);

}

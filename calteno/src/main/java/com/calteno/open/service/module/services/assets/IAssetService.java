/*
 * Asset cache service: init registers analyzers keyed by integer type, fetchAsset requests a batch
 * of descriptors, and results reach listeners registered per asset type. getAssetIfReady emits a
 * pair of a boolean flag and the asset info for a single descriptor.
 */
package com.calteno.open.service.module.services.assets;

import android.util.Pair;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Map;

import unnamed.AssetDescriptor;
import unnamed.AssetInfo;
import io.reactivex.rxjava3.core.Observable;
public interface IAssetService {

    void init(@NonNull Map<Integer, IAssetAnalyzer> analyzers);

    /**
     * Varargs, so a call with no types passes an empty array.
     */
    void clear(@AssetType int... types);

    @NonNull
    Observable<Pair<Boolean, AssetInfo>> getAssetIfReady(@NonNull AssetDescriptor descriptor);

    void addOnFetchAssetListener(@AssetType int type, @NonNull OnFetchAssetListener listener);

    void removeOnFetchAssetListener(@NonNull OnFetchAssetListener listener);

    void fetchAsset(@NonNull List<AssetDescriptor> descriptor);

}

/*
 * Returns the given asset model unchanged; the analyzer is not read, so a null model yields null.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.calteno.open.service.module.services.assets.IAssetAnalyzer;

public final class AssetResultFilter {

    @WorkerThread
    @Nullable
    public static AssetInfo filter(@NonNull IAssetAnalyzer analyzer, AssetInfo model) {
        return model;
    }
}

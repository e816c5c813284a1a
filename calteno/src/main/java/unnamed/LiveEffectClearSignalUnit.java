package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.bean.Signal;
import com.calteno.open.execute.ExecuteCallback;
import com.calteno.open.execute.ISignalUnit;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.assets.AssetType;
import com.calteno.open.service.module.services.assets.IAssetService;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles signal code "14005" by clearing the live effect resources the asset service keeps.
 */
public class LiveEffectClearSignalUnit implements ISignalUnit {

    @Override
    @NonNull
    public List<String> register() {
        ArrayList<String> codes = new ArrayList<>();
        codes.add("14005");
        return codes;
    }

    @Override
    public boolean run(@NonNull Signal signal, @NonNull ExecuteCallback callback) {
        if ("14005".equals(signal.getCode())) {
            IAssetService assetService = ServiceManager.instance.getService(IAssetService.class);
            if (assetService == null) {
                callback.fail(ExecuteResponse.INSTANCE.buildFail("1", signal), new IllegalStateException("asset service not found"));
            } else {
                assetService.clear(AssetType.LIVE_EFFECT);
                callback.success(ExecuteResponse.INSTANCE.buildSuccess(signal));
            }
        }
        return true;
    }
}

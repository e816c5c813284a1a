/*
 * A startup task named "inittask_asset_service" that gives the asset service its analyzers. It
 * looks up IAssetService through ServiceManager and passes init a new map holding one entry, key 1
 * mapped to a LiveEffectAssetAnalyzer. If no service is registered, it calls no init and logs an
 * error under "asset"/"init".
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.initbase.BaseTask;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.assets.IAssetAnalyzer;
import com.calteno.open.service.module.services.assets.IAssetService;

import java.util.HashMap;
import java.util.Map;

public class AssetServiceInitTask extends BaseTask {
    private static transient IpChange $ipChange;
    public AssetServiceInitTask() {
        super("inittask_asset_service");
    }

    @Override
    public void c() {
        // When AndroidInstantRuntime reports support for id "31485", the call goes to ipChange and
        // the body below is skipped.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31485")) {
            ipChange.ipc$dispatch("31485", new Object[]{this});
            return;
        }

        IAssetService service = ServiceManager.instance.getService(IAssetService.class);
        if (service != null) {
            Map<Integer, IAssetAnalyzer> analyzerMap = new HashMap<>();
            analyzerMap.put(1, new LiveEffectAssetAnalyzer());
            service.init(analyzerMap);
        } else {
            TrackerLogger2.error("asset", "init")
                    .message("runTask: init asset service fail, service not found.").commit();
        }
    }
}

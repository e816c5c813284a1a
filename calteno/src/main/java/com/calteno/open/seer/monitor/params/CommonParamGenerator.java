/*
 * Builds a CommonParam from the static parameters of the global params service, then adds the
 * access and uid values taken from the IKnife service.
 */
package com.calteno.open.seer.monitor.params;

import com.calteno.open.seer.port.service.IGlobalParamsService;
import com.calteno.open.seer.port.service.IKnife;
import com.calteno.open.seer.service.ServiceManager;

import java.util.Map;

public class CommonParamGenerator {


    public static IKnife getKnife() {
        return ServiceManager.getService(IKnife.class);
    }

    public static CommonParam createByMap(Map<String, String> globalParams) {
        return CommonParam.create(globalParams);
    }

    public static CommonParam generate() {
        CommonParam param = CommonParam.create(ServiceManager.getService(IGlobalParamsService.class).getStaticParams());
        // Each getKnife() call looks the service up again through ServiceManager.
        param.put("access", getKnife().getAccess());
        param.put("uid", getKnife().getUid());
        return param;
    }
}

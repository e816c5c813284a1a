/*
 * Gives other modules access to Seer through the ISeerService interface, registered at router path
 * /seer_adapter/seer_service. Static params come from a SeerParamsService that each instance
 * holds. monitor builds a target from module, point, measures and dimensions and hands it to
 * Seer's monitor tracker, but only once Seer reports that it is initialised.
 */
package com.calteno.open.seerbizimpl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.base.service.ISeerService;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.port.service.IGlobalParamsService;
import com.calteno.open.seer.service.SeerParamsService;

import java.util.Map;

import unnamed.MonitorTargetFactory;

@Route(path = "/seer_adapter/seer_service")
public class SeerServiceImpl implements ISeerService {
    private static transient IpChange $ipChange;

    /**
     * Each service object owns its own params service, and getCommonStaticParams reads only from
     * it.
     */
    private IGlobalParamsService mParamsService = new SeerParamsService();

    @Override
    public void init(Context context) {
        // The context is unused, and unless a replacement is dispatched the call does nothing.
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"8064")){
            ipChange.ipc$dispatch("8064",new Object[]{this,context});
        }
    }

    @NonNull
    @Override
    public Map<String, String> getCommonStaticParams() {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"8052")){
            return (Map<String, String>) ipChange.ipc$dispatch("8052",new Object[]{this});
        }else {
            // The @NonNull promise depends on SeerParamsService returning a map here.
            return mParamsService.getStaticParams();
        }

    }

    @Override
    public void monitor(String module, String point, Map<String, String> dimensions, Map<String, Double> measures) {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"8128")){
            ipChange.ipc$dispatch("8128",new Object[]{this,module,point,dimensions,measures});
        }else {
            // Points sent before Seer is initialised are not queued. They are dropped, and
            // AssertUtil.failWith is called instead.
            if (Seer.isInitialized()) {
                // Module and point name the target, measures carry the numeric values and
                // dimensions the string labels.
                MonitorTargetFactory.Builder builder = MonitorTargetFactory.create(module, point)
                        .addMeasures(measures)
                        .addDimensions(dimensions);
                Seer.getMonitorTracker().monitor(builder.build());
            } else {
                AssertUtil.failWith("Seer has not been initialized");
            }
        }
    }
}

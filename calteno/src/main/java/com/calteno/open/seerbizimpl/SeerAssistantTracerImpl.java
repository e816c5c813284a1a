/*
 * Turns a point name with string dimensions and numeric measures into a MonitorTarget under the
 * fixed module "seer" and hands it to Seer's monitor tracker. The instance method trace, from
 * IAssistantTracer, only forwards to the static reportMonitor, so both paths produce the same
 * record.
 */
package com.calteno.open.seerbizimpl;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;
import com.calteno.open.seer.port.service.IAssistantTracer;

import java.util.Map;

public class SeerAssistantTracerImpl implements IAssistantTracer {
    private static transient IpChange $ipChange;

    public static void reportMonitor(String point, Map<String,String> dims,Map<String,Double> measures){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4751")) {
            ipChange.ipc$dispatch("4751", new Object[]{point, dims, measures});
            return;
        }
        // A null or empty point name drops the report before anything is built; dims and measures
        // are passed on as given.
        if(TextUtils.isEmpty(point))
            return;
        DimensionSet dimsSet = DimensionSet.create(dims);
        MeasureSet measureSet = MeasureSet.create(measures);
        MonitorTarget monitorTarget = new MonitorTarget();
        // Every record from here is filed under module "seer", whatever the caller.
        monitorTarget.setModule("seer");
        monitorTarget.setPoint(point);
        monitorTarget.setDimensionSet(dimsSet);
        monitorTarget.setMeasureSet(measureSet);
        Seer.getMonitorTracker().monitor(monitorTarget);
    }
    @Override
    public void trace(String point, Map<String,String> dims,Map<String,Double> measures) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4804")) {
            ipChange.ipc$dispatch("4804", new Object[]{this, point, dims, measures});
            return;
        }
        reportMonitor( point,  dims, measures);
    }
}

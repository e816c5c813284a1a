/*
 * Converts between the monitor's in-memory records and offline log items. Forward conversion
 * serializes the common parameters, dimensions and measures to JSON and stamps the current time.
 * Reverse conversion parses those JSON strings back into a CommonParam and a MonitorTarget.
 * Dimension and measure sets are passed to a registered target's align first when TargetRepo has
 * one.
 */
package com.calteno.open.seer.monitor.offline.model;

import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;
import com.calteno.open.seer.monitor.assemble.TargetRepo;
import com.calteno.open.seer.monitor.params.CommonParam;
import com.calteno.open.seer.monitor.params.CommonParamGenerator;
import com.calteno.open.seer.tracker.StaticParamMap;
import com.calteno.open.seer.util.GsonUtil;

public class OfflineLogItemConverter {

    /**
     * Id 0 marks an item that has not been stored yet, and the time is taken at conversion rather
     * than at insert.
     */
    public static OfflineLogItem convert(CommonParam commonParam, MonitorTarget monitorTarget) {
        return OfflineLogItem.create(0,
                monitorTarget.getModule(),
                monitorTarget.getPoint(),
                monitorTarget.getTarget(),
                GsonUtil.toJson(commonParam.getCommonParams()),
                dimensionsToJson(monitorTarget),
                measuresToJson(monitorTarget),
                System.currentTimeMillis());
    }

    public static String dimensionsToJson(MonitorTarget monitorTarget) {
        DimensionSet dimensionSet = monitorTarget.getDimSet();
        // Align with the registered target's dimensions, if any
        MonitorTarget target = TargetRepo.get(monitorTarget);
        // With no registered target, the set is serialized exactly as given.
        if (target != null) {
            target.getDimSet().align(dimensionSet);
        }
        // The given target's own set is serialized, not the registered target's set.
        return GsonUtil.toJson(dimensionSet.getDimensionPairMap());
    }

    public static String measuresToJson(MonitorTarget monitorTarget) {
        MeasureSet measureSet = monitorTarget.getMeasureSet();
        // Align with the registered target's measures, if any
        MonitorTarget target = TargetRepo.get(monitorTarget);
        if (target != null) {
            target.getMeasureSet().align(measureSet);
        }
        // The given target's own measure set is serialized after the optional align.
        return GsonUtil.toJson(measureSet.getMeasurePairMap());
    }

    /**
     * Returns null for a null item or when the stored params do not parse to a StaticParamMap.
     * Otherwise it returns the CommonParam at index 0 and the MonitorTarget at index 1, so callers
     * must read the array in that order.
     */
    public static Object[] convert(OfflineLogItem item) {
        if (item == null) {
            return null;
        }
        StaticParamMap staticParamMap = GsonUtil.parseStaticParamMap(item.getParams());
        if (staticParamMap == null) {
            return null;
        }
        CommonParam commonParam = CommonParamGenerator.createByMap(staticParamMap);
        String module = item.getModule();
        String point = item.getPoint();
        MeasureSet measureSet = MeasureSet.create(GsonUtil.parseMeasureMap(item.getMeasure()));
        DimensionSet dimensionSet = DimensionSet.create(GsonUtil.parseHashMap(item.getDim()));
        // Only module, point, measures and dimensions are set on the rebuilt target.
        MonitorTarget monitorTarget = new MonitorTarget();
        monitorTarget.setModule(module);
        monitorTarget.setPoint(point);
        monitorTarget.setMeasureSet(measureSet);
        monitorTarget.setDimensionSet(dimensionSet);
        return new Object[]{commonParam, monitorTarget};
    }


}

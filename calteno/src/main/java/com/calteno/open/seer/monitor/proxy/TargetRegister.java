/*
 * Resolves monitor target descriptions by name and caches them in one static map, which both get
 * methods share and guard by synchronizing on the class. A lookup checks the cache first. It then
 * loads, by reflection, a Datum class whose name is built from the target. For a MonitorTarget
 * argument it finally builds a skeleton from that argument's module, point and the keys of its
 * dimension and measure sets. A result that is found is cached under its own getTarget() value.
 */
package com.calteno.open.seer.monitor.proxy;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.annotation.model.TargetDatum;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.Measure;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;
import com.calteno.open.seer.util.AssertUtil;
import com.calteno.open.seer.util.CollectionUtil;

import java.util.HashMap;
import java.util.Map;

public class TargetRegister {

    public static final String TAG = "TargetRegister";


    /**
     * Keyed by each cached target's getTarget(); in this class it is written only inside the
     * synchronized get methods.
     */
    public static Map<String, MonitorTarget> targetCache = new HashMap<>();
    public static class DatumHelper {

        private DatumHelper() {
        }

        /**
         * Instantiates the class through its no-argument constructor. Any loading or instantiation
         * failure is swallowed and yields null, but a class that loads and is not a TargetDatum
         * throws ClassCastException instead.
         */
        public static TargetDatum loadDatum(String target) {
            String datumClassName = buildDatumClassName(target);
            try {
                return (TargetDatum) Class.forName(datumClassName).newInstance();
            } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            }
            return null;
        }

        public static String buildDatumClassName(String target) {
            // For example, target "foo" gives "com.calteno.seer.monitor.datum.foo.Datum".
            return "com.calteno.seer.monitor.datum." + target + ".Datum";
        }
    }

    /**
     * Copies only the keys. For example, {"os":"android","ver":"12"} with value "" gives
     * {"os":"","ver":""}, and an empty source gives a new empty map.
     */
    public static <T> Map<String, T> mapWithSameValue(Map<String, ?> srcMap, T value) {
        if (CollectionUtil.isEmpty(srcMap)) {
            return new HashMap<>();
        }
        Map<String, T> result = new HashMap<>(srcMap.size());
        for (String key : srcMap.keySet()) {
            result.put(key, value);
        }
        return result;
    }

    public synchronized static MonitorTarget get(@NonNull String target) {
        MonitorTarget monitorTarget = targetCache.get(target);
        if (monitorTarget == null) {
            monitorTarget = DatumHelper.loadDatum(target);
            if (monitorTarget != null) {
                // Cached under the loaded datum's own target key, which later lookups must match.
                targetCache.put(monitorTarget.getTarget(), monitorTarget);
            } else {
                // Null is returned if AssertUtil.fail returns.
                AssertUtil.fail("Datum get null,check the target if is down");
            }
        }
        return monitorTarget;
    }
    public synchronized static MonitorTarget get(@NonNull MonitorTarget target) {
        MonitorTarget monitorTarget = targetCache.get(target.getTarget());
        if (monitorTarget == null) {
            monitorTarget = DatumHelper.loadDatum(target.getTarget());
            if (monitorTarget == null) {
                if (TextUtils.isEmpty(target.getModule())
                        || TextUtils.isEmpty(target.getPoint())) {
                    AssertUtil.fail("Datum get null,check the target if is down");
                } else {
                    monitorTarget = new MonitorTarget();
                    monitorTarget.setModule(target.getModule());
                    monitorTarget.setPoint(target.getPoint());
                    // A target with neither set is reported, but the build goes on and the target
                    // gets empty sets.
                    if (target.getDimSet() == null && target.getMeasureSet() == null) {
                        AssertUtil.fail("Datum get null,check the target if is down");
                    }
                    if (target.getDimSet() != null) {
                        monitorTarget.setDimensionSet(
                                DimensionSet.create(mapWithSameValue(target.getDimSet().getSet(), "")));
                    } else {
                        monitorTarget.setDimensionSet(new DimensionSet());
                    }
                    if (target.getMeasureSet() != null && !CollectionUtil.isEmpty(target.getMeasureSet().getMeasureMap())) {
                        MeasureSet measureSet = new MeasureSet();
                        for (String key : target.getMeasureSet().getMeasureMap().keySet()) {
                            // Only measure names carry over; each gets zero values and an empty
                            // array.
                            measureSet.addMeasure(new Measure(key, 0.0, 0.0, new double[0]));
                        }
                        monitorTarget.setMeasureSet(measureSet);
                    } else {
                        monitorTarget.setMeasureSet(new MeasureSet());
                    }
                }
            }
            if (monitorTarget != null) {
                targetCache.put(monitorTarget.getTarget(), monitorTarget);
            }
        }
        return monitorTarget;
    }
}

/*
 * Reports stat-annotated objects to the IUtStat service by reflection. commitRate turns RateKey
 * fields into a success or failure rate event. commitStat first registers the object's StatItem
 * through a shared AguaStatRegister and then sends its StatKey fields as dimensions and
 * measurements. Caught exceptions go to AssertUtil.fail rather than to the caller.
 */
package com.alibaba.android.agua.base.stat.monitor;

import com.alibaba.android.agua.export.base.adapter.stat.IUtStat;
import com.alibaba.android.agua.service.ServiceManager;
import com.alibaba.android.agua.util.AssertUtil;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

@Deprecated
public class AguaStatistics {

    /**
     * Static, so an item registered by one commitStat call is skipped by every later call.
     */
    private static AguaStatRegister sRegister = new AguaStatRegister();

    @SuppressWarnings("unchecked")
    public static void commitRate(Object o) {

        if (null == o) {
            return;
        }

        StatItem statItem = o.getClass().getAnnotation(StatItem.class);
        if (null == statItem) {
            return;
        }

        String module = statItem.module();
        String monitorPoint = statItem.monitorPoint();

        boolean hasResult = false;
        boolean isSuccess = false;
        String errorCode = "";
        String errorMessage = "";
        try {
            Field[] fs = o.getClass().getDeclaredFields();
            for (Field f : fs) {
                f.setAccessible(true);
                RateKey rateKey = f.getAnnotation(RateKey.class);
                if (null != rateKey) {
                    // Set as soon as any RateKey field exists, even if its value is null. If every
                    // RateKey value is null, the result is a failure with an empty error code and
                    // message.
                    hasResult = true;
                    Object result = f.get(o);
                    if (null == result) {
                        continue;
                    }
                    RateKey.Type type = rateKey.type();
                    if (RateKey.Type.SUCCESS.equals(type)) {
                        // A SUCCESS field must hold a Boolean, or this cast throws
                        // ClassCastException, which is caught below. A true value ends the scan,
                        // so error fields are not read.
                        isSuccess = ((boolean) result);
                        if (isSuccess) {
                            break;
                        }
                    } else if (RateKey.Type.ERROR_CODE.equals(type)) {
                        errorCode = result.toString();
                    } else if (RateKey.Type.ERROR_MESSAGE.equals(type)) {
                        errorMessage = result.toString();
                    }
                }
            }
        } catch (Exception e) {
            // After a caught exception the rate is still committed from whatever was gathered
            // before it.
            AssertUtil.fail(e);
        }

        if (hasResult) {
            if (isSuccess) {
                ServiceManager.getService(IUtStat.class).commitRateSuccess(module, monitorPoint);
            } else {
                // Fields success=false, code=-1 and msg="timeout" send errorCode "-1" and
                // errorMessage "timeout".
                ServiceManager.getService(IUtStat.class).commitRateFail(module, monitorPoint, errorCode, errorMessage);
            }
        }

    }

    public static void commitStat(Object o) {

        try {
            // Registration and commit sit in separate try blocks, so a failed registration does
            // not stop the event from being sent.
            sRegister.checkAndRegister(o);
        } catch (Exception e) {
            AssertUtil.fail(e);
        }

        try {
            commitStatInner(o);
        } catch (Exception e) {
            AssertUtil.fail(e);
        }

    }

    @SuppressWarnings("unchecked")
    private static void commitStatInner(Object o) throws Exception {

        if (null == o) {
            return;
        }

        StatItem statItem = o.getClass().getAnnotation(StatItem.class);
        if (null == statItem) {
            return;
        }

        Map<String, String> dimensionMap = new HashMap<>();
        Map<String, Double> measurementMap = new HashMap<>();
        String module = statItem.module();
        String monitorPoint = statItem.monitorPoint();
        Field[] fs = o.getClass().getDeclaredFields();
        for (Field f : fs) {
            f.setAccessible(true);
            StatKey statKey = f.getAnnotation(StatKey.class);
            if (null != statKey) {
                String keyName = statKey.keyName();
                StatKey.Type type = statKey.type();
                Object result = f.get(o);
                if (null == result) {
                    continue;
                }
                if (StatKey.Type.DIMENSION.equals(type)) {
                    dimensionMap.put(keyName, result.toString());
                } else if (StatKey.Type.MEASUREMENT.equals(type)) {
                    // Measurements pass through toString, so an Integer 42 becomes 42.0. A
                    // non-numeric value throws NumberFormatException, which aborts the whole
                    // commit.
                    measurementMap.put(keyName, Double.valueOf(result.toString()));
                }
            }
        }

        // Unlike registration, empty module or monitor point names do not stop this commit.
        ServiceManager.getService(IUtStat.class).commitStatEvent(module, monitorPoint, dimensionMap, measurementMap);

    }

}

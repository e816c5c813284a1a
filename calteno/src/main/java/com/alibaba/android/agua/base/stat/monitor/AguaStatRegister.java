/*
 * Registers a stat item's dimension and measurement key names with the IUtStat service once per
 * module and monitor point. checkAndRegister reads the class-level StatItem annotation, skips
 * unannotated or unnamed items and already-seen keys, and then hands off to register. register
 * collects the StatKey-annotated field names and records the item key after the service call.
 */
package com.alibaba.android.agua.base.stat.monitor;

import android.text.TextUtils;

import com.alibaba.android.agua.export.base.adapter.stat.IUtStat;
import com.alibaba.android.agua.service.ServiceManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Deprecated
public class AguaStatRegister {

    /**
     * Item keys already registered. CopyOnWriteArrayList lets callers read the list while another
     * thread adds to it.
     */
    private List<String> mStatItemKeys = new CopyOnWriteArrayList<>();
    
    private String createItemKey(String module, String monitorPoint) {
        // Module "net" and monitor point "req" give "net_req".
        return module + "_" + monitorPoint;
    }
    
    @SuppressWarnings("unchecked")
    private void register(Object o, String module, String monitorPoint) {
        List dimensionKeys = new ArrayList();
        List measurementKeys = new ArrayList();
        // getDeclaredFields covers only fields declared by the object's own class, not inherited
        // ones.
        Field[] fs = o.getClass().getDeclaredFields();
        for (Field f : fs) {
            f.setAccessible(true);
            StatKey statKey = f.getAnnotation(StatKey.class);
            if (null != statKey) {
                String keyName = statKey.keyName();
                StatKey.Type type = statKey.type();
                if (StatKey.Type.DIMENSION.equals(type)) {
                    dimensionKeys.add(keyName);
                } else if (StatKey.Type.MEASUREMENT.equals(type)) {
                    measurementKeys.add(keyName);
                }
            }
        }
    
        ServiceManager.getService(IUtStat.class).register(module, monitorPoint, dimensionKeys, measurementKeys);
        // Recorded only after the service call returns, so if register throws, the item stays
        // unrecorded and a later call tries again.
        mStatItemKeys.add(createItemKey(module, monitorPoint));
    }

    public void checkAndRegister(Object o) {
        
        if (null == o) {
            return;
        }

        StatItem statItem = o.getClass().getAnnotation(StatItem.class);
        if (null == statItem) {
            return;
        }

        String module = statItem.module();
        String monitorPoint = statItem.monitorPoint();
        if (TextUtils.isEmpty(module) || TextUtils.isEmpty(monitorPoint)) {
            return;
        }

        String itemKey = createItemKey(module, monitorPoint);
        if (mStatItemKeys.contains(itemKey)) {
            return;
        }
        
        register(o, module, monitorPoint);
        
    }
    
}

/*
 * Holds one offline log record as plain fields and recycles instances through ReusablePool instead
 * of constructing them. create passes its arguments in the exact order that fill reads by index.
 * clean resets every field, and release hands the instance back to the pool.
 */
package com.calteno.open.seer.monitor.offline.model;

import com.calteno.open.seer.util.reuse.IReusable;
import com.calteno.open.seer.util.reuse.ReusablePool;

public class OfflineLogItem implements IReusable {
    public String params;
    public String module;
    public String point;
    public String target;
    public String measure;
    public String dim;
    public long time;
    public long id;

    /**
     * A private constructor leaves create as the only public way to obtain an instance.
     */
    private OfflineLogItem() {
    }

    /**
     * The parameter order here must stay aligned with the indices in fill. For example, params is
     * the fifth argument and is read as args[4].
     */
    public static OfflineLogItem create(long _id, String module, String point, String target, String params, String dim, String measure, long time) {
        return ReusablePool.obtain(OfflineLogItem.class, _id, module, point, target, params, dim, measure, time);
    }

    /**
     * Resets every field, including id and time to 0, so a reused instance carries nothing over
     * from its previous record.
     */
    @Override
    public void clean() {
        setId(0L);
        setModule(null);
        setPoint(null);
        setTarget(null);
        setParams(null);
        setDim(null);
        setMeasure(null);
        setTime(0L);
    }

    /**
     * Expects at least eight arguments. Index 0 and index 7 must be boxed Long values, and the
     * other six must be String or null; anything else fails on the cast.
     */
    @Override
    public void fill(Object... args) {
        setId((Long) args[0]);
        setModule((String) args[1]);
        setPoint((String) args[2]);
        setTarget((String) args[3]);
        setParams((String) args[4]);
        setDim((String) args[5]);
        setMeasure((String) args[6]);
        setTime((Long) args[7]);
    }

    public String getDim() {
        return dim;
    }

    public long getId() {
        return id;
    }

    public String getMeasure() {
        return measure;
    }

    public String getModule() {
        return module;
    }

    public String getParams() {
        return params;
    }

    public String getPoint() {
        return point;
    }

    public String getTarget() {
        return target;
    }

    public long getTime() {
        return time;
    }

    /**
     * After release the instance belongs to the pool again and must not be used by the caller.
     */
    public void release() {
        ReusablePool.recycle(this);
    }

    public void setDim(String dim) {
        this.dim = dim;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMeasure(String measure) {
        this.measure = measure;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "OfflineLogItem{" +
                "id=" + id +
                ", mTarget='" + target + '\'' +
                ", mDim='" + dim + '\'' +
                ", mMeasure='" + measure + '\'' +
                ", mTime=" + time +
                '}';
    }
}

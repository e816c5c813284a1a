/*
 * Pairs a dimension set with a measure set on top of Target, each held as a plain reference
 * through getters and setters, while equality and hashing are left entirely to Target.
 */
package com.calteno.open.seer.annotation.model;

import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;
import com.calteno.open.seer.annotation.model.target.Target;

/**
 * Monitor target field set the dimension or measure of the value.
 *
 */
public class MonitorTarget extends Target {
    /**
     * Null until setDimensionSet is called; no copy is taken.
     */
    private DimensionSet mDimensionSet;
    private MeasureSet mMeasureSet;

    public DimensionSet getDimSet() {
        return mDimensionSet;
    }

    public void setDimensionSet(DimensionSet dimensionSet) {
        mDimensionSet = dimensionSet;
    }

    public MeasureSet getMeasureSet() {
        return mMeasureSet;
    }

    public void setMeasureSet(MeasureSet measureSet) {
        mMeasureSet = measureSet;
    }

    /**
     * Adds no comparison of the two sets beyond what Target does.
     */
    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}

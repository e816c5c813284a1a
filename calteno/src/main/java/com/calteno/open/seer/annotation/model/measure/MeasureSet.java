/*
 * Groups Measure objects in a map keyed by measure name. merge and valid work only on names
 * present in this set and look each one up in the other set. align adds to a target a template for
 * each name it lacks, with the constraint value as its value. The copy constructor, and clone when
 * cloning fails, use align, so such a copy holds constraint values rather than current values.
 */
package com.calteno.open.seer.annotation.model.measure;

import com.calteno.open.seer.annotation.interfaces.IAlign;
import com.calteno.open.seer.annotation.interfaces.IMerge;
import com.calteno.open.seer.annotation.interfaces.IValid;
import com.calteno.open.seer.annotation.utils.CollectionUtils;
import com.calteno.open.seer.annotation.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeasureSet implements
        IMerge<MeasureSet>,
        IAlign<MeasureSet>,
        IValid<MeasureSet>, Cloneable {

    public Map<String, Measure> measures = new HashMap<>();

    public MeasureSet() {
    }

    public MeasureSet(MeasureSet measureSet) {
        measureSet.align(this);
    }

    public static MeasureSet create(Map<String, Double> measureMap) {
        MeasureSet measureSet = new MeasureSet();
        if (measureMap != null && measureMap.size() > 0) {
            for (Map.Entry<String, Double> entry : measureMap.entrySet()) {
                // Each pair becomes a Measure with no constraint value or boundaries.
                measureSet.addMeasure(entry.getKey(), entry.getValue());
            }
        }
        return measureSet;
    }

    public static MeasureSet create(List<Measure> measureList) {
        MeasureSet measureSet = new MeasureSet();
        if (measureList != null && measureList.size() > 0) {
            for (Measure measure : measureList) {
                // Measures are stored as given, not copied, and a later measure with the same name
                // replaces an earlier one.
                measureSet.measures.put(measure.name, measure);
            }
        }
        return measureSet;
    }

    public final Measure getMeasure(String name) {
        // An empty name returns null without a map lookup.
        if (StringUtils.isEmpty(name)) {
            return null;
        }
        return measures.get(name);
    }

    public void addMeasure(Measure measure) {
        measures.put(measure.name, measure);
    }

    public Map<String, Measure> getMeasureMap() {
        return measures;
    }

    public Map<String, Double> getMeasurePairMap() {
        if (CollectionUtils.isEmpty(measures) == true) {
            // An empty set gives null rather than an empty map, so callers must check for null.
            return null;
        }
        Map<String, Double> pairList = new HashMap<>(measures.size());
        for (Map.Entry<String, Measure> entry : measures.entrySet()) {
            pairList.put(entry.getKey(), entry.getValue().value);
        }
        return pairList;
    }

    public void addMeasure(String measureName, double value) {
        measures.put(measureName, new Measure(measureName, value));
    }

    @Override
    public void align(MeasureSet measureSet) {
        for (Map.Entry<String, Measure> entry : measures.entrySet()) {
            // Names the target already has are kept unchanged; only missing names get a new
            // Measure.
            if (measureSet.measures.containsKey(entry.getKey())) {
                continue;
            }
            Measure measure = new Measure();
            entry.getValue().align(measure);
            measureSet.measures.put(entry.getKey(), measure);
        }
    }

    @Override
    public MeasureSet clone() {
        MeasureSet measureSet = null;
        try {
            measureSet = (MeasureSet) super.clone();
            // The shallow copy shares the map, so a fresh map replaces it before each Measure is
            // deep-cloned in.
            measureSet.measures = new HashMap<>();
            if (CollectionUtils.isEmpty(this.measures) == false) {
                Map<String, Measure> clonedMeasures = new HashMap<>(this.measures.size());
                for (Map.Entry<String, Measure> measureEntry : this.measures.entrySet()) {
                    clonedMeasures.put(measureEntry.getKey(), measureEntry.getValue().clone());
                }
                measureSet.measures = clonedMeasures;
            }
        } catch (CloneNotSupportedException e) {
        }

        if (measureSet == null) {
            // Reached only when super.clone fails; this copy goes through align.
            measureSet = new MeasureSet(this);
        }
        return measureSet;
    }

    @Override
    public int merge(MeasureSet other) {
        // Names found only in other are ignored, and each shared name merges once into this set's
        // Measure.
        for (Map.Entry<String, Measure> entry : measures.entrySet()) {
            Measure otherMeasure = other.getMeasure(entry.getKey());
            if (otherMeasure == null) {
                continue;
            }
            entry.getValue().merge(otherMeasure);
        }
        // Always returns 1, whatever was merged.
        return 1;
    }

    @Override
    public boolean valid(MeasureSet other) {
        // Stops at the first shared name whose Measure rejects the other value. Names missing from
        // other are skipped, so an empty set is valid.
        for (Map.Entry<String, Measure> entry : measures.entrySet()) {
            Measure measure = other.measures.get(entry.getKey());
            if (measure == null) {
                continue;
            }
            if (entry.getValue().valid(measure) == false) {
                return false;
            }
        }
        return true;
    }
}

package com.calteno.seer.monitor.datum.MemoryMemory_monitor;

import com.calteno.open.seer.annotation.model.TargetDatum;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.Measure;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

/**
 * 内存监控
 */
public class Datum extends TargetDatum {

    /**
     * Built once when the class loads and shared by every instance, so editing them affects all
     * Datum objects.
     */
    public static DimensionSet dimensionSet;
    public static MeasureSet measureSet;

    static {
        // Dimension and measure names are plain strings; a typo compiles and simply reports under
        // a different key.
        dimensionSet = new DimensionSet();
        dimensionSet.addDimension("touch_top",  "");
        dimensionSet.addDimension("device_level",  "");
        dimensionSet.addDimension("first_gather",  "");
        measureSet = new MeasureSet();
        measureSet.addMeasure(new Measure("img_memory", 0, 0));
        measureSet.addMeasure(new Measure("total_memory", 0, 0));
        measureSet.addMeasure(new Measure("proportion", 0, 0));
        measureSet.addMeasure(new Measure("free_memory", 0, 0));
        measureSet.addMeasure(new Measure("alive_time", 0, 0));
        measureSet.addMeasure(new Measure("total_pss", 0, 0));
        measureSet.addMeasure(new Measure("max_memory", 0, 0));
        measureSet.addMeasure(new Measure("foreground_time", 0, 0));
    }

    /**
     * Module and point are joined in the package name, so keep the two in step when renaming.
     */
    public Datum() {
        setModule("Memory");
        setPoint("Memory_monitor");
        setNoiseTrack(true);
        setDimensionSet(dimensionSet);
        setMeasureSet(measureSet);
    }

}

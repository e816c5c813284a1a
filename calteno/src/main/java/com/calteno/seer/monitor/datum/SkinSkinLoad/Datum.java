package com.calteno.seer.monitor.datum.SkinSkinLoad;

import com.calteno.open.seer.annotation.model.TargetDatum;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.Measure;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

public class Datum extends TargetDatum {

    public static DimensionSet dimensionSet;
    public static MeasureSet measureSet;

    static {
        dimensionSet = new DimensionSet();
        dimensionSet.addDimension("error_message",  "");
        dimensionSet.addDimension("item_skin_version",  "");
        dimensionSet.addDimension("error_stack",  "");
        dimensionSet.addDimension("item_skin_name",  "");
        dimensionSet.addDimension("error_code",  "");
        measureSet = new MeasureSet();
        // Only duration and load_duration get bound arrays, while success_count stays a plain
        // value.
        measureSet.addMeasure(new Measure("success_count", 0, 0));
        // 皮肤包耗时，在 Measure 中设置区间
        measureSet.addMeasure(new Measure("duration", 0, 0, new double[]{1000, 2000, 5000,10000,20000}));
        // 皮肤包加载耗时
        measureSet.addMeasure(new Measure("load_duration", 0, 0, new double[]{500, 1000, 5000}));
    }

    /**
     * Module "Skin" and point "SkinLoad" are joined in the package name. The shared static sets
     * are passed in, so every instance reports the same fields.
     */
    public Datum() {
        setModule("Skin");
        setPoint("SkinLoad");
        setNoiseTrack(true);
        setDimensionSet(dimensionSet);
        setMeasureSet(measureSet);
    }
}

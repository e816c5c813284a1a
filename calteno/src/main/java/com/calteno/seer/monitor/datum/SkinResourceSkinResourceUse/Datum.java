package com.calteno.seer.monitor.datum.SkinResourceSkinResourceUse;

import com.calteno.open.seer.annotation.model.TargetDatum;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.Measure;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

public class Datum extends TargetDatum {

    public static DimensionSet dimensionSet;
    public static MeasureSet measureSet;

    static {
        // Six dimensions describe the item and any error, and success_count is the only measure. A
        // failed use is told apart by its error dimensions rather than a separate measure.
        dimensionSet = new DimensionSet();
        dimensionSet.addDimension("item_skin_resource_name",  "");
        dimensionSet.addDimension("error_message",  "");
        dimensionSet.addDimension("item_skin_version",  "");
        dimensionSet.addDimension("error_stack",  "");
        dimensionSet.addDimension("item_skin_name",  "");
        dimensionSet.addDimension("item_skin_resource_id",  "");
        measureSet = new MeasureSet();
        measureSet.addMeasure(new Measure("success_count", 0, 0));
    }

    /**
     * Module "SkinResource" and point "SkinResourceUse" make up the package name.
     */
    public Datum() {
        setModule("SkinResource");
        setPoint("SkinResourceUse");
        setNoiseTrack(true);
        setDimensionSet(dimensionSet);
        setMeasureSet(measureSet);
    }

}

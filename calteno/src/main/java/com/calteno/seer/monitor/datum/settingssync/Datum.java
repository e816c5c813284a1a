/*
 * Defines the record for module "settings", point "sync". It has one dimension, scene, no measures
 * and noise tracking on, and every instance shares both class-wide sets.
 */
package com.calteno.seer.monitor.datum.settingssync;

import com.calteno.open.seer.annotation.model.TargetDatum;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

public class Datum extends TargetDatum {

    public static DimensionSet dimensionSet = new DimensionSet();

    public static MeasureSet measureSet = new MeasureSet();

    static {
                    dimensionSet.addDimension("scene", "");
    }

    public Datum() {
                super();

                setModule("settings");
                setPoint("sync");
                setNoiseTrack(true);

                setDimensionSet(dimensionSet);
                setMeasureSet(measureSet);
    }

}

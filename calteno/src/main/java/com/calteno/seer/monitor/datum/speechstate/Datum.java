/*
 * Defines the record for module "speech", point "state", with noise tracking off. The static block
 * registers two dimensions once, state and code. The measure set stays empty and is shared by
 * every instance.
 */
package com.calteno.seer.monitor.datum.speechstate;

import com.calteno.open.seer.annotation.model.TargetDatum;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

public class Datum extends TargetDatum {

    public static DimensionSet dimensionSet = new DimensionSet();

    public static MeasureSet measureSet = new MeasureSet();

    static {
                    dimensionSet.addDimension("state", "");
                    dimensionSet.addDimension("code", "");
    }

    public Datum() {
                super();

                setModule("speech");
                setPoint("state");
                setNoiseTrack(false);

                setDimensionSet(dimensionSet);
                setMeasureSet(measureSet);
    }

}

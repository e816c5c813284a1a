/*
 * Describes the "messenger"/"messenger" data point. The static block registers nine dimension
 * names and leaves the measure set empty. Every constructed instance receives those same shared
 * sets, with noise tracking on.
 */
package com.calteno.seer.monitor.datum.messengermessenger;

import com.calteno.open.seer.annotation.model.TargetDatum;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

public class Datum extends TargetDatum {
    public static DimensionSet dimensionSet;
    public static MeasureSet measureSet;

    static {
        dimensionSet = new DimensionSet();
        dimensionSet.addDimension("random_interval", "");
        dimensionSet.addDimension("biz_payload", "");
        dimensionSet.addDimension("user_ids", "");
        dimensionSet.addDimension("biz_type", "");
        dimensionSet.addDimension("received_time", "");
        dimensionSet.addDimension("source", "");
        dimensionSet.addDimension("msg_id", "");
        dimensionSet.addDimension("biz_id", "");
        dimensionSet.addDimension("version", "");
        // Created but given no measures, so instances of this point carry dimensions only, while
        // the measure set passed to the constructor is still non-null.
        measureSet = new MeasureSet();
    }

    public Datum() {
        setModule("messenger");
        setPoint("messenger");
        setNoiseTrack(true);
        setDimensionSet(dimensionSet);
        setMeasureSet(measureSet);
    }

}

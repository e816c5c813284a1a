/*
 * Describes the "mqtt"/"order_check" data point. It has eight dimension names, including paired
 * last and expired message id and timestamp entries, and an empty measure set. Both are built once
 * and shared by every instance.
 */
package com.calteno.seer.monitor.datum.mqttorder_check;

import com.calteno.open.seer.annotation.model.TargetDatum;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

public class Datum extends TargetDatum {
    public static DimensionSet dimensionSet;
    public static MeasureSet measureSet;

    static {
        // The timestamp-named entries go into the dimension set, not the measure set, which stays
        // empty for this point.
        dimensionSet = new DimensionSet();
        dimensionSet.addDimension("last_msg_timestamp", "");
        dimensionSet.addDimension("expired_msg_timestamp", "");
        dimensionSet.addDimension("expired_msg_id", "");
        dimensionSet.addDimension("last_msg_id", "");
        dimensionSet.addDimension("topic", "");
        dimensionSet.addDimension("msg_type", "");
        dimensionSet.addDimension("msg_action_type", "");
        dimensionSet.addDimension("client_id", "");
        measureSet = new MeasureSet();
    }

    public Datum() {
        setModule("mqtt");
        setPoint("order_check");
        setNoiseTrack(true);
        setDimensionSet(dimensionSet);
        setMeasureSet(measureSet);
    }

}

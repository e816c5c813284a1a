/*
 * Describes the "mqtt"/"message_arrival" data point: five dimension names and an empty measure
 * set, built once in the static block and shared by every instance the constructor creates.
 */
package com.calteno.seer.monitor.datum.mqttmessage_arrival;

import com.calteno.open.seer.annotation.model.TargetDatum;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

public class Datum extends TargetDatum {
    public static DimensionSet dimensionSet;
    public static MeasureSet measureSet;

    static {
        dimensionSet = new DimensionSet();
        dimensionSet.addDimension("topic", "");
        dimensionSet.addDimension("received_ts", "");
        dimensionSet.addDimension("msg_id", "");
        dimensionSet.addDimension("send_ts", "");
        dimensionSet.addDimension("client_id", "");
        measureSet = new MeasureSet();
    }

    public Datum() {
        setModule("mqtt");
        // The module "mqtt" is shared with the other mqtt data points, so this point name is what
        // tells them apart.
        setPoint("message_arrival");
        setNoiseTrack(true);
        setDimensionSet(dimensionSet);
        setMeasureSet(measureSet);
    }

}

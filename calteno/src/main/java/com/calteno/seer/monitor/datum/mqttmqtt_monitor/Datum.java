/*
 * Describes the "mqtt"/"mqtt_monitor" data point, which has four dimension names and no measures.
 * The static block fills both sets once, and the constructor hands the same objects to each new
 * instance.
 */
package com.calteno.seer.monitor.datum.mqttmqtt_monitor;

import com.calteno.open.seer.annotation.model.TargetDatum;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

public class Datum extends TargetDatum {
    public static DimensionSet dimensionSet;
    public static MeasureSet measureSet;

    static {
        dimensionSet = new DimensionSet();
        dimensionSet.addDimension("error_code", "");
        dimensionSet.addDimension("error_msg", "");
        dimensionSet.addDimension("scene", "");
        dimensionSet.addDimension("status", "");
        measureSet = new MeasureSet();
    }

    public Datum() {
        setModule("mqtt");
        // Together with the module, this point name identifies the datum, since the other mqtt
        // points use the same module.
        setPoint("mqtt_monitor");
        setNoiseTrack(true);
        setDimensionSet(dimensionSet);
        setMeasureSet(measureSet);
    }

}

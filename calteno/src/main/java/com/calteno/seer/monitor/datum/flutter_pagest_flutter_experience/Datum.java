/*
 * Describes the flutter_page module's st_flutter_experience point: one init_success dimension and
 * one init_engine_time measure, with noise tracking switched off.
 */
package com.calteno.seer.monitor.datum.flutter_pagest_flutter_experience;

import com.calteno.open.seer.annotation.model.TargetDatum;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.Measure;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

@SuppressWarnings("all")
public class Datum extends TargetDatum {

    //DIMENSION_BEAN_START
    public static DimensionSet flutterExperienceDimensions = new DimensionSet();

    static {
        flutterExperienceDimensions.addDimension("init_success", "");

    }
    //DIMENSION_BEAN_END

    //MEASURE_BEAN_START
    public static MeasureSet flutterExperienceMeasures = new MeasureSet();

    static {
        // The only measure, added after the dimension block has run, since static blocks execute
        // in source order.
        flutterExperienceMeasures.addMeasure(new Measure("init_engine_time", 0, 0, new double[]{}));
    }
    //MEASURE_BEAN_END


    public Datum() {
        setModule("flutter_page");
        setPoint("st_flutter_experience");
        // False here, unlike the crash, feeds and image points, which pass true.
        setNoiseTrack(false);
        setDimensionSet(flutterExperienceDimensions);
        setMeasureSet(flutterExperienceMeasures);
    }

}

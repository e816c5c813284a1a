/*
 * Describes the image module's perf point, the largest here with ten dimensions and eighteen
 * measures, and noise tracking on. Both static sets are filled once when the class initialises,
 * dimensions first because their block comes first in the source. Every constructor call hands the
 * same two objects to the base class.
 */
package com.calteno.seer.monitor.datum.imageperf;

import com.calteno.open.seer.annotation.model.TargetDatum;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.Measure;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

@SuppressWarnings("all")
public class Datum extends TargetDatum {

    //DIMENSION_BEAN_START
    public static DimensionSet imagePerfDimensions = new DimensionSet();

    static {
        // Ten names, each with an empty string as second argument; device_level also appears in
        // the crash point's dimensions.
        imagePerfDimensions.addDimension("httpdns", "");
        imagePerfDimensions.addDimension("protocol", "");
        imagePerfDimensions.addDimension("code", "");
        imagePerfDimensions.addDimension("error_msg", "");
        imagePerfDimensions.addDimension("file_type", "");
        imagePerfDimensions.addDimension("device_level", "");
        imagePerfDimensions.addDimension("engine_attempt_to_retry", "");
        imagePerfDimensions.addDimension("net_code", "");
        imagePerfDimensions.addDimension("url", "");
        imagePerfDimensions.addDimension("data_source", "");

    }
    //DIMENSION_BEAN_END

    //MEASURE_BEAN_START
    public static MeasureSet imagePerfMeasures = new MeasureSet();

    static {
        // Eighteen measures, each built with the same two zeros and empty array, in one flat list
        // with cost names mixed among size, width, height and ratio names.
        imagePerfMeasures.addMeasure(new Measure("total_cost", 0, 0, new double[]{}));
        imagePerfMeasures.addMeasure(new Measure("response_body_cost", 0, 0, new double[]{}));
        imagePerfMeasures.addMeasure(new Measure("image_size", 0, 0, new double[]{}));
        imagePerfMeasures.addMeasure(new Measure("dns_cost", 0, 0, new double[]{}));
        imagePerfMeasures.addMeasure(new Measure("request_body_cost", 0, 0, new double[]{}));
        imagePerfMeasures.addMeasure(new Measure("image_width", 0, 0, new double[]{}));
        imagePerfMeasures.addMeasure(new Measure("h_ratio", 0, 0, new double[]{}));
        imagePerfMeasures.addMeasure(new Measure("view_width", 0, 0, new double[]{}));
        imagePerfMeasures.addMeasure(new Measure("memory_size", 0, 0, new double[]{}));
        imagePerfMeasures.addMeasure(new Measure("request_header_cost", 0, 0, new double[]{}));
        imagePerfMeasures.addMeasure(new Measure("image_height", 0, 0, new double[]{}));
        imagePerfMeasures.addMeasure(new Measure("w_ratio", 0, 0, new double[]{}));
        // is_animate is added as a measure rather than a dimension, so it goes through the same
        // Measure constructor as the costs.
        imagePerfMeasures.addMeasure(new Measure("is_animate", 0, 0, new double[]{}));
        imagePerfMeasures.addMeasure(new Measure("response_header_cost", 0, 0, new double[]{}));
        imagePerfMeasures.addMeasure(new Measure("connection_cost", 0, 0, new double[]{}));
        imagePerfMeasures.addMeasure(new Measure("request_cost", 0, 0, new double[]{}));
        imagePerfMeasures.addMeasure(new Measure("secure_connect_cost", 0, 0, new double[]{}));
        // This is the last measure; a new one must go inside this static block so it is present
        // before the first instance is built.
        imagePerfMeasures.addMeasure(new Measure("view_height", 0, 0, new double[]{}));
    }
    //MEASURE_BEAN_END


    public Datum() {
        setModule("image");
        setPoint("perf");
        // On, matching the crash and feeds points.
        setNoiseTrack(true);
        setDimensionSet(imagePerfDimensions);
        setMeasureSet(imagePerfMeasures);
    }

}

/*
 * Describes the feeds module's download point: five dimensions including errorCode and url, a
 * single cost measure, and noise tracking on, with the static sets shared by every instance.
 */
package com.calteno.seer.monitor.datum.feedsdownload;

import com.calteno.open.seer.annotation.model.TargetDatum;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.Measure;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

@SuppressWarnings("all")
public class Datum extends TargetDatum {

    //DIMENSION_BEAN_START
    public static DimensionSet downloadDimensions = new DimensionSet();

    static {
        // errorCode is camelCase beside snake_case names elsewhere; each string is passed exactly
        // as written.
        downloadDimensions.addDimension("result", "");
        downloadDimensions.addDimension("errorCode", "");
        downloadDimensions.addDimension("biz", "");
        downloadDimensions.addDimension("version", "");
        downloadDimensions.addDimension("url", "");

    }
    //DIMENSION_BEAN_END

    //MEASURE_BEAN_START
    public static MeasureSet downloadMeasures = new MeasureSet();

    static {
        // The sole measure, built like the others with two zeros and an empty array.
        downloadMeasures.addMeasure(new Measure("cost", 0, 0, new double[]{}));
    }
    //MEASURE_BEAN_END


    public Datum() {
        setModule("feeds");
        setPoint("download");
        setNoiseTrack(true);
        setDimensionSet(downloadDimensions);
        setMeasureSet(downloadMeasures);
    }

}

/*
 * Defines the record for module "upgrade", point "download", with noise tracking on. Its eleven
 * dimensions cover the unique and task ids, the version name and code, the download URL, both
 * file_md5 and local_file_md5, the action type, the force flag, and the error code and message. A
 * single measure holds the file's total size. The static block fills these once, and every
 * instance shares them.
 */
package com.calteno.seer.monitor.datum.upgradedownload;

import com.calteno.open.seer.annotation.model.TargetDatum;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.Measure;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

public class Datum extends TargetDatum {

    public static DimensionSet dimensionSet = new DimensionSet();

    public static MeasureSet measureSet = new MeasureSet();

    static {
                    dimensionSet.addDimension("unique_id", "");
                    dimensionSet.addDimension("version_name", "");
                    dimensionSet.addDimension("is_force", "");
                    dimensionSet.addDimension("error_msg", "");
                    dimensionSet.addDimension("local_file_md5", "");
                    dimensionSet.addDimension("action_type", "");
                    dimensionSet.addDimension("file_md5", "");
                    dimensionSet.addDimension("download_url", "");
                    dimensionSet.addDimension("version_code", "");
                    dimensionSet.addDimension("task_id", "");
                    dimensionSet.addDimension("error_code", "");

                    // file_total_size is the only measure. Like the measures in the other records,
                    // it is built with zero values and an empty double array.
                    measureSet.addMeasure(new Measure("file_total_size", 0.0, 0.0, new double[0]));
    }

    public Datum() {
                super();

                setModule("upgrade");
                setPoint("download");
                setNoiseTrack(true);

                setDimensionSet(dimensionSet);
                setMeasureSet(measureSet);
    }

}

/*
 * Defines the record for module "st_patch_mdl", point "patch", with noise tracking off and an
 * empty measure set. The static block registers fourteen dimensions. Four describe the patch: base
 * version, base build id, business and patch version. The other ten are a status and error-code
 * pair for each of five patch steps: has, download, install, handle and clear. Every instance
 * shares these sets.
 */
package com.calteno.seer.monitor.datum.st_patch_mdlpatch;

import com.calteno.open.seer.annotation.model.TargetDatum;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

public class Datum extends TargetDatum {

    public static DimensionSet dimensionSet = new DimensionSet();

    public static MeasureSet measureSet = new MeasureSet();

    static {
                // The five status and error-code pairs are interleaved rather than grouped, so a
                // step's two names sit apart in this list.
                dimensionSet.addDimension("base_version", "");
                dimensionSet.addDimension("business", "");
                dimensionSet.addDimension("clear_patch_status", "");
                dimensionSet.addDimension("has_patch_errcode", "");
                dimensionSet.addDimension("download_patch_errcode", "");
                dimensionSet.addDimension("has_patch_status", "");
                dimensionSet.addDimension("download_patch_status", "");
                dimensionSet.addDimension("base_build_id", "");
                dimensionSet.addDimension("install_patch_status", "");
                dimensionSet.addDimension("clear_patch_errcode", "");
                dimensionSet.addDimension("install_patch_errcode", "");
                dimensionSet.addDimension("handle_patch_status", "");
                dimensionSet.addDimension("patch_version", "");
                dimensionSet.addDimension("handle_patch_errcode", "");
    }

    public Datum() {
            super();

            setModule("st_patch_mdl");
            setPoint("patch");
            setNoiseTrack(false);

            setDimensionSet(dimensionSet);
            setMeasureSet(measureSet);
    }

}

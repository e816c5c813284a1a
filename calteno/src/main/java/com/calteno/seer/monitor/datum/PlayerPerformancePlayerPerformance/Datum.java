package com.calteno.seer.monitor.datum.PlayerPerformancePlayerPerformance;

import com.calteno.open.seer.annotation.model.TargetDatum;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.Measure;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

/**
 * 播放器性能采集
 */
public class Datum extends TargetDatum {

    /**
     * Static sets are created once per class load and shared by every Datum instance.
     */
    public static DimensionSet dimensionSet;
    public static MeasureSet measureSet;

    static {
        dimensionSet = new DimensionSet();
        dimensionSet.addDimension("videoUrl",  "");
        dimensionSet.addDimension("videoType",  "");
        // Every measure uses the three-argument form, so none gets bucket bounds. Timing values
        // come in start, end and cost groups, but this class only declares them. Each name is a
        // separate key, so adding a timing means adding its own line here.
        measureSet = new MeasureSet();
        measureSet.addMeasure(new Measure("firstFrameTime",0,0));
        measureSet.addMeasure(new Measure("netCost",0,0));
        measureSet.addMeasure(new Measure("aliPlayerStart2FirstFrameCost",0,0));
        measureSet.addMeasure(new Measure("videoDur",0,0));
        measureSet.addMeasure(new Measure("playerStart2AliPrepareCost",0,0));
        measureSet.addMeasure(new Measure("playerFirstTotalCost",0,0));
        measureSet.addMeasure(new Measure("getDataEndTime",0,0));
        measureSet.addMeasure(new Measure("prepareStart",0,0));
        measureSet.addMeasure(new Measure("aliPlayerStartTime",0,0));
        measureSet.addMeasure(new Measure("changeKeyStartTime",0,0));
        measureSet.addMeasure(new Measure("changeUrlStartTime",0,0));
        measureSet.addMeasure(new Measure("changeKeyEndTime",0,0));
        measureSet.addMeasure(new Measure("prepareCost",0,0));
        measureSet.addMeasure(new Measure("enoughDataCost",0,0));
        measureSet.addMeasure(new Measure("changeUrlEndTime",0,0));
        measureSet.addMeasure(new Measure("changeUrlCost",0,0));
        measureSet.addMeasure(new Measure("aliPlayerPrepare2FirstFrameCost",0,0));
        measureSet.addMeasure(new Measure("getDataStartTime",0,0));
        measureSet.addMeasure(new Measure("preparedEnd",0,0));
        measureSet.addMeasure(new Measure("startTime",0,0));
        measureSet.addMeasure(new Measure("changeKeyCost",0,0));
    }

    /**
     * Module and point are both "PlayerPerformance", matching the doubled package name.
     */
    public Datum() {
        setModule("PlayerPerformance");
        setPoint("PlayerPerformance");
        setNoiseTrack(true);
        setDimensionSet(dimensionSet);
        setMeasureSet(measureSet);
    }

}

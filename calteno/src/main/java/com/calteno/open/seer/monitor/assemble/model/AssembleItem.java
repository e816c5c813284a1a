package com.calteno.open.seer.monitor.assemble.model;

import java.util.List;

/**
 * One monitor point's merged values, written as the log of an Assemble event.
 */
public class AssembleItem {
    public String module;
    public String point;
    public String trackId;
    public List<ValuesBean> values;

    public static class ValuesBean {
        public long begin;
        public long end;
        public int count;
        public int noiseCount;
        public String dim;
        public MeasureBean measure;

        public static class MeasureBean {
            public String assemble;
            public String noise;
        }
    }
}

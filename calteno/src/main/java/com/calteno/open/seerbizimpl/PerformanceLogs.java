/*
 * One performance record: module and point names, its measured values and a track id.
 */
package com.calteno.open.seerbizimpl;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class PerformanceLogs {
    public String      module;
    public String      point;
    public List<PerformanceValue> values;
    public String      track_id;
}

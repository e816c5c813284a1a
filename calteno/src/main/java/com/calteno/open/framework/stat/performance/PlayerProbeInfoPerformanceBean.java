/*
 * Records one probe measurement: when it happened, how long it took, and its type.
 */
package com.calteno.open.framework.stat.performance;

import java.io.Serializable;

public class PlayerProbeInfoPerformanceBean implements Serializable{
    private static final long serialVersionUID = -6921308333552261796L;
    public long time;
    public long cost;
    public String type;
}

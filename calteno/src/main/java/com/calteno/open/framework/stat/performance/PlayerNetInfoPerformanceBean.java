/*
 * Holds one player network timing record: its type, DNS, connect and open costs, and retry and
 * redirect counts.
 */
package com.calteno.open.framework.stat.performance;

import java.io.Serializable;

public class PlayerNetInfoPerformanceBean implements Serializable{

    public String type;
    public double connectCost;
    public double dnsCost;
    public long openCost;

    public int retryCount;
    public int redirectCount;
}

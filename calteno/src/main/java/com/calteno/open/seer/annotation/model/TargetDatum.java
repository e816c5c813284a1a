package com.calteno.open.seer.annotation.model;

/**
 * A monitor point's generated definition (com.calteno.seer.monitor.datum.&lt;module&gt;&lt;point&gt;.Datum): module, point,
 * noise tracking and the dimension and measure templates, set by the subclass's constructor.
 */
public class TargetDatum extends MonitorTarget {
}

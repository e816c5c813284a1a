/*
 * Holds descriptive strings about the video being played: its URL, media info, duration and type.
 */
package com.calteno.open.framework.stat.performance;

import java.io.Serializable;

public class PlayerPerformanceVideoInfoBean implements Serializable{
    private static final long serialVersionUID = -2600990847121591904L;
    public String videoUrl;
    public String mediaInfoStr;
    public String videoDur;
    public String videoType;
}

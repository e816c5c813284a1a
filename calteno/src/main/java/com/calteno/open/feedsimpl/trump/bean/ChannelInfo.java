/*
 * Holds one channel's data as plain public fields with no logic. @Keep stops code shrinking from
 * removing or renaming the class or its fields.
 */
package com.calteno.open.feedsimpl.trump.bean;

import androidx.annotation.Keep;

import com.calteno.open.feeds.model.api.bean.dataitem.Thumbnail;

@Keep
public class ChannelInfo {
    public long    id;
    public String  name;
    public String  url;
    public String  content_source;
    public Thumbnail thumbnail;
    public long    follow_timestamp;
    public boolean is_followed;
    public String  sub_title;
    public int     content_type;

    public boolean isExposed;
}

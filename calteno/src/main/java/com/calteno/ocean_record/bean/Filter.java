package com.calteno.ocean_record.bean;

/** A colour filter for the recorder's picture (written): the folder of its resources. */
public class Filter {
    public String path;
}

package com.renretra.tv.lib.ali_tvsharelib.all.dataobj;

/**
 * A data object read from JSON, which checks itself once parsed.
 */
public abstract class DataObj implements IDataObj {
}

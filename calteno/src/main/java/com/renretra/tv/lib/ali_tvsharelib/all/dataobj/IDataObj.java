package com.renretra.tv.lib.ali_tvsharelib.all.dataobj;

import java.io.Serializable;

/**
 * A parsed JSON object that can tell whether it holds what it must.
 */
public interface IDataObj extends Serializable {
    boolean checkValid();
}

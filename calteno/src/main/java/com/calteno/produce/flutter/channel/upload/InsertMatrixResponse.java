package com.calteno.produce.flutter.channel.upload;

import java.io.Serializable;

public class InsertMatrixResponse implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after field changes.
     */
    private static final long serialVersionUID = -3454740696497435276L;
    public String id;
}

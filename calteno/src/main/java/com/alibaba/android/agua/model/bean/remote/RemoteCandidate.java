/*
 * Holds one candidate entry of a remote filter: its data, signature and start and end times as
 * strings, each mapped from JSON by its JsonField name; clone makes a shallow copy.
 */
package com.alibaba.android.agua.model.bean.remote;

import com.alibaba.android.agua.util.TraceUtil;
import com.alibaba.android.eason.JsonField;

public class RemoteCandidate implements Cloneable {
    @JsonField(name = "start_time")
    public String startTime;
    @JsonField(name = "end_time")
    public String endTime;
    @JsonField(name = "data")
    public String data;
    @JsonField(name = "sign")
    public String sign;

    @Override
    public RemoteCandidate clone() {
        try {
            return (RemoteCandidate) super.clone();
        } catch (CloneNotSupportedException e) {
            TraceUtil.errorAndMonitor("clone", e);
        }

        // Reached only when super.clone throws; the error is reported and the caller gets a blank
        // candidate instead of an exception.
        return new RemoteCandidate();
    }
}

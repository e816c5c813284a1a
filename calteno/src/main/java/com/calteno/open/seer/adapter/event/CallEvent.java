/*
 * Describes a call event reported under EventId.CALL with RealTime as its default category. Its
 * args come from the call type's integer code, source, sub-source and duration, and
 * CallParamsService reads the same source, sub-source and type to record the latest call.
 */
package com.calteno.open.seer.adapter.event;

import com.calteno.open.seer.adapter.event.EventConstant.Arg;
import com.calteno.open.seer.adapter.event.EventConstant.EventId;
import com.calteno.open.seer.port.config.LogCategory;

import java.util.HashMap;
import java.util.Map;

public class CallEvent extends AbstractEvent {

    public long duration;
    public CallType type;
    /**
     * Start as empty strings so the built args map has non-null source values unless a setter
     * passes null.
     */
    public String source = "";
    public String subSource = "";

    @Override
    public String eventId() {
        return EventId.CALL;
    }

    @Override
    public LogCategory defaultLogCategory() {
        return LogCategory.RealTime;
    }

    public String getSource() {
        return source;
    }

    public String getSubSource() {
        return subSource;
    }

    public CallType getType() {
        return type;
    }

    @Override
    public Map<String, String> makeEventArgs() {
        Map<String, String> params = new HashMap<>(4);
        // type must be set before this runs, since its int code is read; for example PUSH with
        // duration 1500 gives type "1" and duration "1500".
        params.put(Arg.TYPE, String.valueOf(type.type));
        params.put(Arg.SOURCE, source);
        params.put(Arg.SUB_SOURCE, subSource);
        params.put(Arg.DURATION, String.valueOf(duration));
        return params;
    }

    public CallEvent setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public CallEvent setSource(String source) {
        this.source = source;
        return this;
    }

    public CallEvent setSubSource(String subSource) {
        this.subSource = subSource;
        return this;
    }

    public CallEvent setType(CallType type) {
        this.type = type;
        return this;
    }

    /**
     * Each constant carries the int code written into the args: 0 to 3, then 10 for BACKGROUND.
     */
    public enum CallType {

        STANDARD(0),

        PUSH(1),

        OUTER(2),

        INNER(3),

        BACKGROUND(10), ;

        public int type;

        CallType(int type) {
            this.type = type;
        }
    }

}

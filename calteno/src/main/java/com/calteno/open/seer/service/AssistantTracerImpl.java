/*
 * Implements trace by logging only the tag with the word "trace" through Log.d; the attributes and
 * metrics are ignored.
 */
package com.calteno.open.seer.service;

import com.calteno.open.seer.port.service.IAssistantTracer;
import com.calteno.open.seer.util.Log;

import java.util.Map;

public class AssistantTracerImpl implements IAssistantTracer {
    @Override
    public void trace(String tag, Map<String, String> attributes, Map<String, Double> metrics) {
        Log.d(tag, "trace");
    }
}

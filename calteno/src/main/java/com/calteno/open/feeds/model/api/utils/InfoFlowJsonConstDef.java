package com.calteno.open.feeds.model.api.utils;

/**
 * Marks the beans whose JSON the info flow reads and writes.
 */
public interface InfoFlowJsonConstDef {
}

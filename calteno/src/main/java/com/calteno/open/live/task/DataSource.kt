/*
 * Names the two data sources, each carrying its own string label.
 */
package com.calteno.open.live.task

enum class DataSource(val source: String) {
    I_FLOW("iFlow"),
    MQTT("mqtt");
}

/*
 * Writes a tracked event to the debug log, and does nothing unless the debug flag is set. The
 * header shows the event id and static parameters, followed by the log map with one indented entry
 * per line.
 */
package com.calteno.open.seer.tracker;

import com.calteno.open.seer.adapter.SeerEnvironment;
import com.calteno.open.seer.util.Log;

import java.util.Map;

public class TrackerLogger {
    /**
     * Prefix written before each formatted entry: ONE is one space, TWO is two.
     */
    public enum Indent {
        ONE(" "),

        TWO("  ");

        Indent(String space) {
            this.space = space;
        }

        public String space;
    }

    public static void log(EventItem item) {
        if (!SeerEnvironment.sDebug) {
            return;
        }

        Log.d("seer tracker: " + item.eventId + " " + "=====================>>>>>" + "\n"
                + "Static Parameter: " + item.staticParamsMap + "\n\n"
                + "Log =====================>>>>>" + "\n"
                + formatEntries(item.logObject, Indent.ONE)
        );
    }

    /**
     * A null map yields an empty string. Otherwise entries follow the map's iteration order, so
     * {a=1} with ONE gives " a: 1" and a newline.
     */
    public static String formatEntries(Map<String, String> map, Indent indent) {
        if (map == null) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry: map.entrySet()) {
            builder.append(indent.space).append(entry.getKey()).append(": ").append(entry.getValue()).append("\n");
        }

        return builder.toString();
    }
}

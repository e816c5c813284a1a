/*
 * Stand-in for the tdtzc utility library's DataAdapter (com.tdtzc.utillibary, not served by any registry here):
 * only the row holder that the older vote page reads, keeping the JSON item that a row shows.
 */
package com.tdtzc.utillibary.adpater;

import org.json.JSONObject;

public class DataAdapter {

    public static class ViewHolder {
        public JSONObject curritem;
    }
}

package com.calteno.open.feeds.ui.dataservice;

import java.util.Map;

/**
 * Supplies the location values that are sent with a channel's article request.
 */
public interface ILocationDataProvider {
    Map<String, String> getDatas();
}

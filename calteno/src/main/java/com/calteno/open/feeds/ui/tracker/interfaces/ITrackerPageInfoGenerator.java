/*
 * Derives a page's tracking id, biz type, biz page and argument map from a page object of type
 * PAGE and optional extra strings.
 */
package com.calteno.open.feeds.ui.tracker.interfaces;

import java.util.Map;

public interface ITrackerPageInfoGenerator<PAGE> {
    String generatePageUniqueId(PAGE pagerItemView, String... args);

    String generateBizType(PAGE pagerItemView, String... args);

    String generateBizPage(PAGE pagerItemView, String... args);

    Map<String, String> generatePageArgs(PAGE pagerItemView, String... args);
}
